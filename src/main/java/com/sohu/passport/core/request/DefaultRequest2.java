package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest2 extends ApiRequest<DefaultRequest2, DefaultData> {

    public DefaultRequest2() throws NoSuchMethodException { super(DefaultRequest2.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi2); }
}
