/*
 * Static helpers that save and load one boolean in the app's default shared preferences. They
 * always use the context from CoraApplication.getContext(), so the context argument does not
 * choose the preference file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class BooleanPrefs {
    public static void saveBoolean(final Context context, final String key, final boolean booleanValue) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext()).edit();
        editor.putBoolean(key, booleanValue);
        // commit() writes synchronously. apply() writes in the background and exists only from API
        // level 9 (Gingerbread), so older devices take the commit path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) editor.commit();
        else editor.apply();
    }

    public static boolean loadBoolean(final Context context, final String key, final boolean defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext());
        // Returns defaultValue when the key has never been saved.
        return prefs.getBoolean(key, defaultValue);
    }
}
