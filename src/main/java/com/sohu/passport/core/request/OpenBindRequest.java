/*
 * Binds the generic request to the openBindApi descriptor, with each response built as a plain
 * DefaultData object.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class OpenBindRequest extends ApiRequest<OpenBindRequest, DefaultData> {

    public OpenBindRequest() throws NoSuchMethodException { super(OpenBindRequest.class, DefaultData.class, PassportSDKUtil.apiSet.openBindApi); }
}
