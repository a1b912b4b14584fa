package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;

public class IntPrefs {
    @SuppressLint("NewApi")
    public static void saveInt(final Context context, final String key, final int intValue) {
        final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b()).edit();
        prefs.putInt(key, intValue);
        if (Build.VERSION.SDK_INT < 9) prefs.commit();
        else prefs.apply();
    }

    public static int loadInt(final Context context, final String key, final int defaultValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoraApplication.b());
        return prefs.getInt(key, defaultValue);
    }
}
