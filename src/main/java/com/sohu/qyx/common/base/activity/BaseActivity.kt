package com.sohu.qyx.common.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * The route's extras are injected into @Autowired fields first. mViewBind is inflated through the
 * static inflate(LayoutInflater) of the binding class named as the second type argument, and
 * mViewModel comes from this activity's store. onCreate then runs initImmersionBar, initView and
 * createObserver in that order.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initImmersionBar() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
        mViewBind = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        setContentView(mViewBind.root)
        mViewModel = ViewModelProvider(this)[getVmClazz(this)]
        initImmersionBar()
        initView(savedInstanceState)
        createObserver()
    }
}
