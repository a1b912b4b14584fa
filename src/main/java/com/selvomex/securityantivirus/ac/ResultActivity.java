/*
 * Shows the result screen after a scan: recommended next actions, a rate panel, sharing, and
 * native ads inserted into the item list. initView binds MonitorShieldService, tailors the
 * messages to the "isWifi" extra, starts loading ads and hides the rate panel once the user has
 * rated. When the service connects, the check-app panel appears only if the scanner reports
 * issues; when ads load, two are inserted into mItems. onResume hides the app-lock recommendation
 * when the "enableService" preference is on, and the click handlers open other screens and log
 * analytics events.
 */
package com.selvomex.securityantivirus.ac;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.MediaView;
import com.facebook.share.model.AppInviteContent;
import com.selvomex.securityantivirus.CoraApplication;
import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.MainLockActivity;
import com.selvomex.securityantivirus.service.MonitorShieldService;

import unnamed.AdClickListener;
import unnamed.AdError;
import unnamed.AnimationHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BooleanPrefs;
import unnamed.DisplayUtils;
import unnamed.NativeAd;
import unnamed.NativeAdLoader;
import unnamed.NativeAdManager;
import unnamed.PrefsManager;
import unnamed.RatePrompt;
import unnamed.ShareHelper;

public class ResultActivity extends BaseActivity implements NativeAdManager.Listener {


    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.rc_sdcard_message)
    public TextView mTxtTitleSdCard;


    @BindView(R.id.rc_wifi_message1)
    public TextView mTxtTitleWifi;

    @BindView(R.id.rc_app_lock_message)
    public TextView mTxtAppLockSubtitle;

    @BindView(R.id.btn_app_lock)
    public TextView mLockApp;

    @BindView(R.id.check_app_title)
    public TextView mTxtCheckAppTitle;

    @BindView(R.id.check_app)
    public View mLayoutCheckApp;

    @BindView(R.id.result_header_subtitle)
    public TextView mResultHeaderSubTitle;

    @BindView(R.id.result_header_title)
    public TextView mResultHeaderTitle;

    @BindView(R.id.recommend_sdcard)
    public LinearLayout mRecommendSdcard;
    @BindView(R.id.view_sdcard_click)
    public LinearLayout mClickSdCard;


    @BindView(R.id.recommend_wifi)
    public View mRecommendWifi;

    @BindView(R.id.view_wifi_click)
    public LinearLayout mClickWifi;

    @BindView(R.id.recomned_applock)
    public View mRecommendAppLock;

    @BindView(R.id.slide_arrow)
    public View mArrow;

    @BindView(R.id.items)
    public LinearLayout mItems;


    private boolean shouldShowAds = true;
    /**
     * Points to the most recently inflated ad; each addNativeAd call overwrites it.
     */
    private LinearLayout nativeAdView;
    private RatePrompt rateHelper;
    private boolean serviceBound;
    private MonitorShieldService shieldService;
    private NativeAdManager adManager;
    /**
     * 0 when the extra is missing; 1 marks the SD card as safe and hides its recommendation, 2
     * does the same for Wi-Fi, and any other value leaves the layout texts unchanged.
     */
    private int resultType = 0;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.security));
        }

        Intent intent = new Intent(this, MonitorShieldService.class);
        // The bind is made here on every start, which is why onDestroy unbinds without checking.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupResultMessages() {
        rateHelper = new RatePrompt(this);
        // Html.fromHtml renders the markup held in these string resources.
        mTxtAppLockSubtitle.setText(Html.fromHtml(getString(R.string.rc_app_lock_message1)));
        mTxtCheckAppTitle.setText(Html.fromHtml(getString(R.string.rc_app_warning_title)));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resultType = bundle.getInt("isWifi",0);
        }
        switch (resultType) {
            case 0:
                mTxtTitleWifi.setText(Html.fromHtml(getString(R.string.wifi_message)));
                mTxtTitleSdCard.setText(Html.fromHtml(getString(R.string.rc_sdcard_message)));
                break;
            case 1:
                mResultHeaderSubTitle.setText(getString(R.string.sdcard_safe));
                mRecommendSdcard.setVisibility(View.GONE);
                mTxtTitleWifi.setText(Html.fromHtml(getString(R.string.wifi_message)));
                break;
            case 2:
                mRecommendWifi.setVisibility(View.GONE);
                mResultHeaderSubTitle.setText(getString(R.string.wifi_safe));
                mTxtTitleSdCard.setText(Html.fromHtml(getString(R.string.rc_sdcard_message)));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the ad layout without attaching it, then inserts it at index, or appends when index
     * is past the child count: with 4 children, index 5 appends and index 4 also lands last.
     */
    private void addNativeAd(NativeAdLoader loader, int index) {
        try {
            nativeAdView = (LinearLayout) LayoutInflater
                    .from(this)
                    .inflate(R.layout.result_native_ads, mItems, false);
            if (index > mItems.getChildCount()) {
                mItems.addView(nativeAdView);
            } else {
                mItems.addView(nativeAdView, index);
            }
            ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
            TextView txtTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
            TextView description = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
            MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
            Button callToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);


            callToAction.setText(loader.getCallToAction());
            txtTitle.setText(loader.getTitle());

            description.setText(loader.getBody());
            NativeAdLoader.loadIcon(loader.getIcon(), imageView);
            mediaView.setNativeAd(loader);
            ViewGroup.LayoutParams mediaViewParams = mediaView.getLayoutParams();
            // Integer math gives 2/7 of the screen height, e.g. 2 * 1920 / 7 = 548 pixels.
            mediaViewParams.height = 2 * DisplayUtils.getScreenHeight(this) / 7;


            loader.registerView(nativeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNativeAds() {
        adManager = new NativeAdManager(this, "YOUR_PLACEMENT_ID", 3);
        // This activity is the listener, so the result arrives in onAdsLoaded or onAdError.
        adManager.setListener(this);
        adManager.load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_result_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        setupToolbar();
        setupResultMessages();
        loadNativeAds();
        // rateApp marks the app as rated, so the panel stays hidden on later visits.
        findViewById(R.id.layout_rate).setVisibility(PrefsManager.get(this).isRated() ? View.GONE : View.VISIBLE);
    }


    @OnClick({R.id.btn_scan_wifi, R.id.recommend_wifi})
    public void doScanWifi() {
        // The scan screens finish this activity, while app lock and app check leave it on the back
        // stack.
        openActivity(WifiScanActivity.class);
        analytics.logEvent("USER_SCAN_WIFI_FROM_RESULT", null);
        finish();
    }
    @OnClick(R.id.btn_scan_sdcard)
    public void doScanSdCard() {
        openActivity(DeepScanActicity.class);
        analytics.logEvent("USER_SCAN_SDCARD_FROM_RESULT", null);
        finish();
    }

    @OnClick({R.id.btn_app_lock, R.id.recomned_applock})
    public void doLockApp() {
        openActivity(MainLockActivity.class);
        analytics.logEvent("USER_OPEN_LOCK_FROM_RESULT", null);
    }

    @OnClick({R.id.btn_scan_checkapp, R.id.check_app})
    public void checkApp() {
        openActivity(AppManagerActivity.class);
        analytics.logEvent("USER_OPEN_MANAGER_PERMISION", null);
    }

    @OnClick({R.id.btn_rate_us, R.id.rate_us})

    public void rateApp() {
        try {
            // The rated flag is written before the store opens; 700 ms later the prompt built in
            // setupResultMessages is shown.
            PrefsManager.get(ResultActivity.this).setRated(true);
            AppUtils.openPlayStore(this, getPackageName());
            CoraApplication.runDelayed(new Runnable() {
                @Override
                public void run() {
                    rateHelper.show();
                }
            }, 700);
            analytics.logEvent("USER_RATE_RESULT_PAGE", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            serviceBound = true;
            MonitorShieldService.LocalBinder serviceBinder =
                    (MonitorShieldService.LocalBinder) binder;
            shieldService = serviceBinder.getService();
            // The check-app panel is visible only while the scanner reports at least one issue.
            mLayoutCheckApp.setVisibility(
                    shieldService.getScanner().getIssueCount() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            shieldService = null;
        }
    };

    @Override
    protected void onDestroy() {
        // Unbind whether or not the connection came, matching the bind in setupToolbar.
        unbindService(serviceConnection);
        serviceBound = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume with a default of false, so returning from another screen picks up
        // a changed value.
        boolean enableService = BooleanPrefs.loadBoolean(this.getApplicationContext(), "enableService", false);
        if (enableService) {
            mRecommendAppLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdsLoaded() {
        // The first ad goes to index 0; the second goes to childCount - 1, just before the last
        // child, so with 6 children it lands at index 5.
        final NativeAdLoader loader1 = adManager.nextAd();
        loader1.setClickListener(new AdClickListener() {
            @Override
            public void onAdClicked(NativeAd ad) {
                analytics.logEvent("USER_AD1_RESULT_PAGE", null);
            }
        });
        addNativeAd(loader1, 0);
        final NativeAdLoader loader2 = adManager.nextAd();
        loader2.setClickListener(new AdClickListener() {
            @Override
            public void onAdClicked(NativeAd ad) {
                analytics.logEvent("USER_AD2_RESULT_PAGE", null);
            }
        });
        addNativeAd(loader2, mItems.getChildCount() - 1);
    }

    @Override
    public void onAdError(AdError error) {
    }

    @OnClick(R.id.btn_share)
    public void onShare() {
        try {

            // The invite is built only when sharing is possible, the event is logged either way,
            // and any exception falls back to the alternative share screen.
            if (ShareHelper.canShare()) {
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                        .setPreviewImageUrl("http://i.imgur.com/YOUR_IMAGE_ID.jpg")
                        .build();
                ShareHelper.share(this, content);
            }
            analytics.logEvent("USER_SHARE_RESULT_PAGE", null);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showShareFallback(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the arrow plays again each time the screen becomes visible.
        AnimationHelper.playArrowSlideFade(this, mArrow);
    }

    @OnClick(R.id.btn_dev)
    public void openDev() {
        AppUtils.openDevPage(this);
        analytics.logEvent("USER_OPEN_DEV", null);
    }
}
