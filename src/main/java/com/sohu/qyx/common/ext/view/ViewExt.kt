/*
 * Collects independent view helpers for the soft keyboard, SVGA animation, list scrolling, click
 * throttling and image loading. The animation helper walks view groups recursively, and the scroll
 * listener calls it for the children of each visible list item once scrolling stops. The click
 * throttle keeps its last time in one top-level variable, so every view using it shares a single
 * wait.
 */
package com.sohu.qyx.common.ext.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.bumptech.glide.Glide

fun View.hideSoftKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Reports true/false when the visible window height shrinks/grows by more than 200px. Returns the
 * listener added to the decor view, for the caller to remove when it goes.
 */
fun Activity.observeKeyboardChange(onChange: (Boolean) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    val rootView = window.decorView
    val rect = Rect()
    var lastHeight = 0
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        // The first layout only records a baseline; e.g. baseline 2000 then 1200 is a drop of 800,
        // so true is reported and 1200 becomes the baseline, and a later 2000 reports false.
        if (lastHeight == 0) {
            lastHeight = visibleHeight
        } else if (lastHeight - visibleHeight > 200) {
            onChange(true)
            lastHeight = visibleHeight
        } else if (lastHeight - visibleHeight < -200) {
            onChange(false)
            lastHeight = visibleHeight
        }
    }
    rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return listener
}

fun View.showSoftKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.startAnimation() {
    if (this is SVGAImageView) {
        // Inside this branch the receiver is smart-cast, so this call resolves to SVGAImageView's
        // own member rather than back to this extension.
        startAnimation()
    } else if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).startAnimation()
        }
    }
}

fun RecyclerView.addScrollListenner(callback: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            callback(newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Only the direct children of each visible item view are started; the item
                    // view itself is not passed to startAnimation.
                    for (index in firstItemPosition..lastItemPosition) {
                        (layoutManager.findViewByPosition(index) as? ViewGroup)?.let { group ->
                            for (childIndex in 0 until group.childCount) {
                                group.getChildAt(childIndex).startAnimation()
                            }
                        }
                    }
                }
            }
        }
    })
}

var lastClickTime: Long = 0
fun View.clickNoRepeat(timeInterval: Long = 500, block: (View) -> Unit) {
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A stored time of 0 lets the first click run; with the 500 ms default, clicks at 1000 and
        // 1300 ms run only the first, and one at 1600 runs again.
        if (lastClickTime != 0L && currentTime - lastClickTime < timeInterval) {
            return@setOnClickListener
        }
        // The time is stored only for clicks that run, so rejected clicks do not extend the wait.
        lastClickTime = currentTime
        block(it)
    }
}

fun ImageView.load(url: String?, placeHolder: Int) {
    // Glide.with(this) ties the request to the lifecycle of the view's host.
    Glide.with(this).load(url).placeholder(placeHolder).into(this)
}

/**
 * Does nothing when the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}
