package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's mobileQuickLoginApi differs.
 */
public class MobileQuickLoginRequest extends ApiRequest<MobileQuickLoginRequest, PassportLoginData> {

    public MobileQuickLoginRequest() throws NoSuchMethodException { super(MobileQuickLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.mobileQuickLoginApi); }
}
