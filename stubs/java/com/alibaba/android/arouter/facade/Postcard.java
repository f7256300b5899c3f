// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api): a route request with its extras, built by ARouter.build().
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.io.Serializable;

public final class Postcard extends RouteMeta {
    private final Bundle mBundle = new Bundle();
    private Uri uri;
    private int flags;
    private boolean greenChannel;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Bundle optionsBundle;

    public Postcard(String path, String group, Uri uri) {
        this.path = path;
        this.group = group;
        this.uri = uri;
    }

    /** Takes the route's kind, class and parameter types from its table entry. */
    public void setRoute(RouteMeta meta) {
        type = meta.getType();
        destination = meta.getDestination();
        paramsType = meta.getParamsType();
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public Uri getUri() {
        return uri;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    public Object navigation() {
        return navigation(null, -1, null);
    }

    public Object navigation(Activity activity, int requestCode, NavigationCallback callback) {
        return ARouter.getInstance().navigation(activity, this, requestCode, callback);
    }

    /** Skips the interceptors. */
    public Postcard greenChannel() {
        greenChannel = true;
        return this;
    }

    public Postcard withFlags(int flag) {
        flags = flag;
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Postcard withOptionsCompat(ActivityOptionsCompat compat) {
        optionsBundle = compat == null ? null : compat.toBundle();
        return this;
    }

    /**
     * This merges the given bundle into the existing extras, unlike ARouter, where a non-null
     * bundle replaces the extras outright.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public Postcard withDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public Postcard withByteArray(String key, byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /** Any other object travels as its JSON text. */
    public Postcard withObject(String key, Object value) {
        // Here Gson serializes the value directly, unlike ARouter, which serializes through the
        // app's SerializationService provider.
        mBundle.putString(key, new Gson().toJson(value));
        return this;
    }
}
