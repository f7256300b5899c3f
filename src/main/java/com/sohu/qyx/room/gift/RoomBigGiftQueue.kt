/*
 * Plays big-gift SVGA animations in a room one at a time, in the order the gifts were queued.
 * enqueue adds a gift and calls playNext, which takes the next gift only while the ready flag is
 * set, then clears the flag. showGift decodes a local animation file, or else fetches the gift
 * details and decodes the animation from the returned address. Once decoding completes, the
 * animation starts with the gift's text and images. The SVGA finish callback or a timed job then
 * calls reset, which sets ready again and moves on. On failure the code frees the slot, refetches
 * a limited number of times, or queues the gift again after a delay.
 */
package com.sohu.qyx.room.gift

import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.utils.GiftControlUtils
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.launcher.ARouter
import java.io.FileInputStream
import java.net.URL
import java.util.TreeMap

/**
 * 房间内的大礼物队列控制类
 */
class RoomBigGiftQueue {
    /**
     * Timed job that ends the current animation if the finish callback does not; it is cancelled
     * before a new one is started and on release.
     */
    private var currentJob: Job? = null
    private val pendingGifts = ArrayDeque<GiftInfo>()
    /**
     * True when no gift is playing; every path that ends or skips a gift sets it back to true
     * before calling playNext, otherwise the queue stalls.
     */
    private var ready = true
    private var parentView: ViewGroup? = null
    private var svgaView: SVGAImageView? = null
    /**
     * Delayed re-enqueue jobs from handleFileUnprepared, kept so release can cancel them.
     */
    private val launchedJobs = arrayListOf<Job?>()
    /**
     * Decode failures counted per gift id, used in onError to limit refetching.
     */
    private val retryCounts = LinkedHashMap<Int, Int>()
    private val maxRetry = 3

    /**
     * 大礼物信息
     */
    @Keep
    data class GiftInfo(
        /**
         * 礼物 id
         */
        val id: Int,

        /**
         * 用户昵称
         */
        val userNickname: String? = null,

        /**
         * 用户头像
         */
        val userAvatar: String? = null,

        /**
         * 主体
         */
        val subject: String? = null,

        /**
         * 文字
         */
        val text: JsonObject? = null,

        /**
         * 动态图片
         */
        val image: JsonObject? = null
    )

    /**
     * 停止当前动画并播放下一条
     */
    private fun reset() {
        LogUploader.upload(LogUploader.TYPE_QYX_ROOM)
        /**
         * The callback is removed first so the stopped view no longer reports onFinished into this
         * queue.
         */
        svgaView?.callback = null
        svgaView?.stopAnimation(true)
        svgaView?.setVideoItem(null)
        ready = true
        playNext()
    }

    /**
     * 结束当前礼物
     */
    fun finishCurrent() {
        reset()
    }

    /**
     * 释放队列
     */
    fun release() {
        // Cancelling here stops a pending timed reset from starting playback again after release.
        currentJob?.cancel()
        currentJob = null
        ready = true
        pendingGifts.clear()
        svgaView = null
        launchedJobs.forEach { it?.cancel() }
        launchedJobs.clear()
    }

    /**
     * 设置父控件及用于播放的 svga view
     */
    fun setSvgaView(viewGroup: ViewGroup?, view: SVGAImageView?) {
        // Only the first non-null parent is kept; later calls can replace the view but not the
        // parent.
        if (parentView == null && viewGroup != null) {
            parentView = viewGroup
        }
        svgaView = view
    }

    /**
     * 进入列队
     */
    @Synchronized
    fun enqueue(giftQueueInfo: GiftInfo) {
        pendingGifts.addLast(giftQueueInfo)
        playNext()
    }

    /**
     * 播放下一条礼物
     */
    @Synchronized
    private fun playNext() {
        if (!ready) {
            return
        }
        // On an empty queue ready stays true, so the next enqueue starts playback at once.
        val giftInfo = pendingGifts.removeFirstOrNull()
        if (giftInfo != null) {
            ready = false
            showGift(giftInfo)
        }
    }

    /**
     * 显示礼物
     */
    private fun showGift(giftInfo: GiftInfo) {
        if (svgaView == null) {
            // With no view and no parent to create one in, the gift is dropped and the next one is
            // tried.
            if (parentView == null) {
                ready = true
                playNext()
                return
            }

            // Created on demand, filling the parent and playing once.
            svgaView = SVGAImageView(parentView!!.context).apply {
                id = R.id.iv_big_svga_gift
                loops = 1
            }

            parentView!!.addView(svgaView, ViewGroup.LayoutParams(-1, -1))
        }

        val svgaFile = GiftControlUtils.getLocalAnimateFile(giftInfo.id)
        // A missing local file falls back to the network lookup.
        if (svgaFile == null || !svgaFile.exists()) {
            fetchGiftDetail(giftInfo)
            return
        }
        val fileName = svgaFile.name
        val inputStream = try {
            FileInputStream(svgaFile)
        } catch (e: Exception) {
            addRoomLog("open gift file error->${e.message}")
            fetchGiftDetail(giftInfo)
            return
        }
        SVGAParser.shareParser().decodeFromInputStream(inputStream, fileName, buildParserCallback(giftInfo), true)
    }

    /**
     * 根据礼物 id 请求礼物详情并加载 svga 动画
     */
    private fun fetchGiftDetail(giftInfo: GiftInfo) {
        val params = TreeMap<String, String>().apply {
            put("giftId", giftInfo.id.toString())
        }
        HttpRequest.post("https://api.example/pay/v1/gift", params)
            .enqueue(object : ResponseCallback<GiftDetailsEntity>() {
                override fun onError(errCode: Int, errMsg: String) {
                    addRoomLog("get gift byId error -> $errMsg")
                    handleFileUnprepared(giftInfo)
                }

                // Details are stored through GiftControlUtils first. An empty svga address, or any
                // exception such as a malformed URL, skips this gift so the queue is not left
                // blocked.
                override fun onSuccess(data: GiftDetailsEntity) {
                    addRoomLog("get gift byId -> $data")
                    try {
                        GiftControlUtils.updateGiftDetails(data)
                        if (data.animate.svga.isEmpty()) {
                            ready = true
                            playNext()
                            return
                        }
                        SVGAParser.shareParser().decodeFromURL(URL(data.animate.svga), buildParserCallback(giftInfo))
                    } catch (e: Exception) {
                        ready = true
                        e.printStackTrace()
                        playNext()
                    }
                }
            })
    }

    /**
     * Shared by the local-file and URL decode paths.
     */
    private fun buildParserCallback(giftInfo: GiftInfo) = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svgaView?.callback = object : SVGACallback {
                override fun onPause() {

                }

                // Cancelling the timed job first keeps it from calling reset a second time for the
                // same gift.
                override fun onFinished() {
                    currentJob?.cancel()
                    reset()
                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            }
            svgaView?.let { view ->
                val dynamicEntity = SVGADynamicEntity()
                val textPaint = TextPaint().apply {
                    color = Color.WHITE
                    textSize = view.resources.getDimension(R.dimen.room_svga_text_size)
                }
                // Each entry maps an SVGA layer key to an image address; an entry with an empty
                // key or value is skipped.
                giftInfo.image?.let { image ->
                    image.entrySet()?.forEach { entry ->
                        val k = entry.key
                        val v = entry.value
                        if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v.asString)) {
                            return@forEach
                        }
                        dynamicEntity.setDynamicImage(v.asString, k)
                    }
                }
                // The same rule applies to text layers, all drawn in white at the room text size.
                giftInfo.text?.let { t ->
                    t.entrySet()?.forEach { entry ->
                        val k = entry.key
                        val v = entry.value
                        if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v.asString)) {
                            return@forEach
                        }
                        dynamicEntity.setDynamicText(v.asString, textPaint, k)
                    }
                }
                view.setVideoItem(videoItem, dynamicEntity)
                view.startAnimation()
            }

            currentJob?.cancel()
            // 动画总时长，再多等 200 毫秒
            val durationTime = videoItem.frames * 1000L / videoItem.FPS
            val finishTime = durationTime + 200
            // Whichever runs first, this job or onFinished, calls reset: reset removes the
            // callback, and onFinished cancels this job.
            currentJob = taskLaunch(finishTime) {
                withContext(Dispatchers.Main) {
                    reset()
                }
            }
        }

        override fun onError() {
            addRoomLog("load local gift file error")
            // The count starts at 0, so the gift is refetched after errors with counts 0 to 3,
            // four times in all, and the fifth error skips it.
            val count = retryCounts[giftInfo.id] ?: 0
            if (count > maxRetry) {
                // 重试次数用尽，跳过该礼物
                ready = true
                playNext()
                return
            }
            retryCounts[giftInfo.id] = count + 1
            fetchGiftDetail(giftInfo)
        }
    }

    /**
     * 动画文件不可用：先播放下一条，预加载礼物资源，3 秒后重新入队
     */
    private fun handleFileUnprepared(giftInfo: GiftInfo) {
        // The slot is freed first so other gifts keep playing while this gift's resource is
        // preloaded.
        ready = true
        playNext()
        ARouter.getInstance().navigation(IRoomService::class.java).preload(giftInfo.id)
        // Stored so release can cancel it; enqueue runs on the main thread like the other playback
        // calls.
        launchedJobs.add(taskLaunch(3000) {
            withContext(Dispatchers.Main) {
                enqueue(giftInfo)
            }
        })
    }
}
