package com.selvarix.kazu.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Fragment with the given layout. [binding] is the view binding of that layout, and initView then
 * initData run once the view exists.
 */
abstract class EngineFragment<B : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    lateinit var binding: B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = bindingOf(this, view)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}

/**
 * Binds [view] through the static bind(View) of the binding class that [owner]'s superclass takes
 * as its type argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B : ViewBinding> bindingOf(owner: Any, view: View): B {
    val type = (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return type.getMethod("bind", View::class.java).invoke(null, view) as B
}
