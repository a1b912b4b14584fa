package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvomex.securityantivirus.CoraApplication;
import com.selvomex.securityantivirus.lock.model.ModelTheme;

/**
 * The saved lock-screen theme, read statically. Until a theme is saved it is this app's built-in
 * "3. Dark" theme.
 */
public class ThemeInfo {
    public static final String DEFAULT_THEME_NAME = "3. Dark";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CoraApplication.getContext());
    }

    public static String getThemePackage() {
        return prefs().getString("themePackage", CoraApplication.getContext().getPackageName());
    }

    public static String getThemeName() {
        return prefs().getString("themeName", DEFAULT_THEME_NAME);
    }

    /** Built into this app (true) or taken from the theme's own package. */
    public static boolean isBuiltInTheme() {
        return prefs().getBoolean("themeBuiltIn", true);
    }

    public static boolean isBlurTheme() {
        return prefs().getBoolean("themeBlur", false);
    }

    public static boolean hasStatusBarColor() {
        return prefs().getBoolean("themeStatusBarColor", false);
    }

    public static boolean isTransparentStatusBar() {
        return prefs().getBoolean("themeTransparentStatusBar", false);
    }

    /** The saved theme as the lock views take it. */
    public static ModelTheme getTheme() {
        return new ModelTheme(getThemePackage(), getThemeName(), isBuiltInTheme(), isTransparentStatusBar());
    }
}
