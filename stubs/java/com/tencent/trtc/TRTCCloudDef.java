// Stand-in for the data classes of TRTCCloudDef (Tencent LiteAVSDK_TRTC), whose SDK is native;
// only the two callback value types the app receives.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
