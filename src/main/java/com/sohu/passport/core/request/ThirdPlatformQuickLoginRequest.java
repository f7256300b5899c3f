package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's thirdPlatformQuickLoginApi differs.
 */
public class ThirdPlatformQuickLoginRequest extends ApiRequest<ThirdPlatformQuickLoginRequest, PassportLoginData> {

    public ThirdPlatformQuickLoginRequest() throws NoSuchMethodException { super(ThirdPlatformQuickLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.thirdPlatformQuickLoginApi); }
}
