/*
 * Lists the flagged files passed in by the launching intent and deletes them when the remove
 * button is tapped. initView sets up the toolbar and then populateVirusInfo reads the "totalfile"
 * count and the "data" list of entries into the views. removeVirusFiles slides the threat panel
 * off screen, deletes the file named in each entry, and a second later hides the action bar and
 * remove panel and shows the boot view at step 1. virusPaths, filled at start, is the shared state
 * between display and deletion.
 */
package com.selvomex.securityantivirus.ac;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.BootView;

import java.io.File;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DisplayUtils;

public class RemoveVirus extends BaseActivity {
    /**
     * Kept so the delayed runnable in removeVirusFiles can hide the same action bar.
     */
    private ActionBar actionBar;

    @BindView(R.id.virus_subtitle)
    public TextView mSubtitle;

    @BindView(R.id.txt_storage_virus)
    public TextView mVirus;

    @BindView(R.id.txt_count_app)
    public TextView mCountFile;

    @BindView(R.id.txt_detected)
    public TextView mVirusTitle;

    @BindView(R.id.view_threat)
    public LinearLayout mViewThreat;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.boot_view_remove)
    public BootView mBootView;
    @BindView(R.id.remove_view)
    public RelativeLayout mRemoveView;

    @BindView(R.id.btn_remove_virus)
    public Button mRemoveVirus;
    /**
     * Filled only from the "data" extra; populateVirusInfo calls size() on it directly, so the
     * launching intent must carry that list.
     */
    private List<String> virusPaths;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_remove_virus;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.remove_page_title));
        }
        populateVirusInfo();
    }

    private void populateVirusInfo() {
        mSubtitle.setText(getString(R.string.virus_scaned));
        int totalFile = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing.
            totalFile = bundle.getInt("totalfile");
            virusPaths = bundle.getStringArrayList("data");
        }
        mVirus.setText(virusPaths.size() + "");
        mCountFile.setText(String.valueOf(totalFile));
        mVirusTitle.setText(virusPaths.size() + " " + getString(R.string.remove_virus_header_subtitle));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void removeVirusFiles() {
        // Moves the panel left by the full screen width; setFillAfter keeps it off screen after
        // the 800 ms run.
        Animation animation = new TranslateAnimation(0, -DisplayUtils.getScreenWidth(this), 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(800);
        animation.setInterpolator(new AccelerateInterpolator());
        mViewThreat.startAnimation(animation);

        // Each entry is cut from its first '/' to its last '<', so "x /sdcard/a.apk<b>" becomes
        // "/sdcard/a.apk"; an entry lacking either character makes substring throw, and the
        // boolean from delete is not checked.
        for (int i = 0, sz = virusPaths.size(); i < sz; i++) {
            String entry = virusPaths.get(i);
            // the file path runs from the first '/' up to the last '<' of the entry
            String path = entry.substring(entry.indexOf("/"), entry.lastIndexOf("<"));
            File file = new File(path);
            file.delete();
        }

        // The 1000 ms delay outlasts the 800 ms slide, so the panel is hidden after it has left
        // the screen; the deletes have already run on this thread.
        mRemoveView.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionBar.hide();
                mRemoveView.setVisibility(View.GONE);
                mBootView.setVisibility(View.VISIBLE);
                mBootView.showStep(1);
            }
        }, 1000);
    }

    @OnClick(R.id.btn_remove_virus)
    public void removeVirus() {
        removeVirusFiles();
    }
}
