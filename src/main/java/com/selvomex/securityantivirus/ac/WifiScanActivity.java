/*
 * The checks are chained. runCheck shows a progress image and waits CHECK_TIME on the main
 * handler, then runs a CheckTask; its background step calls check, and its result step marks pass
 * or fail and starts the next check or, after the last one, the completion screen. Steps are
 * indices 0 to 4 into progressImages and checkImages and into the cases of check, all in one
 * order. onDestroy breaks the chain at any point by clearing the handler and cancelling the
 * running task.
 */
package com.selvomex.securityantivirus.ac;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.CompleteMarkView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RingView;

import unnamed.AnimatorFactory;
import unnamed.BaseActivity;
import unnamed.NetworkUtils;

/**
 * Runs five checks of the connected Wi-Fi network one after another: connection, captive portal,
 * internet access, encryption and signal strength. None of them sends any traffic.
 */
public class WifiScanActivity extends BaseActivity {
    public Toolbar mToolbar;
    public GradientView background;
    public RingView scanView;
    public View light;
    public View layoutMessage;
    public View layoutContentCheckConnection;
    public ImageView mProgressCheckConnection;
    public ImageView imagePortalProgress;
    public ImageView mImageCheckConnection;
    public ImageView imageCheckPortal;
    public ImageView progress_scanning_internet;
    public ImageView check_internet;
    public ImageView progress_scanning_security;
    public ImageView check_security;
    public ImageView progress_strength;
    public ImageView check_strength;
    public View mLayoutContentScan;
    public CompleteMarkView mCompleteMarkView;
    // How long each check shows its progress image before it runs.
    private static final int CHECK_TIME = 800;
    private final Handler handler = new Handler();
    private ImageView[] progressImages;
    private ImageView[] checkImages;
    private CheckTask checkTask;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wifi_scan;
    }

    @Override
    protected void initView() {
        // Without Wi-Fi the activity hands over before any view is set up or any check runs.
        if (!NetworkUtils.isWifiConnected(this)) {
            openActivity(DisConnectWifiActivity.class);
            finish();
            return;
        }
        super.initView();
        setupToolbar(mToolbar, null);
        // The order here must match the cases of check: connection, portal, internet, security,
        // strength.
        progressImages = new ImageView[]{mProgressCheckConnection, imagePortalProgress,
                progress_scanning_internet, progress_scanning_security, progress_strength};
        checkImages = new ImageView[]{mImageCheckConnection, imageCheckPortal, check_internet,
                check_security, check_strength};
        // One full turn per check, so the ring turns for about as long as the five checks.
        scanView.startAnimation(AnimatorFactory.createRotation(CHECK_TIME * 5, 360 * 5));
        AnimatorFactory.pulse(light, 0);
        // The security check reads the scan results, which need the location permission.
        withPermissions(new Runnable() {
            @Override
            public void run() {
                runCheck(0);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onDestroy() {
        // A scan left behind must not go on to open the result screen.
        handler.removeCallbacksAndMessages(null);
        // A cancelled AsyncTask does not call onPostExecute, so no further check is chained.
        if (checkTask != null) checkTask.cancel(false);
        super.onDestroy();
    }

    private void runCheck(final int step) {
        progressImages[step].setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkTask = new CheckTask();
                checkTask.execute(step);
            }
        }, CHECK_TIME);
    }

    private void showComplete() {
        scanView.clearAnimation();
        layoutMessage.setVisibility(View.VISIBLE);
        mCompleteMarkView.setVisibility(View.VISIBLE);
        // Gives the completion mark 1500 ms on screen before the result activity replaces this
        // one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WifiScanActivity.this, ResultActivity.class);
                intent.putExtra("isWifi", 2);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    /**
     * Runs on the AsyncTask's background thread. Cases 0 to 3 are the first four checks; default
     * covers step 4, signal strength.
     */
    private boolean check(int step) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        switch (step) {
            case 0:
                return NetworkUtils.isWifiConnected(this);
            case 1:
                // Passes when the network is not marked as a captive portal; with no capabilities
                // known it also passes.
                return !hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
            case 2:
                // Passes only when the system has validated internet access; with no capabilities
                // known it fails.
                return hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            case 3:
                return isEncrypted(wifiManager);
            default:
                // calculateSignalLevel maps the RSSI to a level from 0 to 4; levels 2, 3 and 4
                // pass, 0 and 1 fail.
                return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5) >= 2;
        }
    }

    // What the system already knows of the active network; nothing is sent to test it.
    private boolean hasCapability(int capability) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Null capabilities, as with no active network, count as lacking the capability.
        return capabilities != null && capabilities.hasCapability(capability);
    }

    // The scan result of the connected access point lists the encryption it offers.
    private boolean isEncrypted(WifiManager wifiManager) {
        String bssid = wifiManager.getConnectionInfo().getBSSID();
        for (ScanResult result : wifiManager.getScanResults()) {
            // Matched by BSSID; if the connected access point is not among the scan results, the
            // network counts as unencrypted.
            if (result.BSSID.equals(bssid)) {
                // Any capabilities string with WPA, SAE or WEP passes, so WPA2 entries match
                // through WPA; an open network's string has none of them.
                return result.capabilities.contains("WPA") || result.capabilities.contains("SAE")
                        || result.capabilities.contains("WEP");
            }
        }
        return false;
    }

    private class CheckTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Kept so that onPostExecute, on the main thread, knows which images to update.
         */
        private int step;

        @Override
        protected Boolean doInBackground(Integer... steps) {
            step = steps[0];
            return check(step);
        }

        @Override
        protected void onPostExecute(Boolean passed) {
            progressImages[step].setVisibility(View.INVISIBLE);
            checkImages[step].setImageResource(passed ? R.drawable.ic_check_pass : R.drawable.ic_check_fail);
            checkImages[step].setVisibility(View.VISIBLE);
            // Example: after step 4, 5 is not below the array length 5, so the completion screen
            // follows.
            if (step + 1 < checkImages.length) runCheck(step + 1);
            else showComplete();
        }
    }
}
