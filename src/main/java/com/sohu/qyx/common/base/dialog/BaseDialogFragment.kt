package com.sohu.qyx.common.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.sohu.qyx.common.R
import com.sohu.qyx.common.util.GravityUtil
import java.lang.reflect.ParameterizedType

/**
 * mViewBind is inflated through the static inflate(LayoutInflater, ViewGroup, Boolean) of the
 * binding class named as the type argument; initView and createObserver run once the view exists,
 * and setDialogWindowParams each time the dialog starts.
 */
abstract class BaseDialogFragment<DB : ViewBinding> : DialogFragment() {

    lateinit var mViewBind: DB

    abstract fun initView()

    open fun createObserver() {}

    open fun setupGravity(): Int = Gravity.CENTER

    /**
     * Places and sizes the window for setupGravity() and picks the matching exit animation.
     */
    open fun setDialogWindowParams(window: Window) {
        GravityUtil.setupWindowsAttributes(setupGravity(), window)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_theme)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<DB>
        mViewBind = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        createObserver()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { setDialogWindowParams(it) }
    }
}
