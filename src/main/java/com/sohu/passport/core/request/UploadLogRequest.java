/*
 * Uploads a log to apiSet.uploadLogApi, whose only required parameter is method; the response is
 * typed as DefaultData.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class UploadLogRequest extends ApiRequest<UploadLogRequest, DefaultData> {

    public UploadLogRequest() throws NoSuchMethodException {
        super(UploadLogRequest.class, DefaultData.class, PassportSDKUtil.apiSet.uploadLogApi);
    }
}
