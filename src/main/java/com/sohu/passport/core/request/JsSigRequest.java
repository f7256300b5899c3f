/*
 * Binds the generic request to the jsSigApi descriptor and parses response bodies into JsSigData
 * instances.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class JsSigRequest extends ApiRequest<JsSigRequest, JsSigData> {

    public JsSigRequest() throws NoSuchMethodException {
        super(JsSigRequest.class, JsSigData.class, PassportSDKUtil.apiSet.jsSigApi);
    }
}
