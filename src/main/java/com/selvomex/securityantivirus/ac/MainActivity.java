/*
 * Runs the home screen: a banner colored by the last scan result, buttons that open scans and
 * other tools, and a package list that is synced from a Firebase node into NotificationHelper and
 * SecurityDatabase. initView sets up the views, starts the scan-button pulse and the light
 * animation, loads the package list and builds an UpdateDialog. On each resume, onResume starts
 * MonitorShieldService if it is not running, calls AppScanner.scan again, and picks the banner
 * from AppScanner.results and the PrefsManager flags. One shared Handler drives the pulse loop,
 * and onPause removes it.
 */
package com.selvomex.securityantivirus.ac;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.selvomex.securityantivirus.CoraApplication;
import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.MainLockActivity;
import com.selvomex.securityantivirus.more.PrivacyPolicyActivity;
import com.selvomex.securityantivirus.service.MonitorShieldService;
import com.selvomex.securityantivirus.toolbox.ToolBoxActivity;
import com.selvomex.securityantivirus.view.GradientView;

import java.util.List;

import unnamed.AppScanner;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.NativeAdDialog;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.PrefsManager;
import unnamed.RateDialog;
import unnamed.RatePrompt;
import unnamed.SecurityDatabase;
import unnamed.UpdateDialog;

public class MainActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.main_scan_btn)
    public ImageView mButtonScan;
    @BindView(R.id.gradient_view)
    public GradientView mGradientView;
    @BindView(R.id.
            message_title)
    public TextView textMessageTitle;

    @BindView(R.id.message_subtitle)
    public TextView textMessageSubTitle;

    @BindView(R.id.main_scan_light_circel_iv)
    public ImageView mImageScanLight;
    @BindView(R.id.btn_menu)
    public View mMenu;
    @BindView(R.id.btn_ads)
    public View mGiftAds;
    /**
     * Assigned in initView; scan and onResume read it without a null check.
     */
    private PrefsManager settings;
    private AnimationSet contentAnimation = new AnimationSet(false);
    private RotateAnimation rotateAnimation = new RotateAnimation(0, 180);
    private ScaleAnimation scaleAnimation = new ScaleAnimation(0, 0, 1, 1);
    /**
     * Bound to the looper of the thread that builds the activity, so the pulse runnable runs there
     * and can touch views.
     */
    private Handler handler = new Handler();
    private RatePrompt ratingHelper;

    // Pulses the scan button every two seconds while the screen is visible
    private Runnable scanPulseRunnable = new Runnable() {
        @Override
        public void run() {
            // Each axis goes 1 to 1.1 to 1 over 400 ms and repeats once, so one pulse takes about
            // 800 ms, well inside the 2000 ms before the next run.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mButtonScan, View.SCALE_X, 1f, 1.1f, 1f);
            scaleXAnimator.setDuration(400);
            scaleXAnimator.setInterpolator(new DecelerateInterpolator());
            scaleXAnimator.setRepeatCount(1);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mButtonScan, View.SCALE_Y, 1f, 1.1f, 1f);
            scaleYAnimator.setDuration(400);
            scaleYAnimator.setInterpolator(new DecelerateInterpolator());
            scaleYAnimator.setRepeatCount(1);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.start();
            // The runnable reposts itself, so the loop goes on until removeCallbacks is called on
            // this handler.
            handler.postDelayed(this, 2000);
        }
    };

    private void sendFeedbackMail(Context context, String appName) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject is formatted
        // with the app name and the body is left empty. If no app can handle the intent,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app.example"));
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_subject, appName));
        i.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(i);
    }

    // Syncs the package list from the remote database when online, otherwise uses the local copy
    private void loadPackageList() {
        if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            // Reads the packages node once; onCancelled does nothing with the error, so the
            // in-memory list stays as it was.
            FirebaseDatabase.getInstance().getReference("packages").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        @SuppressWarnings("unchecked")
                        final List<String> packages = dataSnapshot.getValue(new GenericTypeIndicator<List<String>>() {
                        });
                        // The database writes and the service call run off the main thread,
                        // because Firebase delivers onDataChange on the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // If any remote entry is missing from memory, all remote
                                    // entries are added. Entries deleted remotely stay in memory
                                    // even though the stored copy is rebuilt.
                                    if (!NotificationHelper.packageNames.containsAll(packages)) NotificationHelper.packageNames.addAll(packages);
                                    SecurityDatabase database = SecurityDatabase.getInstance();
                                    // Clearing and then inserting replaces the stored list with
                                    // the remote one; for example, stored [a, c] becomes [a, b]
                                    // when the remote node holds [a, b].
                                    database.clearPackages();
                                    for (String p : packages) database.insertPackage(p);
                                    // Sends ACTION_UPDATE_DATA to MonitorShieldService only after
                                    // every insert is done, so the service sees the finished list.
                                    startService(new Intent(MainActivity.this,MonitorShieldService.class).setAction("com.selvomex.securityantivirus.ACTION_UPDATE_DATA"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else {
            // Offline, the last stored copy fills the in-memory list under the same missing-entry
            // rule.
            List<String> packages = SecurityDatabase.getInstance().getPackages();
            if (!NotificationHelper.packageNames.containsAll(packages)) NotificationHelper.packageNames.addAll(packages);
        }
    }

    private void startScanLightAnimation() {
        // Starts the scale_main_anim resource on the light circle; that resource decides the
        // timing and any repeats.
        Animation scaleMainAnim = AnimationUtils.loadAnimation(this, R.anim.scale_main_anim);
        mImageScanLight.startAnimation(scaleMainAnim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    protected void initView() {
        super.initView();
        ratingHelper = new RatePrompt(this);
        settings = PrefsManager.getInstance(this);
        // The never-scanned state is shown in orange right away. onResume skips restyling while
        // this flag is set, so the banner stays orange until a scan is recorded.
        if (settings.isNeverScanned()) {
            mGradientView.setStyle(GradientView.Style.ORANGE);
            textMessageTitle.setText(getString(R.string.main_never_scan));
            textMessageSubTitle.setText(getString(R.string.main_never_scan_sub));
        }

        handler.post(scanPulseRunnable);
        contentAnimation.addAnimation(rotateAnimation);
        contentAnimation.addAnimation(scaleAnimation);
        startScanLightAnimation();
        loadPackageList();
        // Only constructed; no reference to the dialog is kept.
        new UpdateDialog(this);
    }

    @OnClick(R.id.
            main_scan_btn)
    public void scan() {
        // When the optimized flag is set, the main button leads to OptimizationActivity instead of
        // starting a new ScanActivity.
        if (settings.isOptimized()) {
            openActivity(OptimizationActivity.class);
        } else {
            openActivity(ScanActivity.class);
        }
    }

    @OnClick(R.id.main_tv_wifiscan_attack)
    public void onClickWifi() {
        openActivity(WifiScanActivity.class);
    }

    @OnClick(R.id.main_tv_privacy_detect)
    public void onClickLock() {
        openActivity(MainLockActivity.class);
    }

    @OnClick(R.id.btn_menu)
    public void doShowMenu() {
        PopupMenu popupMenu = new PopupMenu(this, mMenu);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.main_menu);
        popupMenu.show();
    }

    @OnClick(R.id.btn_ads)
    public void doShowAds() {
        new NativeAdDialog(this);
    }

    @OnClick(R.id.main_deep_scan_btn)
    public void doScanDeep() {
        openActivity(DeepScanActicity.class);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for an unknown item tells the popup that the click was not handled.
        boolean found = true;
        switch (item.getItemId()) {
            case R.id.menu_tool:
                openActivity(ToolBoxActivity.class);
                break;
            case R.id.menu_family:
                AppUtils.showFamilyApps(this);
                break;
            case R.id.menu_feedback:
                sendFeedbackMail(MainActivity.this, getString(R.string.app_name));
                break;
            case R.id.menu_rate:
                try {
                    // Opens the store page, then shows the rating prompt 700 ms later through the
                    // application-level delayed post. The analytics event is logged only if both
                    // calls before it did not throw. Any exception is printed, and the item still
                    // counts as handled.
                    AppUtils.openPlayStore(MainActivity.this, getPackageName());
                    CoraApplication.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ratingHelper.show();
                        }
                    }, 700);
                    analytics.logEvent("USER_RATE_RESULT_PAGE", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_policy:
                openActivity(PrivacyPolicyActivity.class);
                break;
            default:
                found = false;
        }
        return found;
    }

    @Override
    protected void onPause() {
        // Stops the pulse loop so it does not keep posting while the screen is not in front.
        handler.removeCallbacks(scanPulseRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending flag is cleared before the dialog is built, so each pending request shows
        // the rate dialog once, and never after the user has rated.
        if (!settings.isRated() && settings.isRateDialogPending()) {
            settings.setRateDialogPending(false);
            RateDialog rateDialog = new RateDialog(MainActivity.this);
            rateDialog.setFromMain(true);
            rateDialog.startAnimation();
        }
        // initView posted the pulse too; one loop only.
        handler.removeCallbacks(scanPulseRunnable);
        handler.post(scanPulseRunnable);
        Intent monitorService = new Intent(MainActivity.this, MonitorShieldService.class);
        // Sends a start only when the service is not already running, so repeat resumes do not
        // restart it.
        if (!CoraApplication.isServiceRunning(MainActivity.this, MonitorShieldService.class))
            startService(monitorService);
        // The banner branches below read AppScanner.results right after this call.
        AppScanner.scan(this);
        // Status by result count: optimized, or under 20 with a recent scan, shows safe; 20 to 100
        // shows orange; anything else shows red, e.g. 150, or 5 without a recent scan.
        if (!settings.isNeverScanned()) {
            if (settings.isOptimized()) {
                mGradientView.setStyle(GradientView.Style.NORMAL, 1000);
                textMessageTitle.setText(getString(R.string.main_safe));
                textMessageSubTitle.setText(getString(R.string.main_safe_sub));
            } else if (AppScanner.results.size() < 20 && settings.hasRecentScan()) {
                mGradientView.setStyle(GradientView.Style.NORMAL, 1000);
                textMessageTitle.setText(getString(R.string.main_safe));
                textMessageSubTitle.setText(getString(R.string.main_safe_sub));
            } else {
                // Reached only when the screen is not optimized and either the count is 20 or more
                // or there is no recent scan; for example, 50 results give orange.
                if (20 <= AppScanner.results.size() && AppScanner.results.size() <= 100) {
                    mGradientView.setStyle(GradientView.Style.ORANGE, 1000);
                    textMessageTitle.setText(getString(R.string.main_never_warning));
                    textMessageSubTitle.setText(getString(R.string.main_never_warning_sub2));
                } else {
                    textMessageTitle.setText(getString(R.string.main_not_safe));
                    textMessageSubTitle.setText(getString(R.string.main_not_safe_sub));
                    mGradientView.setStyle(GradientView.Style.RED, 1000);
                }
            }
        }
    }
}
