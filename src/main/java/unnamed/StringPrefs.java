/*
 * Saves and loads strings in the application's default SharedPreferences; both methods reach them
 * through CoraApplication's context, whatever context is passed in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class StringPrefs {
    public static void saveString(final Context context, final String key, final String stringValue) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext()).edit();
        editor.putString(key, stringValue);
        // apply() first appeared in Gingerbread, so older versions commit synchronously, while
        // newer ones apply and write in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) editor.commit();
        else editor.apply();
    }

    public static String loadString(final Context context, final String key, final String defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext());
        return prefs.getString(key, defaultValue);
    }
}
