// Stand-in for YShare's share settings (com.ysbing.yshare_base, the app's fork; not on Maven):
// what to share, and the channel and result values a share reports.
package com.ysbing.yshare_base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class YShareConfig implements Parcelable {

    public enum ShareChannel {
        CHANNEL_FRIENDS, CHANNEL_MOMENTS, CHANNEL_QQ, CHANNEL_QZONE
    }

    public enum ShareResult {
        SHARE_RESULT_SUCCESS, SHARE_RESULT_CANCEL, SHARE_RESULT_FAILED
    }

    public String shareTitle;
    public String shareDes;
    public String shareUrl;
    public Uri imageUrl;

    public static YShareConfig get() {
        return new YShareConfig();
    }

    private YShareConfig() {
    }

    private YShareConfig(Parcel in) {
        shareTitle = in.readString();
        shareDes = in.readString();
        shareUrl = in.readString();
        imageUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareDes);
        dest.writeString(shareUrl);
        dest.writeParcelable(imageUrl, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YShareConfig> CREATOR = new Creator<YShareConfig>() {
        @Override
        public YShareConfig createFromParcel(Parcel in) {
            return new YShareConfig(in);
        }

        @Override
        public YShareConfig[] newArray(int size) {
            return new YShareConfig[size];
        }
    };
}
