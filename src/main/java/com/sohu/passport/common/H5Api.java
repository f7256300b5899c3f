package com.sohu.passport.common;

/**
 * Paths of the passport's H5 pages, under the environment's H5 host (see PassportSDKUtil.getH5Url).
 */
public enum H5Api {
    appCenter("/app/center"),
    appForgetPassword("/app/password/forget"),
    appChangeLoginPhone("/app/mobile/change"),
    appChangeSecurityPhone("/app/security-mobile/change"),
    appModifyPassword("/app/password/modify"),
    appQuickBindPhone("/app/mobile/bind");

    public final String path;

    H5Api(String path) {
        this.path = path;
    }
}
