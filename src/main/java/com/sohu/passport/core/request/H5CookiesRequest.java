/*
 * Binds the generic request to the h5CookiesApi descriptor and builds each response as
 * GetH5CookiesData from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class H5CookiesRequest extends ApiRequest<H5CookiesRequest, GetH5CookiesData> {

    public H5CookiesRequest() throws NoSuchMethodException {
        super(H5CookiesRequest.class, GetH5CookiesData.class, PassportSDKUtil.apiSet.h5CookiesApi);
    }
}
