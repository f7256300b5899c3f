/*
 * Binds the generic request to the securityInfoApi descriptor and builds each response as
 * SecurityInfoData from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecurityInfoRequest extends ApiRequest<SecurityInfoRequest, SecurityInfoData> {

    public SecurityInfoRequest() throws NoSuchMethodException { super(SecurityInfoRequest.class, SecurityInfoData.class, PassportSDKUtil.apiSet.securityInfoApi); }
}
