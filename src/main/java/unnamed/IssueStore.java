package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items ignored by the last optimization: kept in memory, and their package names in preferences.
 */
public class IssueStore {
    private static final String KEY_IGNORED = "ignored_packages";

    public static List<ScanItem> ignoredItems = new ArrayList<>();

    public static void clearIgnored(Context context) {
        PrefsManager.getInstance(context).getPrefs().edit().remove(KEY_IGNORED).apply();
    }

    public static void addIgnored(Context context, String packageName) {
        SharedPreferences prefs = PrefsManager.getInstance(context).getPrefs();
        Set<String> ignored = new HashSet<>(prefs.getStringSet(KEY_IGNORED, new HashSet<String>()));
        ignored.add(packageName);
        prefs.edit().putStringSet(KEY_IGNORED, ignored).apply();
    }
}
