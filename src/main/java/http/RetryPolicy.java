package http;

import com.sohu.qyx.common.net.HttpRequest;

/**
 * Decides what happens after a request fails.
 */
public interface RetryPolicy {
    /**
     * @return true to give up and report the failure, false when a retry has been arranged
     */
    boolean retryOnFail(Throwable error);

    void onCreateRequest(HttpRequest request);
}
