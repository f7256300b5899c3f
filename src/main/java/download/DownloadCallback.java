package download;

import java.io.File;

import okhttp3.Response;

/**
 * Hears a DownloadTask on the main thread.
 */
public abstract class DownloadCallback {

    /**
     * Called once the size is known, before anything is written.
     *
     * @return true to skip the download
     */
    public boolean onPrepared(String fileName, long contentLength) {
        return false;
    }

    public void onSuccess(File file) {
    }

    public void onDownloadFail(Throwable error, Response response) {
    }

    public void onFinish() {
    }
}
