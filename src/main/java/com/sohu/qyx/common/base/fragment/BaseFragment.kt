package com.sohu.qyx.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * mViewBind is inflated through the static inflate(LayoutInflater, ViewGroup, Boolean) of the
 * binding class named as the second type argument. Once the view exists: createViewModel, initView,
 * createObserver, initData; on the first onResume: initImmersionBar, lazyLoadData.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: DB

    private var isFirst = true

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initImmersionBar() {}

    /**
     * Scoped to this fragment by default; overrides may take it from the activity to share it.
     */
    open fun createViewModel(): VM = ViewModelProvider(this)[getVmClazz(this)]

    open fun lazyLoadData() {}

    open fun initData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
        mViewBind = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            initImmersionBar()
            lazyLoadData()
        }
    }
}
