/*
 * Parses a login response into PassportLoginBean and stores the passport in a process-wide static.
 * The last successful login can then be read through getPassport without keeping the response
 * object.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class PassportLoginData extends ApiResponse<PassportLoginData.PassportLoginBean> implements Serializable {

    public PassportLoginData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportLoginBean();
        if (isSuccessful() && this.jsonObj != null) {
            // Only passport is required and throws when absent; the other fields fall back to an
            // empty string, 0 or false.
            this.data.passport = this.jsonObj.getString("passport");
            this.data.appSessionToken = this.jsonObj.optString("appSessionToken");
            this.data.avator = this.jsonObj.optString("avator");
            this.data.nick = this.jsonObj.optString("nick");
            this.data.sex = this.jsonObj.optInt("sex");
            this.data.needSetPwd = this.jsonObj.optBoolean("needSetPwd");
            this.data.exp180 = this.jsonObj.optBoolean("exp180");
            // Each successful parse overwrites the static value, so the most recent login wins.
            setPassport(this.data.passport);
        }
    }


    /**
     * Shared by all instances; both accessors synchronize on the class, so a value set on one
     * thread is seen by readers on another.
     */
    private static String passport;

    public static synchronized void setPassport(String passport) {
        PassportLoginData.passport = passport;
    }

    public static synchronized String getPassport() {
        return PassportLoginData.passport;
    }


    public static class PassportLoginBean implements Serializable {
        public String passport;
        public String appSessionToken;
        public String avator;
        public String nick;
        public int sex;
        public boolean needSetPwd;
        public boolean exp180;

        @Override
        public String toString() {
            return "PassportLoginBean{" +
                    "passport='" + passport + '\'' +
                    ", appSessionToken='" + appSessionToken + '\'' +
                    ", avator='" + avator + '\'' +
                    ", nick='" + nick + '\'' +
                    ", sex=" + sex +
                    ", needSetPwd=" + needSetPwd +
                    ", exp180=" + exp180 +
                    '}';
        }
    }


    /**
     * Includes the raw jsonObj along with status and message.
     */
    @Override
    public String toString() {
        return "PassportLoginData{" +
                "data=" + data +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", jsonObj=" + jsonObj +
                '}';
    }
}
