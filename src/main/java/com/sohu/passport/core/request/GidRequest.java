/*
 * Binds the generic request to the gidApi descriptor and parses response bodies into GetGidData
 * instances.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class GidRequest extends ApiRequest<GidRequest, GetGidData> {

    public GidRequest() throws NoSuchMethodException {
        super(GidRequest.class, GetGidData.class, PassportSDKUtil.apiSet.gidApi);
    }
}
