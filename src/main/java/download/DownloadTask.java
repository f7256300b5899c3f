/*
 * Fetches a URL into a file. start enqueues a GET on QFHttp's OkHttp client. On response, it
 * checks the status, posts callback.onPrepared through http.post and blocks for its answer, then
 * writes the body unless told to skip. Every path ends by posting onFinish: after onSuccess, after
 * a skip with nothing else, or after onDownloadFail.
 */
package download;

import com.sohu.qianfan.qfhttp.base.QFHttp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.FutureTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads one URL into a file.
 */
public class DownloadTask {
    private final String url;
    private final File file;

    private DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static DownloadTask create(String url, String path) {
        return new DownloadTask(url, new File(path));
    }

    public static DownloadTask create(String url, File file) {
        return new DownloadTask(url, file);
    }

    /**
     * Downloads here always start from the first byte.
     */
    public DownloadTask setResumable(boolean resumable) {
        // The flag is ignored and the task is returned for chaining.
        return this;
    }

    /**
     * @param force unused: whether the file is fetched again is left to callback.onPrepared
     */
    public void start(DownloadCallback callback, boolean force) {
        QFHttp http = QFHttp.getInstance();
        http.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                http.post(() -> {
                    callback.onDownloadFail(e, null);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is thrown so the catch below reports it together with
                        // the response.
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    // contentLength is -1 when the server does not send the size.
                    long length = response.body().contentLength();
                    FutureTask<Boolean> prepared = new FutureTask<>(() -> callback.onPrepared(file.getName(), length));
                    http.post(prepared);
                    // get blocks this OkHttp worker thread until the posted task has run. An
                    // exception thrown in onPrepared arrives here as an ExecutionException and is
                    // reported as a failure.
                    if (!prepared.get()) {
                        // The result of mkdirs is ignored; if the folder is missing, opening the
                        // sink fails and that is reported.
                        file.getParentFile().mkdirs();
                        // try-with-resources closes the sink whether or not writeAll throws.
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(response.body().source());
                        }
                        http.post(() -> callback.onSuccess(file));
                    }
                    http.post(callback::onFinish);
                } catch (Exception e) {
                    http.post(() -> {
                        callback.onDownloadFail(e, response);
                        callback.onFinish();
                    });
                } finally {
                    // The response is closed on every path, including the skip.
                    response.close();
                }
            }
        });
    }
}
