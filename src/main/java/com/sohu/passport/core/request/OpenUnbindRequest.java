/*
 * Unbinds a third-party account through apiSet.openUnbindApi, which requires passport,
 * appSessionToken and platform, with DefaultData as its response type.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class OpenUnbindRequest extends ApiRequest<OpenUnbindRequest, DefaultData> {

    public OpenUnbindRequest() throws NoSuchMethodException {
        super(OpenUnbindRequest.class, DefaultData.class, PassportSDKUtil.apiSet.openUnbindApi);
    }
}
