/*
 * Holds the in-memory song queue, keyed by songId with no duplicates, and mirrors it as Gson JSON
 * in CacheUtil.currentMusicList. clearSongs, removeSong and setSongs rewrite that cache after
 * changing the list, while addSong and addOrReplaceSong change memory only. getSongs refills an
 * empty queue from the cache, so only songs already written there can be restored. fetchSongUrl
 * asks RoomApi for a song's data and passes it on only for a 200 response, otherwise showing the
 * server message as a toast.
 */
package app.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.data.SongData

object SongQueue {
    var playMode = 0
    private var songs: MutableList<SongData> = mutableListOf()

    fun addSong(song: SongData) {

        // A song whose songId is already queued is silently dropped, so the first copy wins.
        if (!containsSong(song.songId)) {

            songs.add(song)
        }

    }

    /**
     * With isReplace, the first entry with the same songId is overwritten in place and keeps its
     * position; if none matches, the song is appended as by addSong.
     */
    fun addOrReplaceSong(song: SongData, isReplace: Boolean) {
        if (!isReplace) {
            addSong(song)
        } else {
            var index = 0
            for (data in songs) {
                if (song.songId == data.songId) {
                    songs[index] = song
                    return
                }
                ++index
            }

            addSong(song)
        }
    }

    fun clearSongs() {
        songs.clear()

        CacheUtil.currentMusicList = serializeSongs()
    }

    private fun containsSong(songId: String?): Boolean {

        var isContains = false

        for (data in songs) {
            if (songId == data.songId) {
                isContains = true
            }
        }

        return isContains
    }

    fun findSong(songId: String): SongData? {
        for (data in songs) {
            if (songId == data.songId) {
                return data
            }
        }
        return null
    }

    /**
     * Restores from the cache only when memory is empty; the returned list is the live backing
     * list, so callers' edits change the queue directly.
     */
    fun getSongs(): MutableList<SongData> {
        return if (songs.isEmpty()) {
            val cacheSongs = loadSavedSongs()
            for (cacheSong in cacheSongs) {
                addSong(cacheSong)
            }
            songs
        } else {
            songs
        }
    }

    fun indexOfSong(songId: String): Int {
        var index = 0
        for (data in songs) {
            if (songId == data.songId) {
                return index
            }
            ++index
        }
        return 0
    }

    fun loadSavedSongs(): List<SongData> {
        val songTypeToken = object : TypeToken<List<SongData>>() {}
        val songListTypeToken = songTypeToken.type
        return Gson().fromJson(CacheUtil.currentMusicList, songListTypeToken)
    }

    fun removeSong(songId: String) {
        for (data in songs) {
            if (songId == data.songId) {
                // Breaking right after remove keeps the for-loop from continuing over the list it
                // just modified.
                songs.remove(data)
                CacheUtil.currentMusicList = serializeSongs()
                break
            }
        }
    }

    fun setSongs(songDataList: List<SongData>) {
        songs.clear()
        songs.addAll(songDataList)

        CacheUtil.currentMusicList = serializeSongs()
    }

    fun serializeSongs(): String {
        return Gson().toJson(songs)
    }


    fun fetchSongUrl(songId: String, callback: (SongData) -> Unit) {
        RoomApi.getSongUrl(songId, SongUrlCallback(callback))
    }

    fun isListChanged(oldList: List<SongData>, newList: List<SongData>): Boolean {
        return oldList != newList
    }

    private class SongUrlCallback(private val callback: (SongData) -> Unit) :
        ResponseCallback<SongData>() {
        override fun onResponse(resultBean: ResultBean<SongData>) {
            addRoomLog("getSongURL -> ${resultBean.rawData}")
            if (resultBean.code == 200) {
                callback(resultBean.data)
            } else {
                ToastUtils.showMessage(resultBean.message)
            }
        }
    }
}
