package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi4 differs.
 */
public class PassportLoginRequest4 extends ApiRequest<PassportLoginRequest4, PassportLoginData> {

    public PassportLoginRequest4() throws NoSuchMethodException { super(PassportLoginRequest4.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi4); }
}
