package request;

import com.sohu.qianfan.qfhttp.base.QFHttpModule;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * What one HttpRequest sends; the module adjusts it when it is created, a retry may change url.
 */
public class RequestBuilder<E extends QFHttpModule> {
    public final String method;
    public String url;
    public final TreeMap<String, String> params = new TreeMap<>();
    public File file;
    public boolean jsonBody;
    public boolean cacheEnabled = true;
    public boolean keepAlive;

    public RequestBuilder(String method, String url, Map<String, String> params) {
        this.method = method;
        this.url = url;
        if (params != null) {
            this.params.putAll(params);
        }
    }
}
