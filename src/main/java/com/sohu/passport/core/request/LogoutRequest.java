/*
 * Binds the generic request to the logoutApi descriptor, with responses built as plain DefaultData
 * objects.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class LogoutRequest extends ApiRequest<LogoutRequest, DefaultData> {

    public LogoutRequest() throws NoSuchMethodException { super(LogoutRequest.class, DefaultData.class, PassportSDKUtil.apiSet.logoutApi); }
}
