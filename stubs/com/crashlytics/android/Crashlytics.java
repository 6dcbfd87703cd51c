/*
 * Stand-in for Fabric's Crashlytics kit, a crash-reporting service that no registry serves:
 * a non-fatal report is written to the log instead of being sent.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
