package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class StringPrefs {
    public static void saveString(final Context context, final String key, final String stringValue) {
        final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b()).edit();
        prefs.putString(key, stringValue);
        if (Build.VERSION.SDK_INT < 9) prefs.commit();
        else prefs.apply();
    }

    public static String loadString(final Context context, final String key, final String defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b());
        return prefs.getString(key, defaultValue);
    }
}
