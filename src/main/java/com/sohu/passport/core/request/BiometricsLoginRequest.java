/*
 * Posts a biometrics login to apiSet.biometricsLoginApi, which requires passport, biomcer, type
 * and t, with PassportLoginData as response type.
 */
package com.sohu.passport.core.request;

import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class BiometricsLoginRequest extends ApiRequest<BiometricsLoginRequest, PassportLoginData> {

    public BiometricsLoginRequest() throws NoSuchMethodException { super(BiometricsLoginRequest.class, PassportLoginData.class, PassportSDKUtil.apiSet.biometricsLoginApi); }
}
