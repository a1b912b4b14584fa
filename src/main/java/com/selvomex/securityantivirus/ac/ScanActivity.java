package com.selvomex.securityantivirus.ac;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.BubbleAnimationView;
import com.selvomex.securityantivirus.view.GradientView;

import unnamed.BaseActivity;

public class ScanActivity extends BaseActivity {
    public Toolbar mToolbar;
    public ImageView mScanningRotate;
    public GradientView mGradientView;
    public TextView bottomIssues;
    public TextView tvLoading;
    public TextView bottomIssues_privacy;
    public TextView bottomIssues_booster;
    public TextView tvBooster;
    public TextView tvThreat;
    public TextView tvPrivacy;
    public TextView tvStep;
    public ImageView imgBosster;
    public ImageView imgPrivacy;
    public ImageView imgThreat;
    public BubbleAnimationView mBubbleAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scan;
    }
}
