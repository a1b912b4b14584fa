package com.selvomex.securityantivirus.lock.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.selvomex.securityantivirus.lock.MainLockActivity;
import com.selvomex.securityantivirus.lock.model.ModelTheme;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.LockScreenView;
import unnamed.PatternUnlockLayout;
import unnamed.StringPrefs;
import unnamed.ThemeInfo;

/**
 * Shows the PIN or pattern lock over the locked apps. About once a second it reads which app came
 * to the front (usage events); when that app is locked and was not unlocked since it came there,
 * the lock is added as an overlay window. The lock layouts, which have no activity here, call
 * dismissLock / stopLock to remove it.
 */
public class LockServices extends Service {
    public static final String KEY_LOCKED_PACKAGES = "lockedPackages";
    private static final long CHECK_INTERVAL_MS = 1000L;

    // The running service, for the static calls of the lock layouts.
    private static LockServices instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private UsageStatsManager usageStatsManager;
    private long lastQueryTime;
    // The app in front, as the usage events last told.
    private String foregroundPackage;
    // Unlocked until another app comes to the front.
    private String unlockedPackage;
    private View lockView;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The package names the user locked (a copy: change them with setPackageLocked). */
    public static Set<String> getLockedPackages(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_LOCKED_PACKAGES, Collections.<String>emptySet()));
    }

    public static void setPackageLocked(Context context, String packageName, boolean locked) {
        Set<String> packages = getLockedPackages(context);
        if (locked) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        prefs(context).edit().putStringSet(KEY_LOCKED_PACKAGES, packages).apply();
    }

    /** Removes the lock overlay, if one is shown. */
    public static void dismissLock(Context context) {
        if (instance != null) {
            instance.removeLock();
        }
    }

    public static void stopLock(Context context) {
        dismissLock(context);
    }

    /** The package stays unlocked while it is in front. */
    public static void onPackageUnlocked(String packageName) {
        if (instance != null) {
            instance.unlockedPackage = packageName;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        lastQueryTime = System.currentTimeMillis() - CHECK_INTERVAL_MS;
        handler.post(checkTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        removeLock();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkForeground() {
        String packageName = readForegroundPackage();
        if (packageName != null && !packageName.equals(foregroundPackage)) {
            // Another app came to the front: the last one unlocked is locked again.
            foregroundPackage = packageName;
            unlockedPackage = null;
            removeLock();
        }
        // A lock removed without an unlock (too many wrong patterns) comes back.
        if (lockView == null && foregroundPackage != null && !foregroundPackage.equals(unlockedPackage)
                && getLockedPackages(this).contains(foregroundPackage)) {
            showLock(foregroundPackage);
        }
    }

    // The package of the last app that came to the front since the previous check, or null.
    private String readForegroundPackage() {
        long now = System.currentTimeMillis();
        UsageEvents events = usageStatsManager.queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String packageName = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    private void showLock(String packageName) {
        // Without the overlay permission no window can be added; the home sends the user to it.
        if (!Settings.canDrawOverlays(this)) return;
        ModelTheme theme = ThemeInfo.getTheme();
        if (MainLockActivity.isPatternLock(this)) {
            PatternUnlockLayout.applyTheme(null, this, theme.getThemePackage() + theme.getThemeName());
            Intent intent = new Intent(PatternUnlockLayout.ACTION_COMPARE_PATTERN)
                    .putExtra("extra_package", packageName);
            lockView = new PatternUnlockLayout(this, null, theme, intent, MainLockActivity.LOCK_TYPE_PATTERN);
        } else {
            Intent intent = new Intent()
                    .putExtra("extra_password", StringPrefs.loadString(this, "keyPassword", null))
                    .putExtra("extra_package", packageName);
            lockView = new LockScreenView(this, null, theme, intent, MainLockActivity.LOCK_TYPE_PIN);
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        windowManager.addView(lockView, params);
    }

    private void removeLock() {
        if (lockView != null) {
            windowManager.removeView(lockView);
            lockView = null;
        }
    }
}
