package com.selvomex.securityantivirus.ac;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

public class DetailAppProblemActivity extends BaseActivity {
    public RecyclerView mRecyclerView;
    public LinearLayout ll_layout_for_app;
    public LinearLayout ll_layout_for_system;
    public View bt_ignore_setting;
    public View bt_open_setting;
    public View bt_trust_app;
    public View bt_uninstall_app;
    public ImageView iv_icon_app;
    public TextView tv_app_name;
    public Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_detail_app_problem;
    }
}
