package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class BooleanPrefs {
    public static void saveBoolean(final Context context, final String key, final boolean booleanValue) {
        final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b()).edit();
        prefs.putBoolean(key, booleanValue);
        if (Build.VERSION.SDK_INT < 9) prefs.commit();
        else prefs.apply();
    }

    public static boolean loadBoolean(final Context context, final String key, final boolean defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b());
        return prefs.getBoolean(key, defaultValue);
    }
}
