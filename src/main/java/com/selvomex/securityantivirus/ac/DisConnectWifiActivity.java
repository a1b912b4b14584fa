/*
 * Shows a screen that asks the user to join Wi-Fi, and swaps to WifiScanActivity once Wi-Fi is
 * connected. finishIfWifiConnected runs the check on each resume. WifiStateReceiver also runs it
 * on each connectivity broadcast that arrives between onStart and onStop. The button opens the
 * system Wi-Fi picker, and the home arrow just finishes the screen.
 */
package com.selvomex.securityantivirus.ac;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;
import unnamed.NetworkUtils;

public class DisConnectWifiActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * A new instance is made on each onStart, and onStop unregisters whichever instance is
     * current.
     */
    private WifiStateReceiver wifiStateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_dis_connect_wifi;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setTitle(R.string.wifi_page_title);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity broadcasts rerun the Wi-Fi check, so the screen closes as soon as Wi-Fi
        // comes up, without waiting for a resume. Registered on every start, as onStop unregisters.
        wifiStateReceiver = new WifiStateReceiver();
        registerReceiver(wifiStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @OnClick(R.id.
            button_choose_wifi)
    public void doChooseWifi() {
        // Opens the system Wi-Fi picker; coming back from it triggers onResume, which checks the
        // connection again.
        startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            finishIfWifiConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            // If this fails, for example because the receiver is not registered, the error is
            // printed and ignored so that super.onStop still runs.
            unregisterReceiver(wifiStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    private void finishIfWifiConnected() {
        // isFinishing stops WifiScanActivity from opening twice when a broadcast and a resume both
        // find Wi-Fi connected after finish has been called.
        if (!isFinishing() && NetworkUtils.isWifiConnected(this)) {
            openActivity(WifiScanActivity.class);
            finish();
        }
    }

    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishIfWifiConnected();
        }
    }
}
