/*
 * Binds the generic request to the imageVCodeApi descriptor and builds each response as
 * GetImageVCodeData from the body string.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class ImageVCodeRequest extends ApiRequest<ImageVCodeRequest, GetImageVCodeData> {

    public ImageVCodeRequest() throws NoSuchMethodException {
        super(ImageVCodeRequest.class, GetImageVCodeData.class, PassportSDKUtil.apiSet.imageVCodeApi);
    }
}
