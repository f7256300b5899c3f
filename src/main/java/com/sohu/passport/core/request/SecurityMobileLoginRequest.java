package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's securityMobileLoginApi differs.
 */
public class SecurityMobileLoginRequest extends ApiRequest<SecurityMobileLoginRequest, PassportLoginData> {

    public SecurityMobileLoginRequest() throws NoSuchMethodException { super(SecurityMobileLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.securityMobileLoginApi); }
}
