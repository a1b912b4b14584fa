package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvomex.securityantivirus.CoraApplication;

/**
 * The app's settings in one SharedPreferences file: scan and optimization times, the rated flag
 * and the pending rate dialog.
 */
public class PrefsManager {
    private static final String PREFS_NAME = "cora_settings";
    private static final String KEY_LAST_SCAN = "last_scan";
    private static final String KEY_LAST_OPTIMIZE = "last_optimize";
    private static final String KEY_RATED = "rated";
    // OptimizationActivity.resolve() tests this key with getPrefs().contains(...): it is absent
    // until the first optimization, which makes the rate dialog pending once.
    private static final String KEY_RESOLVE_RATE = "reslove_rate";

    private static final long RECENT_SCAN_MS = 24 * 60 * 60 * 1000L;
    private static final long OPTIMIZED_MS = 30 * 60 * 1000L;

    private static PrefsManager instance;

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public static PrefsManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Like BooleanPrefs, reads the application's preferences through CoraApplication, so the one
     * instance never keeps an old context.
     */
    public SharedPreferences getPrefs() {
        return CoraApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ScanActivity records each scan.
    public void setLastScan(long time) {
        getPrefs().edit().putLong(KEY_LAST_SCAN, time).apply();
    }

    public boolean isNeverScanned() {
        return !getPrefs().contains(KEY_LAST_SCAN);
    }

    // True while the last scan is under 24 hours old.
    public boolean hasRecentScan() {
        return System.currentTimeMillis() - getPrefs().getLong(KEY_LAST_SCAN, 0) < RECENT_SCAN_MS;
    }

    public void setLastOptimize(long time) {
        getPrefs().edit().putLong(KEY_LAST_OPTIMIZE, time).apply();
    }

    // True while the last optimization is under 30 minutes old.
    public boolean isOptimized() {
        return System.currentTimeMillis() - getPrefs().getLong(KEY_LAST_OPTIMIZE, 0) < OPTIMIZED_MS;
    }

    public boolean isScanDone() {
        return isOptimized();
    }

    public boolean isRated() {
        return getPrefs().getBoolean(KEY_RATED, false);
    }

    public void setRated(boolean rated) {
        getPrefs().edit().putBoolean(KEY_RATED, rated).apply();
    }

    public void setResolveRate(boolean resolveRate) {
        getPrefs().edit().putBoolean(KEY_RESOLVE_RATE, resolveRate).apply();
    }

    public boolean isRateDialogPending() {
        return getPrefs().getBoolean(KEY_RESOLVE_RATE, false);
    }

    public void setRateDialogPending(boolean pending) {
        setResolveRate(pending);
    }
}
