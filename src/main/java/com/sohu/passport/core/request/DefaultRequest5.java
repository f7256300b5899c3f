package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

/**
 * Shares DefaultData with the other default requests. Only the API info differs.
 */
public class DefaultRequest5 extends ApiRequest<DefaultRequest5, DefaultData> {

    public DefaultRequest5() throws NoSuchMethodException { super(DefaultRequest5.class, DefaultData.class, PassportSDKUtil.apiSet.defaultApi5); }
}
