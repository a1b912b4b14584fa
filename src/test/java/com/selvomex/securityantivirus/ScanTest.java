/*
 * Robolectric tests of the quick scan. Fake packages, running processes and a stale saved threat
 * list are set up, and ScanActivity's timed steps are driven by moving the main looper clock. The
 * tests then check what AppScanner left in its static results, in AppUtils.threatCount and in the
 * saved MenaceStore. They also check the status title that MainActivity picks from the result
 * count and the last scan and optimize times. setUp registers one dangerous and one normal
 * permission so the scan can tell them apart; tearDown resets the static scan state that tests
 * share.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.provider.Settings;

import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.ac.OptimizationActivity;
import com.selvomex.securityantivirus.ac.ScanActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppScanner;
import unnamed.AppThreat;
import unnamed.AppUtils;
import unnamed.KeyedValue;
import unnamed.MenaceStore;
import unnamed.PrefsManager;
import unnamed.UsbProblem;
import unnamed.UserWhitelist;

/**
 * Quick scan: the scan button through ScanActivity's three steps, AppScanner's rules and the
 * main screen's status.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Registered in setUp as dangerous; this is the permission the scan keeps on a threat.
     */
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * Registered in setUp as normal; the first test expects the scan to leave it off the threat.
     */
    private static final String INTERNET = "android.permission.INTERNET";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Protection levels must be in the package manager before any scan, or the scan would have
        // no level to read for these names.
        permission(CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        permission(INTERNET, PermissionInfo.PROTECTION_NORMAL);
    }

    @After
    public void tearDown() {
        AppScanner.results = new ArrayList<>();
        // threatCount is static as well and is set by the scan.
        AppUtils.threatCount = 0;
    }

    private void permission(String name, int level) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = level;
        shadowOf(app.getPackageManager()).addPermissionInfo(info);
    }

    /**
     * A null installer marks the package as sideloaded; com.android.vending is the Play Store's
     * package name.
     */
    private void install(String name, String installer, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(name, installer);
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void scanButtonRunsThreeStepsIntoOptimization() {
        // Only this sideloaded package is expected to become a threat; the Play install with only
        // INTERNET is not.
        install("com.side.loaded", null, CAMERA, INTERNET);
        install("com.from.play", "com.android.vending", INTERNET);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other", 2, new String[]{"com.other"});
        ActivityManager am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        // Keeps the test app's own process first and adds one other process; the booster step
        // later shows a count of 1.
        shadowOf(am).setProcesses(Arrays.asList(am.getRunningAppProcesses().get(0), other));
        // A saved entry for a package that is not installed; the final check proves the scan
        // replaces the saved set instead of merging into it.
        MenaceStore stale = new MenaceStore(app);
        stale.add(new AppThreat("com.removed"));
        stale.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mButtonScan.performClick();
        // Else every idle runs the scan's animation frames, moving the clock past the steps.
        ShadowChoreographer.setPaused(true);
        // The intent comes from the main screen's scan button, so ScanActivity starts as that
        // click requested.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1/3", scan.tvStep.getText().toString());
        // Each second of clock moves the scan one step: after 1 s the booster count is 1 and the
        // label switches to threats, after 2 s the threat count is 1 and the step reads 3/3, after
        // 3 s privacy is 1, and after 4 s optimization starts.
        idle(1000);
        assertEquals("1", scan.tvBooster.getText().toString());
        assertEquals(app.getString(R.string.threats), scan.tvLoading.getText().toString());
        idle(1000);
        assertEquals("1", scan.tvThreat.getText().toString());
        assertEquals("3/3", scan.tvStep.getText().toString());
        idle(1000);
        assertEquals("1", scan.tvPrivacy.getText().toString());
        idle(1000);

        // The start is read from the application's queue, not from the activity's.
        assertEquals(OptimizationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        // A finished scan clears the never-scanned flag.
        assertFalse(PrefsManager.getInstance(app).isNeverScanned());
        assertEquals(1, AppUtils.threatCount);
        AppThreat threat = (AppThreat) AppScanner.results.get(0);
        assertEquals("com.side.loaded", threat.getPackageName());
        assertEquals(Collections.singleton(new KeyedValue(CAMERA, 1)), threat.getPermissions());
        // The set holds one element equal to value 1, and that same element also matches value 0,
        // so KeyedValue equality does not depend on the value.
        assertTrue(threat.getPermissions().contains(new KeyedValue(CAMERA, 0)));
        // The saved store now holds exactly the current results, so com.removed is gone.
        assertEquals(new HashSet<>(AppScanner.results), new MenaceStore(app).getItems());
    }

    private String statusWith(int sideloaded) {
        // Names restart at com.app0, so a later call replaces the earlier packages, and the
        // installed count equals the argument: 5, then 19, 20, 21.
        for (int i = 0; i < sideloaded; i++) install("com.app" + i, null);
        return Robolectric.buildActivity(MainActivity.class).setup().get().textMessageTitle.getText().toString();
    }

    @Test
    public void mainStatusFollowsResultCountAndScanAge() {
        PrefsManager prefs = PrefsManager.getInstance(app);
        long now = System.currentTimeMillis();
        String safe = app.getString(R.string.main_safe);
        String red = app.getString(R.string.main_not_safe);
        // 25 h = 90,000,000 ms, more than a day old, so even 5 results give the not-safe title.
        prefs.setLastScan(now - 25 * 60 * 60 * 1000L);
        assertEquals(red, statusWith(5));
        prefs.setLastScan(now);
        assertEquals(safe, statusWith(19));
        // With a fresh scan the title stays safe at 19 sideloaded apps but switches to the
        // never-scanned warning at 20.
        assertEquals(app.getString(R.string.main_never_warning), statusWith(20));
        prefs.setLastOptimize(now);
        // A fresh optimize time brings back the safe title even with 21 apps.
        assertEquals(safe, statusWith(21));
    }

    @Test
    public void usbDebuggingIsReportedUnlessWhitelisted() {
        // ADB is off by default, so the USB problem does not apply yet.
        assertFalse(new UsbProblem().isApplicable(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        install("com.side.loaded", null);
        AppScanner.scan(app);
        assertTrue(AppScanner.results.contains(new UsbProblem()));

        UserWhitelist whitelist = new UserWhitelist(app);
        whitelist.add(new UsbProblem());
        whitelist.save();
        // The whitelist is saved before this scan, so the scan reads the USB problem as excluded
        // and only the sideloaded app remains.
        AppScanner.scan(app);
        assertEquals(Collections.singletonList(new AppThreat("com.side.loaded")), AppScanner.results);
    }
}
