package com.meltara.basis.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A task that collects on its own background thread and reports on the UI thread.
 */
public abstract class BaseTask {

    /** True from the start of a run until it succeeds, fails, is stopped or released. */
    protected volatile boolean running;
    protected Handler mBackgroundHandler;
    protected final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private HandlerThread backgroundThread;

    protected void startBackgroundThread() {
        backgroundThread = new HandlerThread(getClass().getSimpleName());
        backgroundThread.start();
        mBackgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Ends the thread once the tasks already queued have run; does nothing when it is not started.
     */
    protected void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        backgroundThread.quitSafely();
        backgroundThread = null;
        mBackgroundHandler = null;
    }
}
