package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest8 extends ApiRequest<DefaultRequest8, DefaultData> {

    public DefaultRequest8() throws NoSuchMethodException {
        super(DefaultRequest8.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi8);
    }
}
