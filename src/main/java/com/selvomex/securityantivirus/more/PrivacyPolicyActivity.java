package com.selvomex.securityantivirus.more;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
        super.initView();
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.privacy_policy_title));
        }
        mWebView.loadUrl("file:///android_asset/privacy_policy.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
