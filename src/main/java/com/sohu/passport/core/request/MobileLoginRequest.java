package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's mobileLoginApi differs.
 */
public class MobileLoginRequest extends ApiRequest<MobileLoginRequest, PassportLoginData> {

    public MobileLoginRequest() throws NoSuchMethodException { super(MobileLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.mobileLoginApi); }
}
