package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportPwdLoginApi differs.
 */
public class PassportPwdLoginRequest extends ApiRequest<PassportPwdLoginRequest, PassportLoginData> {

    public PassportPwdLoginRequest() throws NoSuchMethodException { super(PassportPwdLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportPwdLoginApi); }
}
