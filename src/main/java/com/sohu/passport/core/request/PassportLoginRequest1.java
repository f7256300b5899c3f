package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * All eight login requests parse into PassportLoginData. Only the API info differs.
 */
public class PassportLoginRequest1 extends ApiRequest<PassportLoginRequest1, PassportLoginData> {

    public PassportLoginRequest1() throws NoSuchMethodException { super(PassportLoginRequest1.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi1); }
}
