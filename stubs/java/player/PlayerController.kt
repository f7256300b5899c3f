// Stand-in for the room voice and background-music player facade over the Tencent TRTC SDK (native,
// not served): it keeps the room, role, mute, music and volume state the calls set and answers each
// call at once; no audio is sent or heard, so a started song plays until it is stopped. Each time this
// user takes a mic seat or unmutes, they say one sentence: for 1.5 s, while still on the mic and
// unmuted, it reports a speaking volume for them every 300 ms, as the engine reports the volumes it
// measures.
package player

import com.tencent.trtc.TRTCCloudDef
import trtc.TrtcEventListener

object PlayerController {

    interface SwitchRoleCallback {
        fun onTRTCSwitchRole(errorCode: Int, errorMsg: String)
    }

    interface OnMusicListener {
        fun onMusicStart(songId: Int, errCode: Int)
        fun onMusicComplete(songId: Int, errCode: Int)
    }

    interface OnProgressListener {
        fun onMusicProgress(songId: Int, currentTimeMs: Long, totalTimeMs: Long)
        fun onPlayStateChanged(isPlaying: Boolean)
    }

    val instance: PlayerController get() = this

    private var roomId = -1
    private var userId: String? = null
    private var anchor = false
    private var localMute = false
    private var pushUrl: String? = null
    private var musicPlaying = false
    private var musicId = 0
    private var musicUrl: String? = null
    private var progressListener: OnProgressListener? = null
    private var playoutVolume = 100
    private var publishVolume = 100
    private var callback: PlayerCallback? = null
    private val listeners = ArrayList<TrtcEventListener>()
    private val main = android.os.Handler(android.os.Looper.getMainLooper())
    private val volumes = object : Runnable {
        override fun run() {
            val uid = userId ?: return
            if (!anchor || localMute || reportsLeft-- <= 0) return
            val info = TRTCCloudDef.TRTCVolumeInfo().apply { userId = uid; volume = SPEAKING }
            listeners.toList().forEach { it.onUserVoiceVolume(arrayListOf(info), SPEAKING) }
            main.postDelayed(this, 300)
        }
    }
    private const val SPEAKING = 60
    private const val SENTENCE = 5
    private var reportsLeft = 0

    /** Joins [roomId]; [cb] gets code 1 with the room the engine was in (this one if it was in none). */
    fun enterRoom(roomId: Int, userId: String?, sig: String?, cb: PlayerCallback) {
        val previous = if (this.roomId == -1) roomId else this.roomId
        if (previous != roomId) leave()
        else {
            this.roomId = roomId
            this.userId = userId
        }
        callback = cb
        cb.onCallback(1, previous.toString())
    }

    fun leaveRoom(cb: (Int, String?) -> Unit) {
        leave()
        cb(0, "")
    }

    /** The engine leaves its room and reports that to [cb] (event 2, the room id). */
    fun setCallback(cb: PlayerCallback) {
        callback = cb
        val left = roomId
        leave()
        cb.onCallback(2, left.toString())
    }

    fun switchRoleToAnchor(roomId: Int, userId: String?, token: String?, cb: SwitchRoleCallback) {
        if (this.roomId != roomId) {
            cb.onTRTCSwitchRole(-1, "not in room $roomId")
            return
        }
        anchor = true
        reportVolumes()
        cb.onTRTCSwitchRole(0, "")
    }

    fun switchRoleToAudience(cb: SwitchRoleCallback) {
        anchor = false
        cb.onTRTCSwitchRole(0, "")
    }

    /** Only a mute that turns off starts a sentence; seat refreshes set the same mute again. */
    fun setLocalMute(mute: Boolean) {
        val unmuted = localMute && !mute
        localMute = mute
        if (unmuted) reportVolumes()
    }

    /** (Re)starts the volume reports of one sentence; they stop early off the mic or muted. */
    private fun reportVolumes() {
        main.removeCallbacks(volumes)
        reportsLeft = SENTENCE
        main.post(volumes)
    }

    fun setPushUrl(streamType: Int, index: Int, url: String) {
        pushUrl = url
    }

    fun addEventListener(listener: TrtcEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeEventListener(listener: TrtcEventListener) {
        listeners.remove(listener)
    }

    fun isOnMic(): Boolean = anchor

    /** Whether the engine is already in [roomId] (the room chat then reconnects). */
    fun isMusicRoom(roomId: Int): Boolean = this.roomId == roomId

    fun isPlaying(): Boolean = musicPlaying

    /** Plays [url] as the background music [songId] (replacing the one playing). */
    fun startMusic(songId: Int, url: String, musicListener: OnMusicListener, progressListener: OnProgressListener) {
        musicId = songId
        musicUrl = url
        musicPlaying = true
        this.progressListener = progressListener
        // Like the engine, the start is reported later, on the main thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            musicListener.onMusicStart(songId, 0)
            progressListener.onPlayStateChanged(true)
        }
    }

    fun stopMusic(songId: Int) {
        if (songId == musicId) stop()
    }

    fun stop() {
        musicId = 0
        musicUrl = null
        musicPlaying = false
        progressListener?.onPlayStateChanged(false)
    }

    fun pauseOrResume() {
        if (!hasCurrentMusic()) return
        musicPlaying = !musicPlaying
        progressListener?.onPlayStateChanged(musicPlaying)
    }

    fun hasCurrentMusic(): Boolean = musicUrl != null

    fun currentMusicId(): Int = musicId

    fun setPlayoutVolume(volume: Int) {
        playoutVolume = volume
    }

    fun setPublishVolume(volume: Int) {
        publishVolume = volume
    }

    private fun leave() {
        if (hasCurrentMusic()) stop()
        roomId = -1
        userId = null
        anchor = false
        localMute = false
        pushUrl = null
    }
}
