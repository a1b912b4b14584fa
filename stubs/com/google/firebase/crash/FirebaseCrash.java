// Stand-in for Firebase Crash Reporting: a reported throwable is written to the log.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }
}
