package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi3 differs.
 */
public class PassportLoginRequest3 extends ApiRequest<PassportLoginRequest3, PassportLoginData> {

    public PassportLoginRequest3() throws NoSuchMethodException { super(PassportLoginRequest3.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi3); }
}
