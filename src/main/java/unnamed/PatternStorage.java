package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The saved pattern (as PatternUnlockLayout encodes it) and the pattern lock's storage settings.
 */
public class PatternStorage {
    public static final String KEY_PATTERN = "pattern";
    public static final String KEY_SAVE_PATTERN = "savePattern";
    public static final String KEY_ENCODER_CLASS = "patternEncoderClass";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void savePattern(Context context, char[] pattern) {
        prefs(context).edit().putString(KEY_PATTERN, new String(pattern)).apply();
    }

    /** The saved pattern, null when none is saved. */
    public static char[] getPattern(Context context) {
        String pattern = prefs(context).getString(KEY_PATTERN, null);
        return pattern != null ? pattern.toCharArray() : null;
    }

    /** Whether a newly created pattern is saved here (true unless turned off). */
    public static boolean isSaveEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SAVE_PATTERN, true);
    }

    /** Name of a CustomPatternEncoder class to encode patterns with, null unless one is set. */
    public static char[] getEncoderClass(Context context) {
        String name = prefs(context).getString(KEY_ENCODER_CLASS, null);
        return name != null ? name.toCharArray() : null;
    }
}
