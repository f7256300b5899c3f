/*
 * Holds the parameters for one passport API call described by an ApiSet.ApiInfo and turns the
 * response body into a BaseData subtype. Each subclass passes its own class, its response class
 * and its descriptor, so the setters return the concrete type and can be chained. A caller adds
 * values with addParam, runs checkRequiredParams against the descriptor's requiredParams, then
 * passes the returned body to createResponse. The extra parameters are kept in a separate map that
 * is replaced as a whole, never merged.
 */
package com.sohu.passport.core.request;

import android.text.TextUtils;

import com.sohu.passport.common.ApiSet;
import com.sohu.passport.common.BaseData;
import com.sohu.passport.exception.ParamsException;
import com.sohu.passport.exception.ResultException;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class ApiRequest<T extends ApiRequest<?, ?>, B extends BaseData> {

    // this, typed as the concrete subclass so the setters can be chained
    private final T self;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, String> extraParams = new HashMap<>();
    private final Constructor<B> responseConstructor;
    public ApiSet.ApiInfo apiInfo;

    public ApiRequest(Class<T> requestClass, Class<B> responseClass, ApiSet.ApiInfo apiInfo) throws NoSuchMethodException {
        // cast throws ClassCastException unless requestClass is the runtime class of this object
        // or one of its supertypes.
        this.self = requestClass.cast(this);
        // Only a public constructor taking exactly one String is found. Looking it up once here
        // means a response class without one fails at request construction with
        // NoSuchMethodException, not at createResponse.
        this.responseConstructor = responseClass.getConstructor(new Class[]{String.class});
        this.apiInfo = apiInfo;
    }

    public void checkRequiredParams() throws ParamsException {
        // Only the presence of a key is checked. Because addParam drops null or empty values, a
        // required parameter set to "" still counts as missing.
        for (String paramName : this.apiInfo.requiredParams) {
            if (!this.params.containsKey(paramName)) {
                throw new ParamsException(" require " + paramName + " for " + this.apiInfo.name);
            }
        }
    }

    public T setExtraParams(HashMap<String, String> extraParams) {
        // The caller's map reference is stored as given, so later changes the caller makes to that
        // map show up in this request.
        this.extraParams = extraParams;
        return this.self;
    }

    public T addParam(String key, String value) {
        // An empty or null key or value is skipped silently. A repeated key overwrites the earlier
        // value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.params.put(key, value);
        }
        return this.self;
    }

    public String getApiName() {
        return this.apiInfo.name;
    }

    public B createResponse(String body) throws ResultException {
        try {
            // Any failure, including an exception thrown inside B's constructor (which reflection
            // wraps in InvocationTargetException), becomes a ResultException carrying only the
            // caught exception's message.
            return this.responseConstructor.newInstance(new Object[]{body});
        } catch (Exception e) {
            throw new ResultException(e.getMessage());
        }
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public HashMap<String, String> getExtraParams() {
        return this.extraParams;
    }
}
