/*
 * Activity that supplies its layout to the base class and, in initView, titles the toolbar and
 * loads a page bundled in assets into the web view.
 */
package com.selvomex.securityantivirus.more;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

/**
 * Shows the privacy policy page shipped in the app's assets.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    public Toolbar mToolbar;
    public WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_privacy_policy;
    }

    @Override
    protected void initView() {
        // The base setup runs first; mToolbar and mWebView are read right after, so they must
        // already be bound here.
        super.initView();
        setupToolbar(mToolbar, getString(R.string.privacy_policy_title));
        mWebView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
