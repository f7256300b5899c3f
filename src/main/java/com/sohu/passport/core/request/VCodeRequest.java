/*
 * Binds the generic request to the vCodeApi descriptor, with responses built as plain DefaultData
 * objects.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class VCodeRequest extends ApiRequest<VCodeRequest, DefaultData> {

    public VCodeRequest() throws NoSuchMethodException {
        super(VCodeRequest.class, DefaultData.class, PassportSDKUtil.apiSet.vCodeApi);
    }
}
