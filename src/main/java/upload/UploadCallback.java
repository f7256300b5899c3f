package upload;

import com.sohu.qyx.common.net.ResponseCallback;

/**
 * Hears an UploadRequest; the server's answer is parsed as for any request.
 */
public abstract class UploadCallback<T> extends ResponseCallback<T> {
}
