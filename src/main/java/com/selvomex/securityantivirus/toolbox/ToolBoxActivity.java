package com.selvomex.securityantivirus.toolbox;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

public class ToolBoxActivity extends BaseActivity {
    public Toolbar mToolbar;
    public RecyclerView recyclerView;
    public LoadingView mLoadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_toolbox;
    }
}
