/*
 * Shows the optimization issues reported by the bound MonitorShieldService and clears them on
 * request, or shows the boot view when nothing is left to fix. initView either shows the boot view
 * at once, when the scan is marked done, or binds the service and sets up the list. Once the
 * connection arrives, refreshIssueList writes the issue count into the header and collectIssues
 * builds the rows and hands them to issueAdapter. resolve, behind the optimize button, replaces
 * the stored ignored set with the selected issues, empties the service's issue list, then slides
 * the list away and shows the boot view. Every step after the bind needs shieldService, which is
 * set only by the connection callback.
 */
package com.selvomex.securityantivirus.ac;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.service.MonitorShieldService;
import com.selvomex.securityantivirus.view.BootView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatedListAdapter;
import unnamed.AnimationHelper;
import unnamed.AnimationListenerAdapter;
import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.IssueAdapter;
import unnamed.IssueStore;
import unnamed.PrefsManager;
import unnamed.ScanItem;

public class OptimizationActivity extends BaseActivity {


    @BindView(R.id.boot_view)
    public BootView mBootView;


    @BindView(R.id.info_issues)
    public View mLayoutInfoIssues;


    @BindView(R.id.issues)
    public ListView mListViewIssues;

    @BindView(R.id.tv_num_of_issues)
    public TextView mTextNumIssues;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Set in initView before any branch, so resolve can read and write preferences through it.
     */
    PrefsManager settings;


    /**
     * Stays null on the scan-done path; collectIssues calls setItems on it, which is reached only
     * through the service connection that the other path creates.
     */
    private IssueAdapter issueAdapter;

    /**
     * Null until onServiceConnected and again after a disconnect; refreshIssueList, collectIssues,
     * addVirusIssue and resolve all dereference it.
     */
    private MonitorShieldService shieldService;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_optimization;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.optimization_header_title));
        }
        settings = PrefsManager.get(this);

        // A finished scan skips the bind and the adapter, so no issue rows are ever built on this
        // path.
        if (settings.isScanDone()) {
            showNoIssues();
        } else {
            // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
            // onServiceConnected, not before this call returns.
            bindService(new Intent(this, MonitorShieldService.class), serviceConnection, Context.BIND_AUTO_CREATE);


            issueAdapter = new IssueAdapter(this);
            // The list view shows the wrapper, which draws from issueAdapter, so new rows must go
            // through issueAdapter.setItems.
            AnimatedListAdapter adapter = new AnimatedListAdapter(issueAdapter);
            adapter.attachTo(mListViewIssues);
            mListViewIssues.setAdapter(adapter);
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // initView bound the service exactly when it made issueAdapter; unbind it then, whether or
        // not the connection came.
        if (issueAdapter != null) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Shared by the scan-done path and by collectIssues when it finds nothing; unlike resolve, it
     * starts the boot view rather than showing a fixed step.
     */
    private void showNoIssues() {
        mLayoutInfoIssues.setVisibility(View.GONE);
        mBootView.setVisibility(View.VISIBLE);
        mBootView.startBoot();
    }

    /**
     * Clearing first keeps a second connection from appending a duplicate set of rows; the header
     * shows the scanner's issue count, not the number of rows built.
     */
    private void refreshIssueList() {
        issueItems.clear();
        mTextNumIssues.setText(getString(R.string.optimization_header_subtitle,
                String.valueOf(shieldService.getScanner().getIssueCount())));
        collectIssues();
    }

    private boolean bound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            bound = true;
            MonitorShieldService.LocalBinder serviceBinder =
                    (MonitorShieldService.LocalBinder) binder;
            shieldService = serviceBinder.getService();
            refreshIssueList();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
            shieldService = null;
        }
    };


    /**
     * Reused across refreshes and passed as is to issueAdapter.setItems.
     */
    private List<IssueAdapter.Item> issueItems = new ArrayList<IssueAdapter.Item>();


    /**
     * The row appears only when the scanner reports issues. Its value and count both show
     * AppUtils.threatCount, not the issue count.
     */
    private void addVirusIssue() {
        /** Virus **/
            if (shieldService.getScanner().getIssueCount() != 0) {
                IssueAdapter.Item item = new IssueAdapter.Item();
                item.icon = R.drawable.ic_clean_virus;
                item.value = String.valueOf(AppUtils.threatCount);
                item.title = getString(R.string.application);
                item.description = getString(R.string.scan_problem);
                item.count = String.valueOf(AppUtils.threatCount);
                issueItems.add(item);
            }
    }

    /**
     * Sums getSize()/1024 for each service issue, truncating per item, and counts them; for sizes
     * 3,000,000 and 500 the total is 2929 + 0 = 2929 with a count of 2.
     */
    private void collectIssues() {
        List<AppItem> list = shieldService.getIssues();
        int totalSize = 0;
        int appCount = 0;
        if (list.size() != 0) {
            for (AppItem appItem : list) {
                totalSize += appItem.getSize() / 1024;
                appCount += 1;
            }
        }

        /** RAM **/
        if (totalSize == 0 && IssueStore.ignoredItems.size() == 0) {
            showNoIssues();
        } else {
            long ignored = 0;
            for (ScanItem ignoredItem : IssueStore.ignoredItems) {
                ignored += ignoredItem.getSize();
            }
            // Division binds tighter than addition, so only the ignored total is divided:
            // totalSize 2929 plus ignored 5,000,000 gives 2929 + 4 = 2933.
            long freeableSize = totalSize + ignored / 1_048_576;

            // This can be 0 while ignored items exist, when their sizes are small; then only the
            // memory row is left out and the other rows still follow.
            if (freeableSize != 0) {
                IssueAdapter.Item item = new IssueAdapter.Item();
                item.icon = R.drawable.ic_clean_bin;
                item.value = String.valueOf(freeableSize) + "MB";
                item.title = getString(R.string.scanning_freeable_memory);
                item.description = getString(R.string.app_scaned);
                // Counts only the service's issues; ignored items add to the size but not to this
                // count.
                item.count = String.valueOf(appCount);
                issueItems.add(item);
            }

            // Row order is memory, then virus, then privacy.
            addVirusIssue();
            addPrivacyIssue();
            issueAdapter.setItems(issueItems);
        }
    }

    /**
     * Added on every non-empty pass, with a fixed value of "1" and an empty count.
     */
    private void addPrivacyIssue() {
        IssueAdapter.Item item = new IssueAdapter.Item();
        item.icon = R.drawable.ic_clean_private;
        item.value = String.valueOf(1);
        item.title = getString(R.string.text_optimization_flow);
        item.description = getString(R.string.text_optimization_private);
        item.count = "";
        issueItems.add(item);
    }


    @OnClick(R.id.btn_optimize)
    public void resolve() {
        try {
            if (settings.getPrefs().contains("reslove_rate")) {
                settings.setResolveRate(false);
            } else {
                settings.setResolveRate(true);
            }

            // Read first: before the connection this throws, and the stored choices stay.
            List<AppItem> list = shieldService.getIssues();
            // Both the stored and the in-memory ignored sets are cleared before refilling, so the
            // result holds only the issues selected now.
            IssueStore.clearIgnored(this);
            IssueStore.ignoredItems.clear();

            for (AppItem issue : list) {
                if (issue.isSelected()) {
                    IssueStore.addIgnored(this, issue.getPackageName());
                }
            }
            // Emptying the service's list means a later collectIssues sees no issues except the
            // ignored ones.
            shieldService.getIssues().clear();

            // Stored as milliseconds since the epoch.
            settings.setLastOptimize(System.currentTimeMillis());

            // After a 200 ms delay the list items slide out, and only when that animation ends is
            // the panel hidden and the boot view shown at step 0.
            mListViewIssues.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationHelper.slideOutListItems(OptimizationActivity.this, mListViewIssues, 200, new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLayoutInfoIssues.setVisibility(View.GONE);
                            mBootView.setVisibility(View.VISIBLE);
                            mBootView.showStep(0);
                        }
                    });
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
