package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi7 differs.
 */
public class PassportLoginRequest7 extends ApiRequest<PassportLoginRequest7, PassportLoginData> {

    public PassportLoginRequest7() throws NoSuchMethodException { super(PassportLoginRequest7.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi7); }
}
