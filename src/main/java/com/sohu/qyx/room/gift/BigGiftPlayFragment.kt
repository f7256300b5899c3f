/*
 * Plays big-gift animations delivered through the activity-scoped WsEventModel. Each bigGift
 * message becomes a GiftInfo, the queue is pointed at the binding's root and SVGA view, and the
 * gift is enqueued once per unit of its count. A configuration change ends the current playback,
 * and destroying the view releases the queue.
 */
package com.sohu.qyx.room.gift

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.chat.last.ws.GiftMessage
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.room.databinding.RoomFragmentPlayBigGiftBinding

class BigGiftPlayFragment : BaseFragment<BaseViewModel, RoomFragmentPlayBigGiftBinding>() {

    private class QueueFactory private constructor() : () -> RoomBigGiftQueue {
        override fun invoke() = RoomBigGiftQueue()

        companion object {
            val instance = QueueFactory()
        }
    }

    /**
     * The queue is built on the first read of giftQueue, which may be the first configuration
     * change or onDestroyView.
     */
    private val queueLazy = lazy(QueueFactory.instance)

    private val giftQueue
        get() = queueLazy.value

    private val eventModelLazy = activityViewModels<WsEventModel>()

    private val eventModel
        get() = eventModelLazy.value

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        giftQueue.finishCurrent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        giftQueue.release()
    }

    override fun createObserver() {
        eventModel.bigGift.observe(this) { gift ->
            handleGiftMessage(this, gift)
        }
    }

    companion object {
        private fun handleGiftMessage(fragment: BigGiftPlayFragment, message: GiftMessage?) {
            // Null messages are ignored, so nothing is enqueued.
            if (null == message) {
                return
            }
            val info = with(message) {
                RoomBigGiftQueue.GiftInfo(
                    id = giftId,
                    text = svgaKey?.text,
                    image = svgaKey?.image
                )
            }
            // This runs on every message, so playback targets the current binding's views.
            fragment.giftQueue.setSvgaView(
                fragment.mViewBind.root,
                fragment.mViewBind.bigSvgaGiftView
            )
            // one queue entry per gift in the message
            for (i in 0 until message.num) {
                // A num of 3 enqueues the same info three times, and a num of 0 or less enqueues
                // nothing.
                fragment.giftQueue.enqueue(info)
            }
            addRoomLog("recv big gift and goto play->$message")
        }
    }
}
