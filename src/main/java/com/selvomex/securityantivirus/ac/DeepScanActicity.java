package com.selvomex.securityantivirus.ac;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.BootView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RotateLoading;

import unnamed.BaseActivity;

public class DeepScanActicity extends BaseActivity {
    public Toolbar mToobar;
    public BootView mBootView;
    public GradientView mGradientView;
    public TextView mCoutFile;
    public TextView mPath;
    public RelativeLayout mViewDeep;
    public RotateLoading mRotateLoading;
    public TextView mTextProcess;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_deep_scan;
    }
}
