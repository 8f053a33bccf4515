package com.selvarix.kazu.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity with the given layout under the theme's action bar, which shows its title. [binding] is
 * the view binding of that layout, and initView then initData run once it is set.
 */
abstract class EngineToolbarActivity<B : ViewBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        binding = bindingOf(this, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}
