// Stand-in for the maker's log library (qflog, not public): appends formatted lines to the policy's
// log file and uploads the file (zipped if asked) with its fields to the log endpoint.
package qflog;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import upload.UploadCallback;
import upload.UploadRequest;

public class QfLogPolicy {

    public static final String UPLOAD_URL = "https://stat.example/log/upload.android";
    private static final String TAG = "QfLog";

    private final LogPolicyBuilder policy;

    public QfLogPolicy(LogPolicyBuilder policy) {
        this.policy = policy;
    }

    public synchronized void addLog(String log) {
        if (!policy.enabled || policy.logPath == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        String line = String.format(policy.format.replace("#time#", time), log);
        if (policy.debug) {
            Log.d(TAG, line);
        }
        File file = new File(policy.logPath);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(line);
        } catch (IOException e) {
            Log.e(TAG, "write " + file, e);
        }
    }

    /**
     * Moves the log aside (a later policy of the same path starts a new file) and posts it; the
     * copy is deleted once the post has ended.
     */
    public synchronized void upload() {
        File log = policy.logPath == null ? null : new File(policy.logPath);
        if (!policy.enabled || log == null || !log.exists()) {
            return;
        }
        File sent = new File(log.getPath() + "." + System.currentTimeMillis());
        try {
            if (!log.renameTo(sent)) {
                throw new IOException("rename " + log);
            }
            if (policy.zip) {
                File zip = new File(sent.getPath() + ".zip");
                zip(sent, log.getName(), zip);
                sent.delete();
                sent = zip;
            }
        } catch (IOException e) {
            Log.e(TAG, "upload " + log, e);
            return;
        }
        File file = sent;
        UploadRequest request = UploadRequest.upload(UPLOAD_URL, file);
        put(request, "type", String.valueOf(policy.type));
        put(request, "version", policy.version);
        put(request, "uid", policy.uid);
        put(request, "anchorId", policy.anchorId);
        put(request, "netType", policy.netType);
        request.start(new UploadCallback<Object>() {
            @Override
            public void onFinish() {
                file.delete();
            }
        });
    }

    private static void put(UploadRequest request, String key, String value) {
        if (value != null) {
            request.requestBuilder().params.put(key, value);
        }
    }

    private static void zip(File src, String name, File dest) throws IOException {
        try (InputStream in = new FileInputStream(src);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
            out.putNextEntry(new ZipEntry(name));
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.closeEntry();
        }
    }
}
