/*
 * Static helpers that save and load one int in the app's default shared preferences. They read and
 * write through CoraApplication.getContext(), not through the context passed in.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class IntPrefs {
    /**
     * The NewApi lint warning is suppressed because the SDK check below only calls apply() on
     * devices where it exists; older ones use commit().
     */
    @SuppressLint("NewApi")
    public static void saveInt(final Context context, final String key, final int intValue) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext()).edit();
        editor.putInt(key, intValue);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) editor.commit();
        else editor.apply();
    }

    public static int loadInt(final Context context, final String key, final int defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext());
        // Returns defaultValue for an unsaved key.
        return prefs.getInt(key, defaultValue);
    }
}
