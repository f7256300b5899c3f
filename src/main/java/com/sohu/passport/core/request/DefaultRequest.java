/*
 * Binds the generic request to the defaultApi descriptor, building each response as DefaultData
 * from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class DefaultRequest extends ApiRequest<DefaultRequest, DefaultData> {

    public DefaultRequest() throws NoSuchMethodException {
        super(DefaultRequest.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi);
    }
}
