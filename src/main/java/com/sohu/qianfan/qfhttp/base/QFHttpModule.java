package com.sohu.qianfan.qfhttp.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sohu.qyx.common.net.ResultBean;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import request.RequestBuilder;

/**
 * An app's hooks into every request QFHttp sends. The app names its subclass in the manifest:
 * {@code <meta-data android:name="<module class>" android:value="QFHttpModule"/>}.
 */
public class QFHttpModule {

    public <E extends QFHttpModule> void configDefaultBuilder(RequestBuilder<E> builder) {
    }

    public <E extends QFHttpModule> void onBuilderCreated(RequestBuilder<E> builder) {
    }

    public OkHttpClient.Builder onOkHttpBuildCreate(QFHttp.QFHttpType clientType, OkHttpClient.Builder builder) {
        return builder;
    }

    /**
     * Fills result from the response JSON, parsing data as typeOfT.
     */
    public <T> boolean customDeserialize(ResultBean<T> result, JsonObject jsonObj, Gson gson, Type typeOfT) {
        return false;
    }

    /**
     * Adds the headers every request carries.
     */
    public boolean getHeaders(Map<String, String> originalHeader) {
        return false;
    }

    /**
     * Adds the parameters every request carries.
     */
    public boolean getParams(TreeMap<String, String> originalParams) {
        return false;
    }
}
