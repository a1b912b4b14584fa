package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.selvomex.securityantivirus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AppUtils {
    // Threat count of the last scan; ScanActivity sets it and OptimizationActivity's virus row
    // shows it.
    public static int threatCount;

    // The developer's id on the store.
    private static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";

    /**
     * Opens the package's page in the store app, or on the store's web site when no store app
     * handles it.
     */
    public static void openPlayStore(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    // Opens the developer's page on the store.
    public static void openDevPage(Context context) {
        openStore(context, "market://dev?id=" + DEVELOPER_ID,
                "https://play.google.com/store/apps/dev?id=" + DEVELOPER_ID);
    }

    public static void showFamilyApps(Context context) {
        openDevPage(context);
    }

    private static void openStore(Context context, String storeUri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }

    // Shares the app's store link through a chooser of the apps that take plain text.
    public static void showShareFallback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 0 when the app's own package info can't be read.
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // The "unknown sources" setting: installing apps from outside the store is allowed.
    public static boolean isUnknownSourcesEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    // The security settings screen holds the unknown sources switch.
    public static void openUnknownSourcesSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    // The app's private files folder.
    public static String getDataPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    // Reads an object serialized by writeObject; null when the file is missing or unreadable.
    public static Object readObject(Context context, String fileName) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(getDataPath(context), fileName)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeObject(Context context, Object object, String fileName) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getDataPath(context), fileName)));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }
}
