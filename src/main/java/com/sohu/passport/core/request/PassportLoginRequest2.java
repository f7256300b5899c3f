package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi2 differs.
 */
public class PassportLoginRequest2 extends ApiRequest<PassportLoginRequest2, PassportLoginData> {

    public PassportLoginRequest2() throws NoSuchMethodException { super(PassportLoginRequest2.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi2); }
}
