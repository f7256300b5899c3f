/*
 * Binds the generic request to the resetPwdApi descriptor, with each response built as a plain
 * DefaultData object.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ResetPwdRequest extends ApiRequest<ResetPwdRequest, DefaultData> {

    public ResetPwdRequest() throws NoSuchMethodException { super(ResetPwdRequest.class, DefaultData.class, PassportSDKUtil.apiSet.resetPwdApi); }
}
