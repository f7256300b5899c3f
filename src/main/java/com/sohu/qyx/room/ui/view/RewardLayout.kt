/*
 * Shows small gift rows. put merges an incoming gift into a shown or queued row with the same key,
 * or shows it, or queues it once two rows are up. Each shown row has one expiry Runnable in
 * expiries, posted on the main handler. When it fires, remove animates the row out and shows the
 * oldest waiting gift. giftAdapter must be set before put, which otherwise drops the gift. onPause
 * and onResume stop and restart the expiries, and onDestroy drops everything.
 */
package com.sohu.qyx.room.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import com.sohu.qyx.room.data.giftAnimData.SendGiftBean

/**
 * Small-gift rows: at most two at a time, the rest wait in order. A gift from the same sender to
 * the same receiver while its row shows adds to that row's count and restarts its stay.
 */
class RewardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface GiftAdapter {
        fun onInit(parent: ViewGroup, bean: SendGiftBean): View
        fun onUpdate(view: View, bean: SendGiftBean)
        fun inAnimation(): Animation
        fun outAnimation(): Animation
    }

    var giftAdapter: GiftAdapter? = null

    private val maxShown = 2
    private val waiting = ArrayDeque<SendGiftBean>()
    /**
     * Each key maps to the bean and the row view built from it, in the order the rows were shown.
     */
    private val shown = LinkedHashMap<String, Pair<SendGiftBean, View>>()
    private val expiries = HashMap<String, Runnable>()
    private val handler = Handler(Looper.getMainLooper())
    private var paused = false

    init {
        orientation = VERTICAL
    }

    /**
     * Gifts merge only when sender id, gift id and receiver name all match.
     */
    private fun key(bean: SendGiftBean) = "${bean.userId}_${bean.giftId}_${bean.toUserName}"

    fun put(bean: SendGiftBean) {
        val adapter = giftAdapter ?: return
        val key = key(bean)
        val row = shown[key]
        if (row != null) {
            // The shown bean takes the added count and the incoming bean is dropped: a row at x3
            // that receives x2 shows x5, and its stay restarts from the full stayTime.
            row.first.giftCount += bean.giftCount
            adapter.onUpdate(row.second, row.first)
            scheduleRemove(key, row.first.stayTime)
            return
        }
        // A match that is still queued takes the count and keeps its place, so it later shows once
        // with the total.
        val queued = waiting.firstOrNull { key(it) == key }
        if (queued != null) {
            queued.giftCount += bean.giftCount
        } else if (shown.size >= maxShown) {
            waiting.addLast(bean)
        } else {
            show(adapter, bean)
        }
    }

    private fun show(adapter: GiftAdapter, bean: SendGiftBean) {
        val view = adapter.onInit(this, bean)
        // The row is registered before its animation, so gifts arriving during the animation merge
        // into it.
        shown[key(bean)] = bean to view
        addView(view)
        view.startAnimation(adapter.inAnimation())
        scheduleRemove(key(bean), bean.stayTime)
    }

    private fun scheduleRemove(key: String, delay: Int) {
        // The previous expiry for this key is cancelled, so at most one is pending per key.
        expiries.remove(key)?.let { handler.removeCallbacks(it) }
        val expiry = Runnable { remove(key) }
        expiries[key] = expiry
        // While paused, the Runnable is only stored; onResume posts a fresh one.
        if (!paused) handler.postDelayed(expiry, delay.toLong())
    }

    private fun remove(key: String) {
        expiries.remove(key)
        // A key already removed, for example after onDestroy, does nothing further.
        val view = shown.remove(key)?.second ?: return
        val out = giftAdapter?.outAnimation()
        if (out == null) {
            removeView(view)
        } else {
            out.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // post defers removeView until after the animation callback returns.
                    post { removeView(view) }
                }
            })
            view.startAnimation(out)
        }
        // The freed slot goes straight to the oldest waiting gift, even while the old row is still
        // animating out.
        val next = waiting.removeFirstOrNull() ?: return
        giftAdapter?.let { show(it, next) }
    }

    fun onPause() {
        paused = true
        // The Runnables stay in expiries. onResume reschedules each shown row with its full
        // stayTime, so time already spent on screen is not counted.
        expiries.values.forEach { handler.removeCallbacks(it) }
    }

    fun onResume() {
        paused = false
        shown.forEach { (key, row) -> scheduleRemove(key, row.first.stayTime) }
    }

    fun onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        expiries.clear()
        shown.clear()
        waiting.clear()
        removeAllViews()
    }
}
