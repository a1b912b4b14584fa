// Stand-in for a second analytics service: every event is written to the log.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    private static Analytics instance;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) instance = new Analytics();
        return instance;
    }

    public void logEvent(String name) {
        Log.i("Analytics", "event " + name);
    }
}
