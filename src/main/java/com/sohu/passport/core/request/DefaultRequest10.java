package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest10 extends ApiRequest<DefaultRequest10, DefaultData> {

    public DefaultRequest10() throws NoSuchMethodException {
        super(DefaultRequest10.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi10);
    }
}
