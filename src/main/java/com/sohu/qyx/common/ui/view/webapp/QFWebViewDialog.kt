/*
 * Shows a web page in a dialog fragment whose window, URL, cookies, headers and title bar all come
 * from a QFWebViewConfig stored in the fragment arguments. initView configures the WebView and its
 * clients, observes user info, loads a QFWebViewModule and then builds and loads the URL. Cookies
 * are written to the shared CookieManager just before each load. The static qfWebViewModule is
 * shared by every dialog and receives JS bridge setup, payment results and dismiss events. Login
 * changes and uid changes re-run the loading path.
 */
package com.sohu.qyx.common.ui.view.webapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.R
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.databinding.CommonDialogWebviewBinding
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.view.webapp.listener.OnWebViewLoading
import com.sohu.qyx.common.ui.view.webapp.listener.WebViewJsImpl
import com.sohu.qyx.common.ui.view.webapp.listener.WebViewJsListener
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.common.util.UrlUtil
import com.tencent.bugly.crashreport.CrashReport
import encode.ParamsUtil

class QFWebViewDialog: BaseDialogFragment<CommonDialogWebviewBinding>() {
    companion object {
        /**
         * Held in the companion, so every dialog shares it: a module set by one dialog is still
         * present for the next, and the manifest lookup in initWebViewModule is then skipped.
         */
        var qfWebViewModule: QFWebViewModule? = null
        const val TAG = "QFWebViewDialog"

        private const val KEY_CONFIG = "key_config"
        /**
         * The url is written into the config before it is parcelled into the arguments, so mConfig
         * reads it back through the arguments after the fragment is recreated.
         */
        private fun newInstance(url: String, config: QFWebViewConfig): QFWebViewDialog =
            QFWebViewDialog().apply {
                config.url = url
                arguments = Bundle().apply {
                    putParcelable(KEY_CONFIG, config)
                }
            }

        fun instanceWebViewDialog(
            url: String, config: QFWebViewConfig = QFWebViewConfig()
        ): QFWebViewDialog = newInstance(url, config)

        fun startWebAction(
            activity: FragmentActivity, url: String, config: QFWebViewConfig = QFWebViewConfig()
        ) {
            if (TextUtils.isEmpty(url)) {
                return
            }

            val uri = Uri.parse(url)
            val scheme = uri.scheme
            // Only http, https and file URLs open a dialog; for example "tel:123" has scheme tel
            // and returns without showing anything.
            if (!("http" == scheme || "https" == scheme || "file" == scheme)) {
                return
            }
            val qfWebViewDialog = newInstance(url, config)
            qfWebViewDialog.show(activity.supportFragmentManager, TAG)
        }

        @JvmStatic
        fun synCookies(context: Context?, url: String, map: Map<String, String>?) {
            try {
                val uri = Uri.parse(url)
                val host = uri.host
                if (host != null && context != null) {
                    // 同步cookie
                    CookieSyncManager.createInstance(context)
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // Session cookies (those without an expiry) are cleared before the new ones
                    // are set.
                    cookieManager.removeSessionCookie()
                    // The leading dot lets the bare host match too: host "a.h5.example" becomes
                    // ".a.h5.example" and matches ".h5.example", and host "h5.example" also
                    // matches; the first matching entry becomes the cookie domain.
                    val domain = arrayOf(".h5.example", ".wallet.example").find { ".$host".endsWith(it) }
                    when {
                        domain != null -> {
                            val appCookies = CacheUtil.appCookie
                            if (appCookies != null) {
                                // The cached app cookie string is split on ";" and each piece is
                                // set separately, so "a=1;b=2" results in two setCookie calls on
                                // the matched domain.
                                val cookies =
                                    appCookies.toString().split(";".toRegex()).toTypedArray()
                                for (cookie in cookies) {
                                    cookieManager.setCookie(domain, cookie)
                                }
                            }
                        }
                    }
                    // Entries from the config map always go to the fixed ".portal.example" domain,
                    // whatever the URL host is.
                    if (map != null) {
                        for (key in map.keys) {
                            cookieManager.setCookie(".portal.example", "$key=${map[key]}")
                        }
                    }
                    // Any exception below, including one from Uri parsing, is swallowed, so a
                    // failure leaves the cookies partly written or unchanged with no signal to the
                    // caller.
                    CookieSyncManager.getInstance().sync()
                }
            } catch (e: Exception) {
            }
        }
    }

    private var onWebViewLoadingCacheListener: OnWebViewLoading? = null

    /**
     * Read lazily from the arguments; a fresh default config is used when none was stored.
     */
    val mConfig: QFWebViewConfig by lazy {
        arguments?.getParcelable(KEY_CONFIG) ?: QFWebViewConfig()
    }
    /**
     * Created lazily because context only exists once the fragment is attached.
     */
    private val mWebViewClient: QFWebViewClient by lazy {
        QFWebViewClient(context, mConfig)
    }

    private var mWebViewJsListener: WebViewJsListener? = null

    /**
     * Scans the application's manifest meta-data for an entry whose value is the string
     * "QFWebViewModule", treats that entry's key as a class name and creates it with its no-arg
     * constructor. The first match wins. A null context, missing meta-data, unknown class or
     * failed cast all end silently and leave the module unset.
     */
    private fun initQFHttpModule(context: Context?) {
        try {
            val pkname = context!!.packageName
            val ai = context.packageManager
                .getApplicationInfo(pkname, PackageManager.GET_META_DATA)
            for (key in ai.metaData.keySet()) {
                val obj = ai.metaData[key]
                if (obj is String) {
                    val strObj = obj
                    if (TextUtils.equals(strObj, "QFWebViewModule")) {
                        val clazz = Class.forName(key)
                        val constructor = clazz.newInstance()
                        qfWebViewModule = constructor as QFWebViewModule
                        return
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        mViewBind.webView.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.defaultTextEncodingName = "utf-8"
            settings.domStorageEnabled = true

            settings.setSupportZoom(true)
            // 缩放操作
            settings.builtInZoomControls = true
            // 是否保存表单数据
            settings.savePassword = false
            // 设置是否自动播放
            settings.mediaPlaybackRequiresUserGesture = false
            // 让Webview支持自适应手机屏幕尺寸
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // The suffix on the user agent lets pages tell they are running inside this app.
            settings.userAgentString = settings.userAgentString + " qianyinxiu_android"
        }
        mViewBind.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        mViewBind.webView.requestFocus()

        onWebViewLoadingCacheListener?.let {
            mWebViewClient.setOnWebViewLoading(it)
        }
        mWebViewClient.setOnWebViewLoading(object : OnWebViewLoading() {
            override fun onError() {

            }

            // Stops the pull-to-refresh spinner. It also shows the right-hand fragment, which
            // initView added hidden, once a page finishes in a visible WebView.
            override fun onFinish() {
                super.onFinish()
                mViewBind.swipeLayout.setRefreshing(false)
                if (!TextUtils.isEmpty(mConfig.customRightViewClassName)) {
                    if (mViewBind.webView.visibility == View.VISIBLE) {
                        mRightFragment?.let {
                            val ft = childFragmentManager.beginTransaction()
                            ft.show(it).commit()
                        }
                    }
                }
            }
        })
        mViewBind.webView.webViewClient = mWebViewClient
        mViewBind.webView.webChromeClient = QfWebChromeClient()
        // The JS bridge needs the finished client and WebView, and initWebViewModule passes it on,
        // so this must run first.
        mWebViewJsListener = WebViewJsImpl(activity, this, mWebViewClient, mViewBind.webView)
    }

    /**
     * A class named in the config replaces any existing module. Without one, an instance left from
     * an earlier dialog is reused; when there is none, the manifest is searched.
     */
    private fun initWebViewModule() {
        // 跟据Jar包或者Module实例化功能实现
        if (!TextUtils.isEmpty(mConfig.moduleClassName)) {
            try {
                val clazz = Class.forName(mConfig.moduleClassName!!)
                val constructor = clazz.newInstance()
                qfWebViewModule = constructor as QFWebViewModule
            } catch (e: Exception) {
            }
        }
        // 未得到qfWebViewModule的实例时，从Manifest获取
        if (qfWebViewModule == null) {
            initQFHttpModule(context)
        }
        qfWebViewModule?.init(activity, mViewBind.webView, mConfig, mWebViewJsListener)
    }

    private fun loadUrl(url: String?) {
        url?.let {
            synCookies(context, it, mConfig.cookies)
            // Extra headers are sent only when the map is non-empty; otherwise the plain loadUrl
            // is used.
            if (mConfig.additionalHttpHeaders.isNullOrEmpty()) {
                mViewBind.webView.loadUrl(it)
            } else {
                mViewBind.webView.loadUrl(it, mConfig.additionalHttpHeaders)
            }
        }
    }

    private fun startUrl() {
        if (mConfig.params != null) {
            // Params are URL-encoded as UTF-8 and merged into the configured url. With no params
            // the url loads unchanged.
            val strParams: String = ParamsUtil.encodeParameters(mConfig.params, "utf-8")
            val url = UrlUtil.buildH5UrlParams(mConfig.url!!, strParams)
            loadUrl(url)
        } else {
            loadUrl(mConfig.url)
        }
    }

    override fun createObserver() {
        try {
            // Any non-null login state, true or false, re-runs the whole initView through reload.
            appViewModel.loginStateForeverObserver = Observer { isLogin ->
                isLogin?.let {
                    addHomeLog("login state change ($it)! -> reconnect msg socket with new user info")
                    reload()
                }
            }

            eventViewModel.wxPayResult.observe(viewLifecycleOwner, Observer {
                it?.let {
                    // Both payment sources are mapped onto one result code for the module: WeChat
                    // 0 and Alipay 1 give 0, WeChat -1 and Alipay 2 give 2, and every other value
                    // gives 1.
                    when (it) {
                        -1 -> qfWebViewModule?.callbackPayResult(2)
                        0 -> qfWebViewModule?.callbackPayResult(0)
                        else -> qfWebViewModule?.callbackPayResult(1)
                    }
                }
            })
            eventViewModel.aliPayResult.observe(viewLifecycleOwner, Observer {
                it?.let {
                    when (it) {
                        1 -> qfWebViewModule?.callbackPayResult(0)
                        2 -> qfWebViewModule?.callbackPayResult(2)
                        else -> qfWebViewModule?.callbackPayResult(1)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // The module is told before the fragment starts dismissing.
        qfWebViewModule?.onWebViewDismiss()
        super.dismiss()
    }

    /**
     * The order matters: settings build the client and JS bridge, the user info observer is
     * attached, the module is initialised with that bridge, and only then is the URL loaded.
     * reload() calls this again, so every step must tolerate being repeated.
     */
    override fun initView() {
        initSetting()
        registerReceiver()
        initWebViewModule()
        startUrl()

        mViewBind.commonRlTitleBar.visibility = if (mConfig.showTitleBar) View.VISIBLE else View.GONE
        mViewBind.ivClose.clickNoRepeat {
            dismissAllowingStateLoss()
        }

        mViewBind.webView.isVerticalScrollBarEnabled = mConfig.scrollBarEnable
        mViewBind.swipeLayout.run {
            setColorSchemeResources(android.R.color.black)
            // Places the spinner's end position 1000 px from the top.
            setProgressViewOffset(false, 0, 1000)
            setEnabled(mConfig.refresh)
            // When refresh is enabled, the spinner shows from the start until onFinish clears it.
            setRefreshing(mConfig.refresh)
            setOnRefreshListener {
                mViewBind.webView.reload()
            }
        }
        mViewBind.tvTitle.text = mConfig.title
        // 设置背景色为透明
        mViewBind.webView.setBackgroundColor(Color.TRANSPARENT)
        mViewBind.webView.setOnKeyListener { v, keyCode, event ->
            // 监控安卓的返回按钮事件
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                val webView1 = v as WebView
                if (webView1.canGoBack()) {
                    webView1.goBack()
                    return@setOnKeyListener true
                } else if (!mConfig.embed) {
                    dismissAllowingStateLoss()
                }
            }
            false
        }
        // Pull-to-refresh is enabled only while the page is scrolled to its top, so the swipe
        // layout does not take over normal upward scrolling.
        mViewBind.webView.setOnScrollListener { //滚动到页面顶部
            isTopTopPage: Boolean ->  mViewBind.swipeLayout.setEnabled(isTopTopPage)
        }
        if (mConfig.showTitleBar && !TextUtils.isEmpty(mConfig.customRightViewClassName)) {
            try {
                // On the first run the right fragment is added hidden and stays hidden until a
                // page finishes. On a reload a new instance replaces the old one without being
                // hidden.
                if (mRightFragment == null) {
                    mRightFragment =
                        Class.forName(mConfig.customRightViewClassName!!).newInstance() as Fragment
                    val ft = childFragmentManager.beginTransaction()
                    ft.replace(R.id.common_fl_right_fragment, mRightFragment!!).hide(mRightFragment!!)
                        .commit()
                } else {
                    mRightFragment =
                        Class.forName(mConfig.customRightViewClassName!!).newInstance() as Fragment
                    val ft = childFragmentManager.beginTransaction()
                    ft.replace(R.id.common_fl_right_fragment, mRightFragment!!).commit()
                }
                mConfig.customClassArguments?.let {
                    mRightFragment!!.arguments = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Without a custom class, an existing right fragment is hidden, but only while the
            // dialog is resumed.
            if (mRightFragment != null && TextUtils.isEmpty(mConfig.customRightViewClassName)
                && isResumed
            ) {
                val ft =  childFragmentManager.beginTransaction()
                ft.hide(mRightFragment!!).commit()
            }
        }
    }

    /**
     * Kept across reload() calls; whether it is null tells initView if this is the first time the
     * right fragment is created.
     */
    private var mRightFragment: Fragment? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // With autoClose set, any configuration change such as a rotation closes the dialog
        // instead of re-laying it out.
        if (mConfig.autoClose) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        ImmersionBar.destroy(this)
        // The WebView's children are removed and the WebView destroyed before the base class
        // releases the binding.
        mViewBind.webView.let {
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroyView()
    }

    inner class QfWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Re-enables the crash report JavaScript monitor on each progress update for the
            // current WebView.
            CrashReport.setJavascriptMonitor(view, true)
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // A page-reported title replaces the config title that initView set.
            mViewBind.tvTitle.text = title

        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // A requestCode of 119 navigates to the main activity route when the dialog closes.
        if (mConfig.requestCode == 119) {
            RouterPath.routerNavigation("/main/activity/main", null, null, false)
        }
        mOnDismissListener?.onDismiss(dialogInterface)
        super.onDismiss(dialogInterface)
    }

    /**
     * The config gravity drives both the base dialog and the window setup below.
     */
    override fun setupGravity(): Int = mConfig.gravity

    /**
     * 设置窗口背景，动画...
     */
    override fun setDialogWindowParams(window: Window) {
        ImmersionBar.with(this).titleBar(mViewBind.commonRlTitleBar).init()
        window.apply {
            setGravity(setupGravity())
            setBackgroundDrawableResource(mConfig.backgroundResource)
            // A positive distance makes a side panel: for example, BOTTOM with distance 800 gives
            // a full-width window 800 px high, and START or END gives a full-height window that
            // wide. Other gravities get no explicit layout. A distance of zero or less fills the
            // screen.
            if (mConfig.distance > 0) {
                setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
                when(mConfig.gravity) {
                    Gravity.TOP, Gravity.BOTTOM -> setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mConfig.distance)
                    Gravity.START, Gravity.END-> setLayout(mConfig.distance, ViewGroup.LayoutParams.MATCH_PARENT)

                }
            } else {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

        }
    }

    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Observes user info for this fragment's lifecycle. If params holds "uid", or failing that
     * "useruid", and its value differs from the current user's uid, the value is replaced and the
     * URL is rebuilt and reloaded. For example, uid=100 and a login as 200 sets uid=200 and
     * reloads. When both keys exist, only "uid" is checked.
     */
    private fun registerReceiver() {
        appViewModel.userInfo.observe(this) {
            // 统一设置uid，保证重新登入后uid不一致的情况
            if (mConfig.params.containsKey("uid")) {
                if (mConfig.params["uid"] != it?.uid) {
                    mConfig.params.put("uid", it?.uid)
                    startUrl()
                }
            } else if (mConfig.params.containsKey("useruid")) {
                if (mConfig.params["useruid"] != it?.uid) {
                    mConfig.params.put("useruid", it?.uid)
                    startUrl()
                }
            }
        }
    }

    fun reload() {
        // Re-runs initView, which reapplies the settings and reloads the URL, only while the
        // fragment is added.
        if (isAdded) {
            initView()
        }
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        // This listener is called from onDismiss after any main-route navigation and before the
        // base onDismiss.
        mOnDismissListener = onDismissListener
    }
}
