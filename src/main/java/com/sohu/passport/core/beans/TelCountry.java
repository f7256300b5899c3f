/*
 * Holds a fixed array of four regions. Each pairs a display name with its dialling code, written
 * as digits without a leading plus sign.
 */
package com.sohu.passport.core.beans;

/**
 * Dialling codes a mobile number can be registered with.
 */
public class TelCountry {
    public static final CountryBean[] list = {
            new CountryBean("中国大陆", "86"),
            new CountryBean("中国香港", "852"),
            new CountryBean("中国澳门", "853"),
            new CountryBean("中国台湾", "886"),
    };

    public static class CountryBean {
        public final String name;
        public final String code;

        public CountryBean(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }
}
