/*
 * Binds the generic request to the secCodeApi descriptor, with each response built as a plain
 * DefaultData object.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class SecCodeRequest extends ApiRequest<SecCodeRequest, DefaultData> {

    public SecCodeRequest() throws NoSuchMethodException {
        super(SecCodeRequest.class, DefaultData.class, PassportSDKUtil.apiSet.secCodeApi);
    }
}
