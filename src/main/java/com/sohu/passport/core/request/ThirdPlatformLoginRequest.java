package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's thirdPlatformLoginApi differs.
 */
public class ThirdPlatformLoginRequest extends ApiRequest<ThirdPlatformLoginRequest, PassportLoginData> {

    public ThirdPlatformLoginRequest() throws NoSuchMethodException { super(ThirdPlatformLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.thirdPlatformLoginApi); }
}
