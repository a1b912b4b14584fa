/*
 * A service that is both started and bound. onCreate registers a receiver for newly added packages
 * and fills the list of running apps. Each start command refills that list, and a start with
 * ACTION_UPDATE_DATA also checks every installed package. Bound clients reach the service through
 * LocalBinder and read the scanner and that list; getIssues hands out the same list object that
 * the service clears and refills. A package is reported with a notification only when its name is
 * in NotificationHelper.packageNames.
 */
package com.selvomex.securityantivirus.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Debug;
import android.os.IBinder;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.AppManagerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppScanner;
import unnamed.NotificationHelper;

/**
 * Keeps the running apps for the optimization screen, the scanner, and warns about installed
 * packages that are on the malware list.
 */
public class MonitorShieldService extends Service {
    public static final String ACTION_UPDATE_DATA = "com.selvomex.securityantivirus.ACTION_UPDATE_DATA";

    /**
     * Returned by onBind, so a client in this process can cast it to LocalBinder and call
     * getService.
     */
    private final IBinder binder = new LocalBinder();
    private final AppScanner scanner = new AppScanner();
    /**
     * Filled by collectRunningApps with one AppItem per running process of another app, and
     * cleared at the start of each refill.
     */
    private final List<AppItem> issues = new ArrayList<>();

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data of a package broadcast is a URI such as package:com.example.app, so its
            // scheme-specific part is the bare package name.
            if (intent.getData() != null) checkPackage(intent.getData().getSchemeSpecificPart());
        }
    };

    public class LocalBinder extends Binder {
        public MonitorShieldService getService() {
            return MonitorShieldService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper.init(this);
        // Package broadcasts carry a package: data URI, and a filter without a matching data
        // scheme would not receive them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        collectRunningApps();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        collectRunningApps();
        // A restart of the sticky service delivers a null intent, so in that case only the running
        // list is refreshed.
        if (intent != null && ACTION_UPDATE_DATA.equals(intent.getAction())) {
            for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
                checkPackage(info.packageName);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public AppScanner getScanner() {
        return scanner;
    }

    public List<AppItem> getIssues() {
        return issues;
    }

    private void checkPackage(String packageName) {
        // Names that are not on the list are ignored, so installing an ordinary app shows nothing.
        if (!NotificationHelper.packageNames.contains(packageName)) return;
        String title = getString(R.string.malware_notification_title);
        String text = getString(R.string.malware_notification_text, packageName);
        // The hash of the package name is the notification id, so the same package always gets the
        // same id.
        NotificationHelper.showNotification(this, packageName.hashCode(), R.mipmap.ic_launcher, title, title, text,
                new Intent(this, AppManagerActivity.class));
    }

    private void collectRunningApps() {
        issues.clear();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        PackageManager packageManager = getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; the list then stays empty after the clear above.
        if (processes == null) return;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the first package of each process is used, and this app's own process is
            // skipped.
            String packageName = process.pkgList[0];
            if (packageName.equals(getPackageName())) continue;
            AppItem item = new AppItem(0, packageName);
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                item.setTitle(packageManager.getApplicationLabel(info).toString());
                item.setIcon(packageManager.getApplicationIcon(info));
            } catch (PackageManager.NameNotFoundException e) {
                item.setTitle(packageName);
            }
            // One pid is passed in, so at most one entry comes back; getTotalPss is in kilobytes,
            // and the size is 0 when nothing is returned.
            Debug.MemoryInfo[] memory = activityManager.getProcessMemoryInfo(new int[]{process.pid});
            item.setSize(memory == null || memory.length == 0 ? 0 : memory[0].getTotalPss());
            issues.add(item);
        }
    }
}
