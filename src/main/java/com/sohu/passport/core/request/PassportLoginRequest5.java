package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Same response type as the other login requests. Only apiSet's passportLoginApi5 differs.
 */
public class PassportLoginRequest5 extends ApiRequest<PassportLoginRequest5, PassportLoginData> {

	public PassportLoginRequest5() throws NoSuchMethodException { super(PassportLoginRequest5.class, PassportLoginData.class, PassportSDKUtil.apiSet.passportLoginApi5); }
}
