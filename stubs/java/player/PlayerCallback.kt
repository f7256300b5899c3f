// Stand-in for the room voice player's event callback (TRTC facade, not served).
package player

interface PlayerCallback {
    fun onCallback(eventId: Int, args: String)
}
