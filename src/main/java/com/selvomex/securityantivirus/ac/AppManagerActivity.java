package com.selvomex.securityantivirus.ac;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

public class AppManagerActivity extends BaseActivity {
    public RecyclerView mRecyclerView;
    public Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_app_manager;
    }
}
