package com.selvomex.securityantivirus.ac;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.CompleteMarkView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RingView;

import unnamed.BaseActivity;

public class WifiScanActivity extends BaseActivity {
    public Toolbar mToolbar;
    public GradientView background;
    public RingView scanView;
    public View light;
    public View layoutMessage;
    public View layoutContentCheckConnection;
    public ImageView mProgressCheckConnection;
    public ImageView ImagePortalProgress;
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

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wifi_scan;
    }
}
