// Stand-in for YShare's share entry (share.ShareUtil of the app's YShare fork; not on Maven). The
// WeChat and QQ apps are not here, so each share reports SHARE_RESULT_FAILED on its channel.
package share;

import android.app.Activity;
import android.os.Bundle;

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
        notInstalled(ShareChannel.CHANNEL_FRIENDS);
    }

    public void shareToMoments() {
        notInstalled(ShareChannel.CHANNEL_MOMENTS);
    }

    public void shareToQQ() {
        notInstalled(ShareChannel.CHANNEL_QQ);
    }

    public void shareToQZone() {
        notInstalled(ShareChannel.CHANNEL_QZONE);
    }

    private void notInstalled(ShareChannel channel) {
        if (listener != null) {
            listener.onShareResult(channel, ShareResult.SHARE_RESULT_FAILED, null);
        }
    }
}
