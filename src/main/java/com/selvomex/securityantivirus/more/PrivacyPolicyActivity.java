package com.selvomex.securityantivirus.more;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    public Toolbar mToolbar;
    public WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_privacy_policy;
    }
}
