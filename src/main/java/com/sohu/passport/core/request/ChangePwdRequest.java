/*
 * Changes the password at apiSet.changePwdApi, which requires passport, appSessionToken and
 * newpwd; the response is typed as DefaultData.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ChangePwdRequest extends ApiRequest<ChangePwdRequest, DefaultData> {

    public ChangePwdRequest() throws NoSuchMethodException { super(ChangePwdRequest.class, DefaultData.class, PassportSDKUtil.apiSet.changePwdApi); }
}
