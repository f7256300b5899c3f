/*
 * Binds the generic request to the tokenApi descriptor, building each response as GetTokenData
 * from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class TokenRequest extends ApiRequest<TokenRequest, GetTokenData> {

    public TokenRequest() throws NoSuchMethodException {
        super(TokenRequest.class, GetTokenData.class, PassportSDKUtil.apiSet.tokenApi);
    }
}
