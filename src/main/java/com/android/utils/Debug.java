/*
 * Thin wrappers around Log.e at error level.
 */
package com.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logging helpers.
 */
public class Debug {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void PrintException(Exception e) {
        // The message is the exception's toString, under the fixed tag "Debug".
        Log.e("Debug", String.valueOf(e), e);
    }

    public static void printStackTrace(Context context, String tag, Exception e) {
        // The message starts with the package name, so entries from this app are easy to pick out.
        Log.e(tag, context.getPackageName() + ": " + e, e);
    }
}
