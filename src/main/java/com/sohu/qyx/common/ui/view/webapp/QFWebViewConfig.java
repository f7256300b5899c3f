/*
 * Parcelable bundle of options for a web view screen: target URL, cookie domain, custom module and
 * right-view class names, title and layout flags, and maps of URL params, extra HTTP headers and
 * cookies. The public constructor fills in defaults. writeToParcel and the private Parcel
 * constructor must keep the same field order and types, because reading is purely positional.
 * scrollBarEnable, customClassArguments and onWebViewLoadingListener are not parceled, so a
 * rebuilt copy has scrollBarEnable true from its initializer and the other two null.
 */
package com.sohu.qyx.common.ui.view.webapp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.annotation.DrawableRes;

import com.sohu.qyx.common.R;
import com.sohu.qyx.common.ui.view.webapp.listener.OnWebViewLoading;
import com.ysbing.yshare_base.YShareConfig;

import java.util.HashMap;
import java.util.Map;

public final class QFWebViewConfig implements Parcelable {
    /**
     * 地址
     */
    public String url;
    /**
     * Cookie存放的域
     */
    public String cookieHost;
    /**
     * 自定义模块全类名
     */
    public String moduleClassName;
    /**
     * 自定义右边控件视图类
     */
    public String customRightViewClassName;
    /**
     * 是否启用滚动条
     */
    public boolean scrollBarEnable = true;
    /**
     * Toolbar标题
     */
    public String title;
    /**
     * 是否显示状态导航条
     */
    public boolean showTitleBar;
    /**
     * 是否显示分享
     */
    public boolean showShare;
    /**
     * 是否自动关闭
     */
    public boolean autoClose;
    /**
     * 是否嵌入Fragment
     */
    public boolean embed;
    /**
     * 是否允许刷新
     */
    public boolean refresh;
    /**
     * 背景资源
     */
    @DrawableRes
    public int backgroundResource;
    /**
     * 重力
     */
    public int gravity;
    /**
     * 间距
     */
    public int distance;
    /**
     * 用于onActivityResult
     */
    public int requestCode;
    /**
     * 地址参数
     */
    public Map<String, String> params;
    /**
     * 添加额外的Http请求头
     */
    public Map<String, String> additionalHttpHeaders;
    /**
     * 添加同步cookies
     */
    public Map<String, String> cookies;
    /**
     * 给自定义模块的参数，需要自行解析
     */
    public Bundle customClassArguments;
    /**
     * 分享配置
     */
    public YShareConfig shareConfig;
    /**
     * Webview加载资源监听
     */
    public OnWebViewLoading onWebViewLoadingListener;

    /**
     * The maps start empty rather than null, so callers can put entries into them straight away.
     */
    public QFWebViewConfig() {
        params = new HashMap<>();
        additionalHttpHeaders = new HashMap<>();
        cookies = new HashMap<>();
        showTitleBar = true;
        showShare = false;
        autoClose = false;
        embed = false;
        refresh = true;
        backgroundResource = R.color.common_white;
        gravity = Gravity.TOP;
        distance = 0;
        requestCode = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so one swapped line shifts every
     * later value; booleans come back from bytes, with nonzero meaning true.
     */
    private QFWebViewConfig(Parcel in) {
        url = in.readString();
        cookieHost = in.readString();
        moduleClassName = in.readString();
        customRightViewClassName = in.readString();
        title = in.readString();
        showTitleBar = in.readByte() != 0;
        showShare = in.readByte() != 0;
        autoClose = in.readByte() != 0;
        embed = in.readByte() != 0;
        refresh = in.readByte() != 0;
        backgroundResource = in.readInt();
        gravity = in.readInt();
        distance = in.readInt();
        requestCode = in.readInt();
        // The maps hold strings, which the HashMap class loader can read back without the app's
        // loader.
        params = in.readHashMap(HashMap.class.getClassLoader());
        additionalHttpHeaders = in.readHashMap(HashMap.class.getClassLoader());
        cookies = in.readHashMap(HashMap.class.getClassLoader());
        // YShareConfig is resolved through this class's loader; a null shareConfig is written as
        // null and read back as null.
        shareConfig = in.readParcelable(QFWebViewConfig.class.getClassLoader());
    }

    public static final Creator<QFWebViewConfig> CREATOR = new Creator<QFWebViewConfig>() {
        @Override
        public QFWebViewConfig createFromParcel(Parcel in) {
            return new QFWebViewConfig(in);
        }

        @Override
        public QFWebViewConfig[] newArray(int size) {
            return new QFWebViewConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(cookieHost);
        dest.writeString(moduleClassName);
        dest.writeString(customRightViewClassName);
        dest.writeString(title);
        // Each boolean takes one byte, 1 or 0, matching the != 0 checks in the reading
        // constructor.
        dest.writeByte((byte) (showTitleBar ? 1 : 0));
        dest.writeByte((byte) (showShare ? 1 : 0));
        dest.writeByte((byte) (autoClose ? 1 : 0));
        dest.writeByte((byte) (embed ? 1 : 0));
        dest.writeByte((byte) (refresh ? 1 : 0));
        dest.writeInt(backgroundResource);
        dest.writeInt(gravity);
        dest.writeInt(distance);
        dest.writeInt(requestCode);
        dest.writeMap(params);
        dest.writeMap(additionalHttpHeaders);
        dest.writeMap(cookies);
        // The flags are passed through so shareConfig is written under the same write mode as this
        // object.
        dest.writeParcelable(shareConfig, flags);
    }
}
