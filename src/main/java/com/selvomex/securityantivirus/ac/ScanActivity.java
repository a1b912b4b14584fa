package com.selvomex.securityantivirus.ac;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.service.MonitorShieldService;
import com.selvomex.securityantivirus.view.BubbleAnimationView;
import com.selvomex.securityantivirus.view.GradientView;

import unnamed.AnimatorFactory;
import unnamed.AppScanner;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.PrefsManager;

/**
 * Quick scan in three steps (booster, threats, privacy), STEP_MS apart; then the scan is recorded
 * and the optimization screen takes over.
 */
public class ScanActivity extends BaseActivity {
    private static final int STEP_MS = 1000;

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
    public ImageView imgBooster;
    public ImageView imgPrivacy;
    public ImageView imgThreat;
    public BubbleAnimationView mBubbleAnimationView;

    private final Handler handler = new Handler();
    private int step = 0;
    private GradientView.Style style = GradientView.Style.NORMAL;

    // Each run ends the current step and shows the next; one more run after the third finishes.
    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            if (step == 0) {
                // The list always holds this app's own process, which is not counted.
                int running = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses().size() - 1;
                endStep(imgBooster, tvBooster, bottomIssues_booster, running, R.string.scan_booster_found, GradientView.Style.ORANGE);
                // The service collects the running apps afresh for the optimization screen.
                startService(new Intent(ScanActivity.this, MonitorShieldService.class));
                showStep(2, R.string.threats);
            } else if (step == 1) {
                AppScanner.scan(ScanActivity.this);
                AppUtils.threatCount = AppScanner.results.size();
                endStep(imgThreat, tvThreat, bottomIssues, AppUtils.threatCount, R.string.scan_threats_found, GradientView.Style.RED);
                showStep(3, R.string.privacy);
            } else if (step == 2) {
                // The one privacy item OptimizationActivity always lists.
                endStep(imgPrivacy, tvPrivacy, bottomIssues_privacy, 1, R.string.scan_privacy_found, GradientView.Style.ORANGE);
            } else {
                PrefsManager.getInstance(ScanActivity.this).setLastScan(System.currentTimeMillis());
                openActivity(OptimizationActivity.class);
                finish();
                return;
            }
            step++;
            handler.postDelayed(this, STEP_MS);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        setupToolbar(mToolbar, getString(R.string.scan_title));
        // Both animations last as long as the whole scan.
        mScanningRotate.startAnimation(AnimatorFactory.createRotation(4 * STEP_MS, 4 * 360));
        float rise = -DisplayUtils.dpToPx(this, 40);
        AnimatorFactory.ofValues(mBubbleAnimationView, AnimatorFactory.translationYHolder(0, rise, 0, rise, 0))
                .setDuration(4 * STEP_MS).start();
        showStep(1, R.string.booster);
        handler.postDelayed(nextStep, STEP_MS);
    }

    private void showStep(int number, int titleRes) {
        tvStep.setText(number + "/3");
        tvLoading.setText(titleRes);
    }

    // Marks the step done; what it found raises the background to the step's style.
    private void endStep(ImageView image, TextView count, TextView bottom, int found, int bottomRes, GradientView.Style stepStyle) {
        image.setImageResource(R.drawable.ic_check_pass);
        count.setText(String.valueOf(found));
        bottom.setText(getString(bottomRes, found));
        if (found > 0 && stepStyle.compareTo(style) > 0) {
            style = stepStyle;
            mGradientView.setStyle(style, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving early must not open the optimization screen later.
        handler.removeCallbacks(nextStep);
        super.onDestroy();
    }
}
