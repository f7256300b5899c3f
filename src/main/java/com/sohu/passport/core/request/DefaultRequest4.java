package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest4 extends ApiRequest<DefaultRequest4, DefaultData> {

    public DefaultRequest4() throws NoSuchMethodException { super(DefaultRequest4.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi4); }
}
