/*
 * Robolectric tests that open ResultActivity with each isWifi value and check which cards it
 * shows, its native ad rows, and the activities or store pages its buttons start. Before each
 * activity is created, a set-up MonitorShieldService's binder is registered, so the activity's
 * service binding is answered inside the test. Tests raise the issue count by adding to the static
 * AppScanner.results, which the After method empties again. The open helper and the click helper
 * both drain the main looper, so posted work has run before any assertion.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvomex.securityantivirus.ac.AppManagerActivity;
import com.selvomex.securityantivirus.ac.DeepScanActicity;
import com.selvomex.securityantivirus.ac.ResultActivity;
import com.selvomex.securityantivirus.ac.WifiScanActivity;
import com.selvomex.securityantivirus.lock.MainLockActivity;
import com.selvomex.securityantivirus.service.MonitorShieldService;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppScanner;
import unnamed.PrefsManager;
import unnamed.UsbProblem;

/**
 * ResultActivity: cards by "isWifi" and by the service's issue count, ads, shortcuts, rate, share
 * and the developer page.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * The Robolectric application the helpers use to build intents and read strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindService() {
        // Without this registration the activity's bind to MonitorShieldService would not receive
        // this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorShieldService.class),
                Robolectric.setupService(MonitorShieldService.class).onBind(null));
    }

    @After
    public void resetScanner() {
        // The list is static, so an issue added by one test would otherwise change the cards shown
        // in later tests.
        AppScanner.results = new ArrayList<>();
    }

    /**
     * The isWifi extra picks the result type; the tests pass 0, 1 and 2.
     */
    private ResultActivity open(int isWifi) {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("isWifi", isWifi)).setup().get();
        // Runs work posted during setup, such as the service connection, before the caller reads
        // any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Clicks the view and returns the intent it started. The idle lets ButterKnife take clicks again.
    private static Intent click(ResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each click sees only the
        // start it caused, or null if nothing started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsFollowResultTypeAndIssueCount() {
        // Trace: n = 0 shows both recommendation cards, n = 1 hides the SD card card, and n = 2
        // hides the Wi-Fi card; the check-app card stays hidden because results is still empty.
        for (int n = 0; n < 3; n++) {
            ResultActivity activity = open(n);
            assertEquals(n == 1 ? View.GONE : View.VISIBLE, activity.mRecommendSdcard.getVisibility());
            assertEquals(n == 2 ? View.GONE : View.VISIBLE, activity.mRecommendWifi.getVisibility());
            assertEquals(View.GONE, activity.mLayoutCheckApp.getVisibility());
        }
        assertEquals(app.getString(R.string.wifi_safe), open(2).mResultHeaderSubTitle.getText().toString());
        // Added after the loop so the loop runs with no issues; one issue is enough to show the
        // check-app card.
        AppScanner.results.add(new UsbProblem());
        assertEquals(View.VISIBLE, open(0).mLayoutCheckApp.getVisibility());
    }

    @Test
    public void twoAdsAndShortcutButtons() {
        ResultActivity activity = open(0);
        // The first ad on top, the second before the last card.
        int last = activity.mItems.getChildCount() - 1;
        // Nine children, so last is 8 and the two ad rows are at indexes 0 and 7.
        assertEquals(9, last + 1);
        for (int i : new int[]{0, last - 1}) {
            TextView title = activity.mItems.getChildAt(i).findViewById(R.id.native_ad_title);
            assertEquals("Sample ad", title.getText().toString());
        }

        assertEquals(AppManagerActivity.class.getName(), click(activity, R.id.btn_check_app).getComponent().getClassName());
        assertEquals(MainLockActivity.class.getName(), click(activity, R.id.btn_app_lock).getComponent().getClassName());
        // The SD card shortcut also finishes the activity, yet the next click still records a
        // start because finishing only marks the activity.
        assertEquals(DeepScanActicity.class.getName(), click(activity, R.id.view_sdcard_click).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(WifiScanActivity.class.getName(), click(activity, R.id.btn_scan_wifi).getComponent().getClassName());
    }

    @Test
    public void rateShareAndDeveloperPage() {
        ResultActivity activity = open(0);
        String pkg = app.getPackageName();
        // The rate button opens the store page for this package and stores the rated flag in
        // PrefsManager.
        assertEquals("market://details?id=" + pkg, click(activity, R.id.btn_rate).getDataString());
        assertTrue(PrefsManager.get(app).isRated());
        // The thank-you toast is posted with a delay; moving the clock 700 ms lets it appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("rate"));
        // A new instance reads the stored rated flag and hides the rate card.
        assertEquals(View.GONE, open(0).findViewById(R.id.layout_rate).getVisibility());

        // Facebook is not set up, so sharing falls back to a chooser with the store link.
        Intent chooser = click(activity, R.id.share_app_s);
        // The chooser wraps the ACTION_SEND intent, which is unpacked from EXTRA_INTENT below.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        // goto_see opens the developer's store page rather than the app's own page.
        assertTrue(click(activity, R.id.goto_see).getDataString().startsWith("market://dev?id="));
    }
}
