/*
 * Keeps the passport SDK's values (gid, channel id, carrier ids and keys, timestamp, state, app
 * version) in one private SharedPreferences file. The file name is CipherUtils.hashFunction
 * applied to a fixed string. A double-checked singleton is built on PrefsStore. Every setter calls
 * putValueWithMode with instantly=true, so each write is a synchronous commit that can block the
 * calling thread. Getters rely on PrefsStore.getValue defaults: "" for strings and -1 for int and
 * long keys that were never written.
 */
package com.sohu.passport.utils.cache;

import android.content.Context;

import com.sohu.passport.utils.CipherUtils;

public class PassportPrefs extends PrefsStore {
    /**
     * Static, so it is already set when the PrefsStore constructor calls getPrefsName() during
     * super(context), before any instance field of this class would be assigned.
     */
    private static final String prefsName = CipherUtils.hashFunction.apply("Passport");
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built object
     * to another thread.
     */
    private static volatile PassportPrefs instance;

    public static PassportPrefs getInstance(Context context){
        if(instance == null){
            synchronized (PassportPrefs.class){
                if(instance == null){
                    instance  = new PassportPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can also build extra instances; each one opens the same file, because the
     * name is static.
     */
    public PassportPrefs(Context context) {
        super(context);
    }



    @Override
    public String getPrefsName() {
        return prefsName;
    }

    public void setGid(String gid) {
        putValueWithMode("gid", gid, true);
    }

    public String getGid() {
        return getValue("gid", String.class);
    }
    public String getChannelId() {
        return getValue("channelId", String.class);
    }

    public void setChannelId(String channelId) {
        putValueWithMode("channelId", channelId, true);
    }
    public String getCmccId() {
        return getValue("cmccId", String.class);
    }

    public void setCmccId(String cmccId) {
        putValueWithMode("cmccId", cmccId, true);
    }
    public String getCmccKey() {
        return getValue("cmccKey", String.class);
    }

    public void setCmccKey(String cmccKey) {
        putValueWithMode("cmccKey", cmccKey, true);
    }
    public String getTelecomId() {
        return getValue("telecomId", String.class);
    }

    public void setTelecomId(String telecomId) {
        putValueWithMode("telecomId", telecomId, true);
    }
    public String getTelecomKey() {
        return getValue("telecomKey", String.class);
    }

    public void setTelecomKey(String telecomKey) {
        putValueWithMode("telecomKey", telecomKey, true);
    }
    public String getCuccPubkey() {
        return getValue("CUCCPubkey", String.class);
    }

    public void setCuccPubkey(String cuccPubkey) {
        putValueWithMode("CUCCPubkey", cuccPubkey, true);
    }
    public String getCuccPrikey() {
        return getValue("CUCCPrikey", String.class);
    }

    public void setCuccPrikey(String cuccPrikey) {
        putValueWithMode("CUCCPrikey", cuccPrikey, true);
    }
    public void setTimestamp(long timestamp) {
        putValueWithMode("ts", timestamp, true);
    }

    /**
     * Returns -1 when no timestamp was ever stored.
     */
    public long getTimestamp() {
        return getValue("ts", Long.class);
    }

    public void setEState(int state) {
        putValueWithMode("e_state", state, true);
    }

    /**
     * Returns -1 when no state was ever stored.
     */
    public int getEState() {
        return getValue("e_state", Integer.class);
    }
    public void setAppVersion(String version) {
        putValueWithMode("app_v", version, true);
    }

    public String getAppVersion() {
        return getValue("app_v", String.class);
    }
}
