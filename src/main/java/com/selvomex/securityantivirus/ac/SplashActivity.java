package com.selvomex.securityantivirus.ac;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvomex.securityantivirus.R;

import unnamed.BaseActivity;

/**
 * Launcher screen: the app's icon, name and rules, and a Start button that opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.img_top_flash)
    public ImageView appIcon;
    @BindView(R.id.lbl_security)
    public TextView appTitle;
    @BindView(R.id.lbl_scurity_content)
    public TextView appSubtitle;
    @BindView(R.id.btn_start)
    public Button mStart;
    @BindView(R.id.lbl_rules)
    public TextView mPolicy;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_splash;
    }

    // The splash is finished, so Back from MainActivity leaves the app.
    @OnClick(R.id.btn_start)
    public void doMainActivity() {
        openActivity(MainActivity.class);
        finish();
    }
}
