/*
 * Sets up the toolbar and a vertical list, then asks NativeAdManager for AD_COUNT ads and
 * registers itself as the listener. When the ads load, onAdsLoaded puts that many ads into an
 * AdAdapter and hides the loading view. On an error the loading view is hidden and the list gets
 * no adapter.
 */
package com.selvomex.securityantivirus.toolbox;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.selvomex.securityantivirus.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdError;
import unnamed.BaseActivity;
import unnamed.NativeAdLoader;
import unnamed.NativeAdManager;

/**
 * Lists several native ads; the loading view shows until they are loaded.
 */
public class ToolBoxActivity extends BaseActivity implements NativeAdManager.Listener {
    /**
     * Both the number of ads requested and the number taken in onAdsLoaded.
     */
    private static final int AD_COUNT = 5;

    public Toolbar mToolbar;
    public RecyclerView recyclerView;
    public LoadingView mLoadingView;
    private NativeAdManager adManager;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_toolbox;
    }

    @Override
    protected void initView() {
        super.initView();
        setupToolbar(mToolbar, getString(R.string.toolbox_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adManager = new NativeAdManager(this, "YOUR_PLACEMENT_ID", AD_COUNT);
        adManager.setListener(this);
        adManager.load();
    }

    @Override
    public void onAdsLoaded() {
        List<NativeAdLoader> ads = new ArrayList<>();
        for (int i = 0; i < AD_COUNT; i++) {
            // nextAd is called exactly AD_COUNT times, matching the count requested in initView.
            ads.add(adManager.nextAd());
        }
        recyclerView.setAdapter(new AdAdapter(ads));
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdError(AdError error) {
        mLoadingView.setVisibility(View.GONE);
    }
}
