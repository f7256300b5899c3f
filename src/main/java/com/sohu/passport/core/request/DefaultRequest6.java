package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest6 extends ApiRequest<DefaultRequest6, DefaultData> {

    public DefaultRequest6() throws NoSuchMethodException { super(DefaultRequest6.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi6); }
}
