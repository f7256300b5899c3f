package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest7 extends ApiRequest<DefaultRequest7, DefaultData> {

    public DefaultRequest7() throws NoSuchMethodException {
        super(DefaultRequest7.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi7);
    }
}
