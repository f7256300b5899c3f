package com.sohu.passport.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (always posted, never inline) or in the background: a shared pool,
 * or a thread of its own.
 */
public final class ThreadHelper {

    private static final ThreadHelper INSTANCE = new ThreadHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService background = Executors.newCachedThreadPool();

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void doInMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void doInBackGround(Runnable runnable) {
        background.execute(runnable);
    }

    public void doInNewBackGround(Runnable runnable) {
        new Thread(runnable).start();
    }
}
