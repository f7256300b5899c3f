package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest3 extends ApiRequest<DefaultRequest3, DefaultData> {

    public DefaultRequest3() throws NoSuchMethodException { super(DefaultRequest3.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi3); }
}
