package com.android.utils;

import android.os.SystemClock;

/**
 * A second back press within EXIT_DELAY ms of the first may close the app at once.
 */
public class ExitStrategy {

    private static final long EXIT_DELAY = 2000;
    private static long lastBackPress = -EXIT_DELAY;

    /**
     * Records this back press and tells whether the previous one came less than EXIT_DELAY ms
     * before it.
     */
    public static boolean canExit() {
        long now = SystemClock.uptimeMillis();
        boolean canExit = now > lastBackPress && now - lastBackPress < EXIT_DELAY;
        lastBackPress = now;
        return canExit;
    }
}
