package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest9 extends ApiRequest<DefaultRequest9, DefaultData> {

    public DefaultRequest9() throws NoSuchMethodException {
        super(DefaultRequest9.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi9);
    }
}
