/*
 * Shows a floating music-control dialog for a room and drives background music playback through
 * PlayerController, whose start, progress, state and completion callbacks come back to this same
 * fragment. Button clicks pick a song from SongQueue according to the current play mode, fetch its
 * URL when it has none, and start it. Callbacks then update the cover, title, lyric line and play
 * icon, and choose the next song when one ends. currentIndex, playMode and retryCount hold the
 * state shared between clicks and callbacks, and the view model supplies lyrics, volume and a
 * media-load switch.
 */
package com.sohu.qyx.room.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.KrcLineInfo
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.databinding.RoomLayoutMusicFloatWindowBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import kotlin.random.Random
import music.LyricParser
import app.room.RoomAnimations
import app.room.SongQueue
import player.PlayerController
import com.sohu.qyx.common.util.DensityUtils

class MusicControlDialog : BaseDialogFragment<RoomLayoutMusicFloatWindowBinding>(),
    PlayerController.OnMusicListener, PlayerController.OnProgressListener {
    companion object {
        const val TAG = "MusicControlDialog"

        /**
         * Single shared dialog created lazily by getOrCreateInstance, so every caller shows and
         * dismisses the same fragment object.
         */
        private var instance: MusicControlDialog? = null

        @Synchronized
        fun getOrCreateInstance(): MusicControlDialog {
            if (instance == null) {
                instance = MusicControlDialog()
            }
            return instance as MusicControlDialog
        }

        /**
         * Acts only when the shared dialog is already showing; it then dismisses it and shows it
         * again on a new transaction, and does nothing otherwise.
         */
        fun showDialog(fragmentManager: FragmentManager) {
            val ft = fragmentManager.beginTransaction()
            val fragment = getOrCreateInstance()
            val dialog = fragment.dialog
            if (dialog != null && dialog.isShowing) {
                fragment.dismiss()
                fragment.show(ft, TAG)
            }
        }

        /**
         * Shows the shared dialog in the caller's transaction unless its window is already
         * showing, which keeps the same fragment from being added twice.
         */
        fun showInTransaction(ft: FragmentTransaction) {
            val dialog = getOrCreateInstance().dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
            getOrCreateInstance().show(ft, TAG)
        }
    }

    /**
     * Play-mode codes; switchPlayMode cycles them list loop, then single loop, then random, and
     * stores the result in SongQueue.playMode.
     */
    private val modeListLoop = 0
    private val modeRandom = 1
    private val modeSingleLoop = 2
    private var playMode: Int = modeListLoop

    /**
     * Position in playlist of the song last picked or started; onMusicStart resets it from
     * SongQueue.indexOfSong so the next click moves on from the song that is actually playing.
     */
    private var currentIndex = 0
    /**
     * Failed starts retried since the last successful start; onMusicStart resets it to 0 when
     * errCode is 0.
     */
    private var retryCount = 0
    private var lyricLines = ArrayList<KrcLineInfo>()

    private val viewModel by activityViewModels<RoomViewModel>()

    /**
     * The list reference is taken from SongQueue once, on first access, and reused by the click
     * handlers and onMusicComplete.
     */
    private val playlist: List<SongData> by lazy {
        SongQueue.getSongs()
    }

    override fun createObserver() {
        viewModel.krcLiveData.observe(viewLifecycleOwner) {
            it?.run {
                // Replaces the parsed lyric lines whenever new lyric data arrives; onMusicProgress
                // scans this list on every progress tick.
                lyricLines = LyricParser.parse(it.lyric) as ArrayList<KrcLineInfo>
            }
        }

        // Only a true value acts: with a non-empty queue while on mic, the current song is kept if
        // its id is still in the queue and skipped otherwise; in any other case playback stops and
        // the view is reset to placeholder text.
        viewModel.mediaLoadSwitch.observe(viewLifecycleOwner) {
            if (it) {
                if (isDetached) return@observe
                val currentList = SongQueue.getSongs()
                val currentBgId = PlayerController.currentMusicId()
                // The song ids in SongQueue are strings, so the player's numeric id is converted
                // to a string before comparing.
                if (currentList.size!= 0 && PlayerController.isOnMic()){
                    var isIn = false
                    for (multiSongData in SongQueue.getSongs()) {
                            if (currentBgId.toString() == multiSongData.songId) {
                                isIn = true
                                break
                            }
                    }
                    if (!isIn){
                        // Reuses the next-button handler so the mic, empty-list and play-mode
                        // checks run the same way as for a user click.
                        mViewBind.nextImage.performClick()
                    }
                    return@observe
                }
                PlayerController.stopMusic(currentBgId)
                mViewBind.smallInfoLayout.clearAnimation()
                mViewBind.playingImage.setImageResource(R.mipmap.room_music_stop)
                mViewBind.coverImage.setImageResource(R.mipmap.common_default_cover)
                mViewBind.wordText.text = "\u56db\u66f4-\u966a\u4f34\u4f60\u7684\u5343\u767e\u79cd\u58f0\u97f3"
                mViewBind.nameText.text = "\u6682\u65e0\u6b4c\u66f2"

                return@observe
            }
        }
        // The page index is scaled by 1.2 and truncated for both playout and publish volume, e.g.
        // 50 becomes 60 and 7 becomes 8.
        viewModel.pageIndexLiveData.observe(viewLifecycleOwner) {
            val index = it
            val scale = 1.2
            PlayerController.setPlayoutVolume(volume = (index*scale).toInt())
            PlayerController.setPublishVolume(volume = (index*scale).toInt())
        }
    }

    override fun initView() {
        // Restores the mode kept in SongQueue so the order icon matches the mode from the last
        // time the dialog was shown.
        playMode = SongQueue.playMode
        if (playMode == modeListLoop) {
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_shunxu)
        } else if (playMode == modeSingleLoop) {
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_danqu)
        } else if (playMode == modeRandom) {
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_suiji)
        }

        mViewBind.apply {
            // Collapses to the small round view, spins it only while music is playing, and shrinks
            // the window into the corner through updateWindowLayout(true).
            shrinkImage.setOnClickListener {
                bigLayout.visibility = View.GONE
                smallLayout.visibility = View.VISIBLE

                if (PlayerController.isPlaying()){
                    RoomAnimations.startRotation(smallInfoLayout)
                }else{
                    smallInfoLayout.clearAnimation()
                }

                val currentSong = SongQueue.findSong(PlayerController.currentMusicId().toString())
                // The cover and name are refreshed from the song the player reports, falling back
                // to the default cover and placeholder text when SongQueue has no match.
                if (mViewBind.coverImage.isVisible){
                    if (currentSong != null) {
                        mViewBind.coverImage.load(currentSong.albumImg, R.mipmap.common_default_cover)
                        mViewBind.nameText.text = currentSong.songName
                    }else{
                        mViewBind.coverImage.setImageResource(R.mipmap.common_default_cover)
                        mViewBind.nameText.text = "\u6682\u65e0\u6b4c\u66f2"
                    }
                }
                updateWindowLayout(true)
            }

            // Expands back to the full bar and restores the full-width window at the top.
            smallLayout.setOnClickListener {
                bigLayout.visibility = View.VISIBLE
                smallLayout.visibility = View.GONE
                smallLayout.clearAnimation()
                updateWindowLayout(false)
            }

            // Closes the panel and current-song dialogs and releases their singletons only when
            // they are showing, then stops the player before dismissing this dialog.
            closeImage.setOnClickListener {
                val levelTwoDialog = MusicPanelDialog.getInstance()
                if (!levelTwoDialog.isDetached) {
                    if (levelTwoDialog.dialog?.isShowing == true) {
                        levelTwoDialog.dismiss()
                        MusicPanelDialog.release()
                    }
                }

                val currentMusicDialog = CurrentMusicDialog.getInstance()
                if (!currentMusicDialog.isDetached) {
                    if (currentMusicDialog.dialog?.isShowing == true) {
                        currentMusicDialog.dismiss()
                        CurrentMusicDialog.clearInstance()
                    }
                }

                PlayerController.stop()
                dismiss()
            }
            // Order of checks: on mic, then a non-empty playlist, then an existing current track;
            // with no current track the click acts as a next click so that something starts
            // playing.
            playingImage.setOnClickListener {
                if (!PlayerController.isOnMic()){
                    ToastUtils.showMessage("\u4e0a\u9ea6\u540e\u624d\u53ef\u4ee5\u64ad\u653e\u97f3\u4e50\u54df\uff5e")
                    return@setOnClickListener
                }
                if (playlist.isEmpty()) {
                    ToastUtils.showMessage("\u5f53\u524d\u64ad\u653e\u5217\u8868\u8fd8\u6ca1\u6709\u6b4c\u66f2\u54e6\uff0c\u5feb\u53bb\u9009\u62e9\u97f3\u4e50\u5427~")
                    return@setOnClickListener
                }
                if (!PlayerController.hasCurrentMusic()) {
                    mViewBind.nextImage.performClick()
                    return@setOnClickListener
                }
                PlayerController.pauseOrResume()
                // The icon and rotation are set from isPlaying after the toggle, not from the
                // state before it.
                mViewBind.playingImage.setImageResource(if (PlayerController.isPlaying()) R.mipmap.room_music_playing else R.mipmap.room_music_stop)
                if (PlayerController.isPlaying()){
                    RoomAnimations.startRotation(smallInfoLayout)
                }else{
                    smallInfoLayout.clearAnimation()
                }
                val currentSong = SongQueue.findSong(PlayerController.currentMusicId().toString())
                mViewBind.wordText.text = currentSong?.songName
            }

            orderImage.setOnClickListener {
                switchPlayMode()
            }
            // List loop and single loop both step forward and wrap, e.g. with 3 songs index 2 goes
            // to 0; random mode picks any index and may pick the same song again.
            nextImage.setOnClickListener {
                if (!PlayerController.isOnMic()){
                    ToastUtils.showMessage("\u4e0a\u9ea6\u540e\u624d\u53ef\u4ee5\u64ad\u653e\u97f3\u4e50\u54df\uff5e")
                    return@setOnClickListener
                }
                if (playlist.isEmpty()) {
                    ToastUtils.showMessage("\u5f53\u524d\u64ad\u653e\u5217\u8868\u8fd8\u6ca1\u6709\u6b4c\u66f2\u54e6\uff0c\u5feb\u53bb\u9009\u62e9\u97f3\u4e50\u5427~")
                    return@setOnClickListener
                }
                if (playMode == modeListLoop || playMode == modeSingleLoop) {
                    if (currentIndex < playlist.size - 1) {
                        currentIndex++
                    } else {
                        currentIndex = 0
                    }
                } else if (playMode == modeRandom) {
                    currentIndex = Random.nextInt(0, playlist.size)
                }
                val bean = playlist[currentIndex]
                mViewBind.wordText.text = bean.songName
                if (bean.songUrl.isNotEmpty()) {
                    // Songs with a non-numeric id are played under a random id in 0 to 999; songs
                    // with no URL get one from SongQueue before playback starts.
                    playSong(bean.songId.toIntOrNull() ?: ((Math.random() * 1000).toInt()), bean.songUrl)
                } else {
                    SongQueue.fetchSongUrl(bean.songId) {
                        playSong(bean.songId.toIntOrNull() ?: ((Math.random() * 1000).toInt()), it.songUrl)
                    }
                }
            }

            voiceImage.setOnClickListener {
                VolumeControlDialog().show(childFragmentManager, "VolumeControlDialog")
            }

            // Opens the current-playlist dialog in the activity's fragment manager, and does
            // nothing if the activity is gone or that dialog is already showing.
            playlistImage.setOnClickListener {
                val ft = activity?.supportFragmentManager?.beginTransaction() ?: return@setOnClickListener
                val dialog = CurrentMusicDialog.getInstance().dialog
                if (dialog != null && dialog.isShowing) {
                    return@setOnClickListener
                } else {
                    CurrentMusicDialog.show(ft)
                }
            }
        }
    }

    /**
     * Ignored while the dialog is hidden; otherwise the first lyric line whose start-to-end range
     * contains the current time is shown, and the text is not set again when it is already
     * displayed.
     */
    override fun onMusicProgress(songId: Int, currentTimeMs: Long, totalTimeMs: Long) {
        if (!isVisible) {
            return
        }
        for (line in lyricLines) {
            if (currentTimeMs <= line.endTimeMs() && line.startTimeMs <= currentTimeMs){
                if (mViewBind.wordText.text.toString() == line.text){
                    break
                }

                mViewBind.wordText.text = line.text
                break
            }
        }
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (!isVisible) {
            return
        }
        mViewBind.playingImage.setImageResource(if (isPlaying) R.mipmap.room_music_playing else R.mipmap.room_music_stop)
    }

    /**
     * A zero errCode means the track started: lyrics and title are loaded, currentIndex is
     * resynced and the playlist dialog is refreshed before the visibility check, so those run even
     * when this dialog is hidden.
     */
    override fun onMusicStart(songId: Int, errCode: Int) {
        addRoomLog("MusicControlDialog [trtc]bg music onStart, errCode:$errCode id:$songId")
        if (errCode == 0) {
            retryCount = 0
            viewModel.loadKrc(songId.toString())
            viewModel.titleLiveData.value = songId.toString()
            currentIndex = SongQueue.indexOfSong(songId.toString())
            val dialog = CurrentMusicDialog.getInstance()
            if (!dialog.isDetached) {
                if (dialog.dialog?.isShowing == true) {
                    dialog.onRefresh()
                }
            }
            if (!isVisible) {
                return
            }

            // Cover and name are updated only in the expanded view, where the cover image is
            // visible.
            SongQueue.findSong(songId.toString())?.let {
                if (mViewBind.coverImage.isVisible) {
                    mViewBind.coverImage.load(it.albumImg, R.mipmap.common_default_cover)
                    mViewBind.wordText.text = it.songName
                    mViewBind.nameText.text = it.songName
                }
            }

            mViewBind.playingImage.setImageResource(if (PlayerController.isPlaying()) R.mipmap.room_music_playing else R.mipmap.room_music_stop)
        } else {
            addRoomLog("MusicControlDialog [trtc]bg music onStart retry:$retryCount, errCode:$errCode id:$songId")
            // With the counter starting at 0, failures retry while it is 0 to 3, so a song gets at
            // most four URL reloads before further failures are ignored.
            if (retryCount > 3) {
                return
            }
            retryCount++
            fetchSongUrl(songId)
        }
    }

    /**
     * The next song is chosen only while the dialog is visible and the playlist has songs; single
     * loop fetches a fresh URL for the same id and replays it.
     */
    override fun onMusicComplete(songId: Int, errCode: Int) {
        addRoomLog("MusicControlDialog [trtc]bg music onComplete, errCode:$errCode id:$songId")
        if (!isVisible) {
            return
        }

        if (playlist.size <= 0) {
            return
        }
        if (playMode == modeListLoop || playMode == modeRandom) {
            mViewBind.nextImage.performClick()
        } else if (playMode == modeSingleLoop) {
            SongQueue.fetchSongUrl(songId.toString()) {
                playSong(songId, it.songUrl)
            }
        }
    }

    /**
     * Loads a fresh URL through the view model, copies the singer and album image from the queued
     * entry onto the result, and stores it back in SongQueue before starting playback with this
     * fragment as both listeners.
     */
    private fun fetchSongUrl(songId: Int) {
        viewModel.loadSongUrl(songId.toString()) {
            val originSong = SongQueue.findSong(songId.toString())
            it.singerName = originSong?.singerName ?: ""
            it.albumImg = originSong?.albumImg ?: ""
            SongQueue.addOrReplaceSong(it, true)
            PlayerController.startMusic(songId, it.songUrl, this, this)
        }
    }

    /**
     * A transparent, undimmed bar that can't be cancelled by back or outside taps;
     * FLAG_NOT_FOCUSABLE keeps input focus on the room screen beneath it.
     */
    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setWindowAnimations(R.style.common_MusicDialogWindowAnim)
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Dialog)
        window.setDimAmount(0f)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full width and wrap-content height, placed 60dp below the top to go with the TOP gravity
        // from setupGravity.
        window.setLayout(-1, -2)
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val layoutParams = window.attributes
        layoutParams.y = DensityUtils.dp2px(60f)
        window.attributes = layoutParams
    }

    override fun setupGravity(): Int {
        return Gravity.TOP
    }

    /**
     * Requires the user to be on mic; an empty path is first turned into a URL by fetchSongUrl,
     * which then starts playback itself.
     */
    fun playSong(songId: Int, musicPath: String) {
        if (!PlayerController.isOnMic()){
            ToastUtils.showMessage("\u4e0a\u9ea6\u540e\u624d\u53ef\u4ee5\u64ad\u653e\u97f3\u4e50\u54df\uff5e")
            return
        }
        if (musicPath.isEmpty()) { // no url yet, load it first
            fetchSongUrl(songId)
            return
        }
        PlayerController.startMusic(songId, musicPath, this, this)
    }

    /**
     * The float layout is an 80dp square at the top-left, 90dp down; the normal layout goes back
     * to full width at 60dp, the same values set in setDialogWindowParams.
     */
    fun updateWindowLayout(isFloat:Boolean){
        val window = dialog?.window
        if (window != null) {
            if (isFloat){
                window.setGravity(Gravity.LEFT or Gravity.TOP)
                window.setLayout(DensityUtils.dp2px(80f), DensityUtils.dp2px(80f))
            }else{
                window.setGravity(Gravity.TOP)
                window.setLayout(-1, -2)
            }

            val layoutParams = window.attributes
            layoutParams.y = DensityUtils.dp2px(if (isFloat) 90f else 60f)
            window.attributes = layoutParams
        }
    }

    /**
     * Advances the mode one step, updates the icon and toast, stores it in SongQueue for the next
     * time the dialog opens, and returns the new code.
     */
    fun switchPlayMode(): Int {
        if (playMode == modeListLoop) {
            playMode = modeSingleLoop
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_danqu)
            ToastUtils.showMessage("\u5355\u66f2\u5faa\u73af")
        } else if (playMode == modeSingleLoop) {
            playMode = modeRandom
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_suiji)
            ToastUtils.showMessage("\u968f\u673a\u64ad\u653e")
        } else if (playMode == modeRandom) {
            playMode = modeListLoop
            mViewBind.orderImage.setImageResource(R.mipmap.room_music_shunxu)
            ToastUtils.showMessage("\u5217\u8868\u5faa\u73af")
        }
        SongQueue.playMode = playMode
        return playMode
    }
}
