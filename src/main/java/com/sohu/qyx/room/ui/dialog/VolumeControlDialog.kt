/*
 * Bottom sheet with a seek bar that sets the room's music volume. The bar starts from
 * RoomViewModel.musicVoiceProgress, which is shared with the host activity through
 * activityViewModels, or from 50 when that value is unset. Each change writes the progress back to
 * the view model and passes progress × 1.2 to PlayerController for both playout and publish
 * volume. The plus and minus icons move the bar by 10, which triggers the same listener.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.room.databinding.RoomDialogVolumeControlBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import player.PlayerController

class VolumeControlDialog : BaseDialogFragment<RoomDialogVolumeControlBinding>() {

    private val viewModel: RoomViewModel by activityViewModels()

    override fun initView() {
        mViewBind.apply {
            // Assigning progress here may fire the listener set on the next line only if one is
            // already attached, so the initial value is not pushed to PlayerController.
            mSeekBar.progress = viewModel.musicVoiceProgress.value ?: 50
            mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    viewModel.musicVoiceProgress.value = bar?.progress
                    PlayerController.apply {
                        // The scaled value is truncated: progress 50 gives 60, 100 gives 120, and
                        // 33 gives 39.6, which becomes 39.
                        setPlayoutVolume(volume = (progress * 1.2).toInt())
                        setPublishVolume(volume = (progress * 1.2).toInt())
                    }
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                }
            })
            voiceAddIv.setOnClickListener { onVolumeUpClick(this,it) }
            voiceReduceIv.setOnClickListener { onVolumeDownClick(this,it) }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(0.3f)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun onVolumeUpClick(binding: RoomDialogVolumeControlBinding, v: View) {
        binding.apply {
            // SeekBar clamps progress to its range, so a tap near the top stops at the maximum.
            // Any actual change fires onProgressChanged with fromUser false, and that still
            // applies the volume.
            mSeekBar.progress += 10
        }
    }

    private fun onVolumeDownClick(binding: RoomDialogVolumeControlBinding, v: View) {
        binding.apply {
            // The bar clamps at 0, so tapping at 5 lands on 0 rather than going negative.
            mSeekBar.progress -= 10
        }
    }

}
