package com.sohu.qyx.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that tells, on every scroll, whether the page is at its top, so a surrounding
 * pull-to-refresh can be enabled only there.
 */
class WebViewsToScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var onScrollListener: ((isTop: Boolean) -> Unit)? = null

    fun setOnScrollListener(listener: (isTop: Boolean) -> Unit) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.invoke(t == 0)
    }
}
