// Stand-in for the TRTC SDK's room event listener (native SDK, not served).
package trtc

import com.tencent.trtc.TRTCCloudDef
import java.util.ArrayList

interface TrtcEventListener {
    fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int)
    fun onUserAudioAvailable(userId: String, available: Boolean)
    fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?)
    fun onError(errorCode: Int, errorMsg: String?)
    fun onRemoteUserLeave(userId: String)
    fun onWarning(warningMsg: String?)
}
