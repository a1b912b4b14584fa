/*
 * Looks up an installed package's label and icon through the application context's PackageManager,
 * with a fallback for a package that is not installed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.selvomex.securityantivirus.CoraApplication;

/**
 * Label and icon of an installed package, read from the PackageManager.
 */
public class ProblemResources {

    public static String getLabel(String packageName) {
        PackageManager packageManager = CoraApplication.getContext().getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package is labelled with its package name, so callers
            // always get a non-null label.
            return packageName;
        }
    }

    public static Drawable getIcon(String packageName) {
        PackageManager packageManager = CoraApplication.getContext().getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // The icon falls back in the same way, to the system's default activity icon.
            return packageManager.getDefaultActivityIcon();
        }
    }
}
