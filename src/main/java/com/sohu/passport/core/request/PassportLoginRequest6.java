package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi6 differs.
 */
public class PassportLoginRequest6 extends ApiRequest<PassportLoginRequest6, PassportLoginData> {

    public PassportLoginRequest6() throws NoSuchMethodException { super(PassportLoginRequest6.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi6); }
}
