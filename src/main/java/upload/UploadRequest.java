package upload;

import com.sohu.qyx.common.net.HttpRequest;

import java.io.File;

/**
 * Posts one file (form part "file") together with the common parameters.
 */
public class UploadRequest extends HttpRequest {

    private UploadRequest(String url, File file) {
        super("POST", url, null);
        requestBuilder().file = file;
    }

    public static UploadRequest upload(String url, File file) {
        return new UploadRequest(url, file);
    }

    public void start(UploadCallback<?> callback) {
        enqueue(callback);
    }
}
