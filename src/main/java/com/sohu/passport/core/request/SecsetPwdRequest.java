/*
 * Sets a password via apiSet.secsetPwdApi, which requires mcode, mobile and newpwd, no session
 * token; response type DefaultData.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecsetPwdRequest extends ApiRequest<SecsetPwdRequest, DefaultData> {

    public SecsetPwdRequest() throws NoSuchMethodException { super(SecsetPwdRequest.class, DefaultData.class, PassportSDKUtil.apiSet.secsetPwdApi); }
}
