/*
 * Binds the generic request to the allKeyApi descriptor and builds each response as GetAllKeyData
 * from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class AllKeyRequest extends ApiRequest<AllKeyRequest, GetAllKeyData> {

    public AllKeyRequest() throws NoSuchMethodException {
        super(AllKeyRequest.class, GetAllKeyData.class, PassportSDKUtil.apiSet.allKeyApi);
    }
}
