package com.selvarix.kazu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.selvarix.kazu.type.LocalStoredComic
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// Shared steps of the tests: the app started from its launcher, its tabs, and the stored lists.

fun idle() = ShadowLooper.idleMainLooper()

fun launchApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return controller
}

/** Starts the app and taps tab [index]; returns the page that the tab shows. */
fun openTab(index: Int): Fragment = launchApp().get().tab(index)

fun MainActivity.tab(index: Int): Fragment {
    findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(index).performClick()
    idle()
    return supportFragmentManager.findFragmentById(R.id.fl_container)!!
}

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** Builds and shows the activity that [intent] names, as the system would after startActivity. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T {
    val type = Class.forName(intent.component!!.className) as Class<T>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return activity
}

fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("comic_data", Context.MODE_PRIVATE)

fun store(key: String, vararg comics: LocalStoredComic) {
    prefs().edit().putString(key, GsonUtils.toJson(comics.toList())).commit()
}

fun stored(key: String): List<String> =
    GsonUtils.fromJson<Array<LocalStoredComic>>(prefs().getString(key, "[]"), Array<LocalStoredComic>::class.java).map { it.title }

fun assertDetail(intent: Intent?, title: String, imgResId: Int) {
    assertEquals("com.selvarix.kazu.homepage.ComicDetailActivity", intent!!.component!!.className)
    assertEquals(title, intent.getStringExtra("title"))
    assertEquals(imgResId, intent.getIntExtra("imgResId", 0))
}

/** Runs [block] with the local date [days] days on, through a time zone that far ahead. */
fun <T> shiftedDays(days: Int, block: () -> T): T {
    val zone = TimeZone.getDefault()
    val offset = zone.getOffset(System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(days.toLong()).toInt()
    TimeZone.setDefault(SimpleTimeZone(offset, "shifted"))
    try {
        return block()
    } finally {
        TimeZone.setDefault(zone)
    }
}
