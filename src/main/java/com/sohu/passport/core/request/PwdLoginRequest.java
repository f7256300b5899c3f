package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's pwdLoginApi differs.
 */
public class PwdLoginRequest extends ApiRequest<PwdLoginRequest, PassportLoginData> {

	public PwdLoginRequest() throws NoSuchMethodException { super(PwdLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.pwdLoginApi); }
}
