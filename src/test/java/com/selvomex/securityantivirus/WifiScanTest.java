/*
 * Robolectric tests of the Wi-Fi check flow. connect fakes an active Wi-Fi network with given
 * security flags and network capabilities. The clock is then moved so that WifiScanActivity's
 * checks finish, and each check image is compared with the pass drawable. With no network set,
 * WifiScanActivity hands over to DisConnectWifiActivity. That screen opens the system Wi-Fi picker
 * and starts the scan again once a connectivity broadcast arrives with Wi-Fi up. setUp runs
 * AsyncTask work inline and grants fine location; tearDown restores the signal share that one test
 * lowers.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.selvomex.securityantivirus.ac.DisConnectWifiActivity;
import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.ac.ResultActivity;
import com.selvomex.securityantivirus.ac.WifiScanActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The Wi-Fi scan: five checks one after another, then ResultActivity with isWifi 2; without
 * Wi-Fi the not-connected screen, which gives way to the scan once Wi-Fi is up.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScanTest {
    /**
     * Used for both the connection info and the single scan result, so the two carry the same
     * BSSID.
     */
    private static final String BSSID = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each check runs on the test thread; its result still comes back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted before any activity starts; Android ties access to Wi-Fi scan results to
        // location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The signal share is a static setting, so it is put back to full strength for later
        // tests.
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    /**
     * capabilities is the scan result's security flag string; netCapabilities, if any, are added
     * to the active network, such as VALIDATED or CAPTIVE_PORTAL.
     */
    private void connect(String capabilities, int... netCapabilities) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Marks the active network as a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int c : netCapabilities) shadowOf(caps).addCapability(c);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiManager wm = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(BSSID);
        shadowOf(wm).setConnectionInfo(info);
        // One result at -50 dBm on 2412 MHz, a 2.4 GHz channel.
        shadowOf(wm).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", BSSID, capabilities, -50, 2412)));
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Which drawable each check image shows: 1 passed, 0 failed.
    private String results(WifiScanActivity a) {
        ImageView[] checks = {a.mImageCheckConnection, a.imageCheckPortal, a.check_internet, a.check_security, a.check_strength};
        // Every getDrawable call makes a new Drawable, but drawables from one resource share a
        // ConstantState, so states are compared by identity.
        Object pass = app.getDrawable(R.drawable.ic_check_pass).getConstantState();
        StringBuilder s = new StringBuilder();
        for (ImageView check : checks) {
            // All five images must be visible, or the scan had not reached that check.
            assertEquals(View.VISIBLE, check.getVisibility());
            s.append(check.getDrawable().getConstantState() == pass ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    public void securedStrongNetworkPassesAllChecks() {
        // WPA2 with a validated connection should pass every check.
        connect("[WPA2-PSK-CCMP][ESS]", NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.layout_wifi).performClick();
        WifiScanActivity scan = Robolectric.buildActivity(WifiScanActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // 5500 ms covers all five checks and the hand-off to the result screen.
        idle(5500);
        // Digits in order: connection, portal, internet, security, strength.
        assertEquals("11111", results(scan));
        assertEquals(View.VISIBLE, scan.layoutMessage.getVisibility());
        assertEquals(View.VISIBLE, scan.mCompleteMarkView.getVisibility());
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Value 2 is the Wi-Fi result type that ResultActivity expects.
        assertEquals(2, result.getIntExtra("isWifi", -1));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void openWeakPortalNetworkFailsItsChecks() {
        // An open network behind a captive portal with no VALIDATED capability.
        connect("[ESS]", NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        // Robolectric's calculateSignalLevel gives this share of the levels: 1 of 0..4
        ShadowWifiManager.setSignalLevelInPercent(0.25f);
        WifiScanActivity scan = Robolectric.setupActivity(WifiScanActivity.class);
        idle(4000);
        // Only the connection passes; portal, internet, security and strength fail.
        assertEquals("10000", results(scan));
    }

    @Test
    public void notConnectedWaitsForWifi() {
        WifiScanActivity scan = Robolectric.setupActivity(WifiScanActivity.class);
        // With no active network the scan finishes at once and starts the not-connected screen.
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(DisConnectWifiActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<DisConnectWifiActivity> controller =
                Robolectric.buildActivity(DisConnectWifiActivity.class, next).setup();
        DisConnectWifiActivity disconnected = controller.get();
        disconnected.findViewById(R.id.btn_chose_wifi).performClick();
        // The choose button opens the system Wi-Fi picker.
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(disconnected).getNextStartedActivity().getAction());
        // Back from the Wi-Fi picker still without Wi-Fi
        controller.pause().stop().restart().resume();
        // Resuming while still disconnected starts nothing.
        assertNull(shadowOf(disconnected).getNextStartedActivity());

        connect("[WPA2-PSK-CCMP][ESS]");
        // The broadcast is what makes the not-connected screen check again; the connection alone
        // does not.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiScanActivity.class.getName(),
                shadowOf(disconnected).getNextStartedActivity().getComponent().getClassName());
        // Once Wi-Fi is up it starts the scan and finishes itself.
        assertTrue(disconnected.isFinishing());
    }
}
