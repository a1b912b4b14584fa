package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick scan: an AppThreat per user-installed app worth reporting, then the applicable system
 * problems, less what the user whitelisted. The last results are kept in MenaceStore.
 */
public class AppScanner {

    public static List<Problem> results = new ArrayList<>();

    public static void scan(Context context) {
        PackageManager packageManager = context.getPackageManager();
        UserWhitelist whitelist = new UserWhitelist(context);
        List<Problem> found = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())) continue;
            AppThreat threat = new AppThreat(info.packageName);
            threat.setGplayInstalled("com.android.vending".equals(packageManager.getInstallerPackageName(info.packageName)));
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(packageManager, permission)) threat.addPermission(new KeyedValue(permission, 1));
                }
            }
            if (threat.needsReport()) found.add(threat);
        }
        Problem[] systemProblems = {new UnknownAppProblem(), new UsbProblem()};
        for (Problem problem : systemProblems) {
            if (problem.isApplicable(context)) found.add(problem);
        }
        found.removeAll(whitelist.getItems());
        results = found;

        MenaceStore store = new MenaceStore(context);
        store.getItems().clear();
        store.addAll(found);
        store.save();
    }

    private static boolean isDangerous(PackageManager packageManager, String permission) {
        try {
            PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int getIssueCount() {
        return results.size();
    }
}
