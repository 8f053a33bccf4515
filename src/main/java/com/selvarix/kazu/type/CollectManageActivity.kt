/*
 * Lists the comics saved under the "collect" key in the "comic_data" preferences, lets the user
 * delete each one, and opens the detail screen when an entry is tapped. Loading parses the stored
 * JSON into collectList and hands that same list object to a fresh ManageAdapter, so deletions in
 * the adapter change collectList directly. Each deletion writes the whole remaining list back to
 * preferences and then updates the empty-state views.
 */
package com.selvarix.kazu.type

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.reflect.TypeToken
import com.selvarix.kazu.R
import com.selvarix.kazu.homepage.ComicDetailActivity

class CollectManageActivity: AppCompatActivity() {

    private lateinit var rvManage: RecyclerView
    private lateinit var tvEmpty: TextView
    /**
     * Replaced on every load; the adapter shares this instance, and checkEmptyView reads it after
     * deletions.
     */
    private var collectList = mutableListOf<LocalStoredComic>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_manage)
        statusBarColor(Color.WHITE)
        darkMode(true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        rvManage = findViewById(R.id.rv_manage)
        tvEmpty = findViewById(R.id.tv_empty)

        loadLocalData()
    }

    // A detail screen opened from this list can change "collect", so the list is read again on
    // return, before a deletion here rewrites it.
    override fun onRestart() {
        super.onRestart()
        loadLocalData()
    }

    private fun loadLocalData() {
        val sp = getSharedPreferences("comic_data", MODE_PRIVATE)
        val collectJson = sp.getString("collect", "[]") ?: "[]"
        // A missing key falls back to "[]", and a null parse result becomes an empty list, so
        // later code never sees null.
        collectList = GsonUtils.fromJson(collectJson, object : TypeToken<MutableList<LocalStoredComic>>() {}.type) ?: mutableListOf()
        checkEmptyView()
        // A new adapter is made on each load, so the screen shows exactly what preferences hold at
        // that moment.
        rvManage.adapter = ManageAdapter(collectList)
    }

    private fun checkEmptyView() {
        if (collectList.isEmpty()) {
            rvManage.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        } else {
            rvManage.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }
    }

    inner class ManageAdapter(private val list: MutableList<LocalStoredComic>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_collect, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            if (item.imgResId != 0) holder.itemView.findViewById<ImageView>(R.id.iv_cover).setImageResource(item.imgResId)

            holder.itemView.findViewById<View>(R.id.tv_delete).setOnClickListener {
                // Looks the item up again instead of using the bound position, because earlier
                // removals shift positions without rebinding; with data-class equality this finds
                // the first entry with the same title, image and timestamp.
                val index = list.indexOf(item)
                if (index != -1) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                    // Overwrites the stored array with the list after removal; an empty list is
                    // saved as an empty JSON array.
                    getSharedPreferences("comic_data", MODE_PRIVATE).edit().putString("collect", GsonUtils.toJson(list)).apply()
                    checkEmptyView()
                }
            }

            holder.itemView.setOnClickListener {
                val detailIntent = Intent(this@CollectManageActivity, ComicDetailActivity::class.java)
                detailIntent.putExtra("title", item.title)
                // Only the title and image id are passed on; the timestamp stays here.
                detailIntent.putExtra("imgResId", item.imgResId)
                startActivity(detailIntent)
            }
        }
    }
}
