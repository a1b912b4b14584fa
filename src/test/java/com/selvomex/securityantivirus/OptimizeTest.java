/*
 * Tests the optimization flow against a real MonitorShieldService bound in place of the system's.
 * The test fills the service's issue list, OptimizationActivity shows rows built from it and from
 * AppScanner.results and AppUtils.threatCount, and the optimize button clears the issues. It then
 * shows the boot view, which after a delay starts ResultActivity and finishes. PrefsManager keeps
 * the last-optimize time and the rated flag that decide whether the screen skips straight to the
 * result and whether MainActivity shows its rate dialog. Static scan state is reset after each
 * test.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.ac.OptimizationActivity;
import com.selvomex.securityantivirus.ac.ResultActivity;
import com.selvomex.securityantivirus.ac.ScanActivity;
import com.selvomex.securityantivirus.service.MonitorShieldService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppItem;
import unnamed.AppScanner;
import unnamed.AppUtils;
import unnamed.PrefsManager;
import unnamed.UsbProblem;

/**
 * The optimize job: OptimizationActivity's rows from the bound service, the optimize button, the
 * boot view into ResultActivity, and MainActivity's rate dialog after the first optimization.
 */
@RunWith(RobolectricTestRunner.class)
public class OptimizeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MonitorShieldService service;

    @Before
    public void bindService() {
        // After this, any bindService call naming MonitorShieldService gets this instance's
        // binder, so the activities see the same issue list the test fills.
        service = Robolectric.setupService(MonitorShieldService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MonitorShieldService.class), service.onBind(null));
    }

    @After
    public void resetStatics() {
        // Both are static and set by tests, so they are reset to keep later tests unaffected.
        AppScanner.results = new ArrayList<>();
        AppUtils.threatCount = 0;
    }

    // Two running apps of 2048 and 3072 KB, then the optimization screen as bound to the service.
    private OptimizationActivity openWithApps() {
        // i = 2 and 3 give sizes 2048 and 3072 KB, a total of 5120 KB, which shows as "5MB" with a
        // count of 2.
        for (int i = 2; i <= 3; i++) {
            AppItem item = new AppItem(0, "app.p" + i);
            item.setSize(i * 1024);
            service.getIssues().add(item);
        }
        OptimizationActivity activity = Robolectric.setupActivity(OptimizationActivity.class);
        // Runs the pending main-looper work without moving the clock, so the rows from the bound
        // service are drawn.
        idle(0);
        return activity;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private void optimize(OptimizationActivity activity) {
        activity.findViewById(R.id.reslove_btn).performClick();
        assertEndsInResult(activity);
    }

    // After the boot view: ResultActivity with isWifi 0, and the optimization screen finished.
    private void assertEndsInResult(OptimizationActivity activity) {
        // Five seconds of looper time covers the boot view's delay before ResultActivity starts.
        // The default of -1 tells a missing isWifi extra apart from 0.
        idle(5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("isWifi", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optimizeListsIssuesAndEndsInResult() {
        AppScanner.results.add(new UsbProblem());
        AppUtils.threatCount = 7;
        OptimizationActivity activity = openWithApps();
        ListView list = activity.mListViewIssues;
        // Three rows: freeable memory, the threat count of 7 and the flow row. The single scan
        // result gives "1 issues found".
        assertEquals(3, list.getChildCount());
        assertEquals("5MB", row(list, 0, R.id.issue_value));
        assertEquals("2", row(list, 0, R.id.issue_count));
        assertEquals("7", row(list, 1, R.id.issue_value));
        assertEquals(app.getString(R.string.text_optimization_flow), row(list, 2, R.id.issue_title));
        assertEquals("1 issues found", activity.mTextNumIssues.getText().toString());

        optimize(activity);
        assertTrue(PrefsManager.get(app).isOptimized());
        assertEquals(View.VISIBLE, activity.mBootView.getVisibility());
        // Optimizing empties the service's issue list.
        assertTrue(service.getIssues().isEmpty());
    }

    @Test
    public void noVirusRowWithoutScanResults() {
        ListView list = openWithApps().mListViewIssues;
        // Without scan results the virus row is left out, leaving memory and flow.
        assertEquals(2, list.getChildCount());
        assertEquals(app.getString(R.string.scanning_freeable_memory), row(list, 0, R.id.issue_title));
        assertEquals(app.getString(R.string.text_optimization_flow), row(list, 1, R.id.issue_title));
    }

    @Test
    public void alreadyOptimizedGoesStraightToResult() {
        // A last-optimize time of now counts as already optimized, so the screen skips its issue
        // list.
        PrefsManager.get(app).setLastOptimize(System.currentTimeMillis());
        OptimizationActivity activity = Robolectric.setupActivity(OptimizationActivity.class);
        assertEndsInResult(activity);
        assertEquals(View.GONE, activity.mLayoutInfoIssues.getVisibility());
    }

    @Test
    public void rateDialogOnceAfterFirstOptimization() {
        optimize(openWithApps());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        PrefsManager.get(app).setLastOptimize(0);
        optimize(openWithApps());
        Robolectric.setupActivity(MainActivity.class);
        // A second optimization does not bring the dialog back: the count of dialogs ever shown
        // stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The first dialog's rate button: store page, rated flag.
        dialog.findViewById(R.id.btn_rate).performClick();
        // The first dialog's button still acts after dismissal, and the store intent is started
        // from the first MainActivity.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(PrefsManager.get(app).isRated());
    }

    // Each running process takes 2048 KB.
    @Implements(ActivityManager.class)
    public static class TwoMegabyteProcesses extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo memory = new Debug.MemoryInfo();
            memory.otherPss = 2048;
            return new Debug.MemoryInfo[]{memory};
        }
    }

    @Test
    @Config(shadows = TwoMegabyteProcesses.class)
    public void laterQuickScanListsTheAppsRunningNow() {
        optimize(openWithApps());
        // Backdates the last optimization by 31 minutes so the later scan offers optimization
        // again.
        PrefsManager.get(app).setLastOptimize(System.currentTimeMillis() - 31 * 60 * 1000L);
        ActivityManager am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        // Keeps the first process the shadow reports and adds com.other. Only one app is then
        // listed, at 2048 KB, which shows as "2MB" with a count of 1.
        shadowOf(am).setProcesses(Arrays.asList(am.getRunningAppProcesses().get(0),
                new ActivityManager.RunningAppProcessInfo("com.other", 2, new String[]{"com.other"})));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Drops the services started so far, so the next recorded start is the one the scan asks
        // for.
        shadowOf(app).clearStartedServices();
        main.mButtonScan.performClick();
        Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Four seconds of looper time lets ScanActivity run until it asks for the service start.
        idle(4);
        // The system runs the start the scan asked for on the running service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MonitorShieldService.class.getName(), start.getComponent().getClassName());
        // Robolectric records startService without delivering it, so the intent is handed to the
        // bound instance by hand.
        service.onStartCommand(start, 0, 1);
        OptimizationActivity activity = Robolectric.buildActivity(OptimizationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(0);
        assertEquals("2MB", row(activity.mListViewIssues, 0, R.id.issue_value));
        assertEquals("1", row(activity.mListViewIssues, 0, R.id.issue_count));
        optimize(activity);
        assertTrue(PrefsManager.get(app).isOptimized());
    }
}
