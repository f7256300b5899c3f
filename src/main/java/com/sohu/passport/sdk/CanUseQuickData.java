package com.sohu.passport.sdk;

/**
 * One-tap login is possible: the (masked) number the operator reports and the operator code
 * (PassportSDKUtil.Operator).
 */
public class CanUseQuickData {
    public final String phone;
    public final String operator;

    public CanUseQuickData(String phone, String operator) {
        this.phone = phone;
        this.operator = operator;
    }
}
