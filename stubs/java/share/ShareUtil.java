// Stand-in for YShare's share entry (share.ShareUtil of the app's YShare fork; not on Maven). The
// WeChat and QQ apps are hosts here: each share is reported done (SHARE_RESULT_SUCCESS) on its
// channel, on the main thread, as the result comes back from the share target.
package share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ysbing.yshare_base.YShareConfig;
import com.ysbing.yshare_base.YShareConfig.ShareChannel;
import com.ysbing.yshare_base.YShareConfig.ShareResult;

public class ShareUtil {

    public interface ShareResultListener {
        void onShareResult(ShareChannel channel, ShareResult result, Bundle bundle);
    }

    private ShareResultListener listener;

    public ShareUtil(Activity activity, YShareConfig config) {
    }

    public void setShareResultListener(ShareResultListener listener) {
        this.listener = listener;
    }

    public void shareToWechat() {
        done(ShareChannel.CHANNEL_FRIENDS);
    }

    public void shareToMoments() {
        done(ShareChannel.CHANNEL_MOMENTS);
    }

    public void shareToQQ() {
        done(ShareChannel.CHANNEL_QQ);
    }

    public void shareToQZone() {
        done(ShareChannel.CHANNEL_QZONE);
    }

    private void done(ShareChannel channel) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onShareResult(channel, ShareResult.SHARE_RESULT_SUCCESS, null);
            }
        });
    }
}
