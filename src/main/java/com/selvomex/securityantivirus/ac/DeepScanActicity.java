package com.selvomex.securityantivirus.ac;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.view.BootView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RotateLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.NotificationHelper;
import unnamed.SecurityDatabase;

/**
 * Scans every file on the external storage for APKs of a package in the malware list. Infected
 * files go to RemoveVirus; a clean card ends in the boot view's step 1.
 */

public class DeepScanActicity extends BaseActivity {
    public Toolbar mToolbar;
    public BootView mBootView;
    public GradientView mGradientView;
    public TextView mCountFile;
    public TextView mPath;
    public RelativeLayout mViewDeep;
    public RotateLoading mRotateLoading;
    public TextView mTextProcess;
    private ScanTask scanTask;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_deep_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        setupToolbar(mToolbar, null);
        mGradientView.setStyle(GradientView.Style.ORANGE);
        mRotateLoading.start();
        // Reading the card and deleting from it need the storage permissions, asked at run time.
        withPermissions(new Runnable() {
            @Override
            public void run() {
                scanTask = new ScanTask();
                scanTask.execute(Environment.getExternalStorageDirectory());
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onDestroy() {
        // A scan left behind must not open its result over another screen.
        if (scanTask != null) scanTask.cancel(false);
        super.onDestroy();
    }

    // Adds every file under dir, at any depth, to files.
    private static void listFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) listFiles(child, files);
            else files.add(child);
        }
    }

    private class ScanTask extends AsyncTask<File, Object, ArrayList<String>> {
        private int total;

        @Override
        protected ArrayList<String> doInBackground(File... roots) {
            // The synced list, or the stored copy when nothing has been synced yet
            List<String> malware = NotificationHelper.packageNames.isEmpty()
                    ? SecurityDatabase.getInstance().getPackages() : NotificationHelper.packageNames;
            List<File> files = new ArrayList<>();
            listFiles(roots[0], files);
            total = files.size();
            PackageManager packageManager = getPackageManager();
            ArrayList<String> infected = new ArrayList<>();
            for (int i = 0; i < total && !isCancelled(); i++) {
                String path = files.get(i).getAbsolutePath();
                publishProgress(path, i + 1);
                if (!path.endsWith(".apk")) continue;
                PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
                // RemoveVirus reads the path back from the first '/' to the last '<'.
                if (info != null && malware.contains(info.packageName))
                    infected.add(info.packageName + " " + path + "<br>");
            }
            return infected;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            int count = (Integer) values[1];
            mPath.setText((String) values[0]);
            mCountFile.setText(String.valueOf(count));
            mTextProcess.setText(count * 100 / total + "%");
        }

        @Override
        protected void onPostExecute(ArrayList<String> infected) {
            mRotateLoading.stop();
            if (infected.isEmpty()) {
                mGradientView.setStyle(GradientView.Style.NORMAL);
                mViewDeep.setVisibility(View.GONE);
                mBootView.setVisibility(View.VISIBLE);
                mBootView.showStep(1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("data", infected);
                bundle.putInt("totalfile", total);
                openActivity(RemoveVirus.class, bundle);
                finish();
            }
        }
    }
}
