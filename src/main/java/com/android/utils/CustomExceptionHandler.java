/*
 * Logs an uncaught exception under the activity's simple class name, then passes it on unchanged.
 */
package com.android.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was installed before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;
    private final String tag;

    public CustomExceptionHandler(Activity activity) {
        // Captured at construction, so an instance built before it is installed as the default
        // chains to the earlier handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        tag = activity.getClass().getSimpleName();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(tag, "Uncaught exception in thread " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
