/*
 * Robolectric tests of the app-lock home and LockServices. setUp stores a password hash and
 * registers one launcher app, "Game". Each test sets usage-stats access, opens the home past its
 * PIN and clicks Game's row. The first test then creates the service, feeds foreground events and
 * looks for a BaseLockLayout among the shadow window manager's views. The second test checks the
 * usage-access detour and that a second click turns the service off.
 */
package com.selvomex.securityantivirus;

import static android.app.Activity.RESULT_OK;
import static com.selvomex.securityantivirus.LockScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.selvomex.securityantivirus.lock.MainLockActivity;
import com.selvomex.securityantivirus.lock.service.LockServices;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.BaseLockLayout;
import unnamed.BooleanPrefs;
import unnamed.StringPrefs;

/** The app-lock home's switches, and LockServices' overlay over the locked app. */
@RunWith(RobolectricTestRunner.class)
// LockServices reads the clock the looper advances.
@Config(instrumentedPackages = "com.selvomex.securityantivirus.lock.service")
public class AppLockTest {
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockServices> service;

    @Before
    public void setUp() {
        // The typing later in the test shows that "7890" unlocks against this hash and "1111" does
        // not.
        StringPrefs.saveString(app, "keyPassword", LockScreensTest.HASH_7890);
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = GAME;
        game.activityInfo.name = GAME + ".Main";
        game.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), game);
        // Granted so that the lock may be added as an overlay window.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Only the first test builds a service, so this check is needed.
        if (service != null) service.destroy();
    }

    // The home past its PIN.
    private MainLockActivity openHome() {
        MainLockActivity home = Robolectric.setupActivity(MainLockActivity.class);
        // The home first starts its PIN screen; answering that start with RESULT_OK lets the home
        // in, and idling runs whatever it posted afterwards.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private static void clickGameRow(MainLockActivity home) {
        RecyclerView list = home.findViewById(R.id.lock_app_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their label text, because a RecyclerView child's index need not
            // equal its adapter position.
            if (LockScreensTest.text(row, R.id.lock_app_name).equals("Game")) row.performClick();
        }
    }

    // The app comes to the front; a second later the service has looked.
    private void toFront(String packageName) {
        // The event is stamped with the shadow clock's time; idling one second moves that clock,
        // which the @Config instrumentation makes LockServices read, and runs what the service
        // posted meanwhile.
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(packageName, ShadowSystem.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The lock LockServices added as a window, or null.
    private View overlay() {
        View lock = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            // Keeps the last BaseLockLayout found, so null means that no lock window is attached.
            if (view instanceof BaseLockLayout) lock = view;
        }
        return lock;
    }

    private void usageAccess(int mode) {
        // MODE_ALLOWED or MODE_IGNORED for this app's own uid and package decides which path the
        // home takes when a row is clicked.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void lockedAppIsCoveredUntilUnlockedWhileInFront() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        MainLockActivity home = openHome();
        clickGameRow(home);
        assertTrue(BooleanPrefs.loadBoolean(app, "enableService", false));
        // With access allowed, locking an app starts LockServices and opens no settings screen.
        assertEquals(LockServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        service = Robolectric.buildService(LockServices.class).create();
        toFront(GAME);
        View lock = overlay();
        type(lock, "1111");
        // A wrong PIN leaves the same overlay in place.
        assertSame(lock, overlay());
        type(lock, "7890");
        assertNull(overlay());
        // Three more seconds with the game still in front do not bring the lock back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(overlay());

        // Leaving for another app and then returning to the game locks it again.
        toFront("com.example.other");
        assertNull(overlay());
        toFront(GAME);
        assertNotNull(overlay());
    }

    @Test
    public void unlockingEveryAppStopsTheServiceAndNoUsageAccessAsksForIt() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        MainLockActivity home = openHome();
        clickGameRow(home);
        // Without usage access, the first click sends the user to the usage-access settings.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        clickGameRow(home);
        // The second click unlocks Game, the only app, so enableService becomes false and the
        // service is stopped.
        assertFalse(BooleanPrefs.loadBoolean(app, "enableService", true));
        assertEquals(LockServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
