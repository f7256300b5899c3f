/*
 * A response whose payload is not used; after parsing, data is set to the empty string.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class DefaultData extends ApiResponse<String> implements Serializable {

    public DefaultData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = "";
    }

}
