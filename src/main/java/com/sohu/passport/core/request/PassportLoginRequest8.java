package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi8 differs.
 */
public class PassportLoginRequest8 extends ApiRequest<PassportLoginRequest8, PassportLoginData> {

    public PassportLoginRequest8() throws NoSuchMethodException { super(PassportLoginRequest8.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi8); }
}
