package com.sohu.passport.utils.http;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.SimpleTimeLimiter;

/**
 * A http request with a timeout.
 */

public class TimedHttpClient extends HttpUrlConnectionClient {

    @Nullable
    @Override
    public String sendPostRequestSync(final String url,
                                      final Map<String, String> headers,
                                      final String postBody) throws Exception {
        // Each request gets its own new single-thread executor, so timed requests do not queue
        // behind one another here.
        return callWithTimeout(
                // supply a async task
                () -> invokeSuperSync(url, headers, postBody));

    }

    /** Runs the task on an executor of its own, shut down once the task is done. */
    private static String callWithTimeout(Callable<String> task) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return SimpleTimeLimiter.create(executor)
                    // fails with an exception after 15 seconds
                    .callWithTimeout(task, 15L, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    /* ------------  invoke super sync ------------ */

    private String invokeSuperSync(String url, Map headers, String postBody) throws Exception {
        // Calls the parent implementation directly, bypassing this timed override, so the task
        // does not wrap itself again.
        return super.sendPostRequestSync(url, headers, postBody);
    }

    @Nullable
    @Override
    public String sendPostRequestSync(final String url,
                                      final Map<String, String> headers,
                                      final Map<String, String> body) throws Exception {
        // The parent's map overload calls the String overload, which dispatches back to the timed
        // override above. Form posts therefore run on a second executor nested in this one, each
        // with its own 15-second limit.
        return callWithTimeout(
                // supply a async task
                () -> invokeSuperSyncWithParams(url, headers, body));

    }

    private String invokeSuperSyncWithParams(String url, Map headers, Map body) throws Exception {
        return super.sendPostRequestSync(url, headers, body);
    }
}
