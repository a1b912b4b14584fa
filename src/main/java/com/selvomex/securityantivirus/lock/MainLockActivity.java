/*
 * initView and onCreate each pick one of three roles from the intent: PIN screen, pattern screen
 * or home. The home first starts a second copy of this activity as its lock screen and shows its
 * app list only after RESULT_OK; any other result closes it. KEY_LOCK_TYPE decides which lock that
 * copy shows, and it turns to pattern once a pattern is created from the home. The lock switches
 * write to LockServices, and every change re-runs updateService, which saves "enableService" and
 * starts or stops the service.
 */
package com.selvomex.securityantivirus.lock;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.model.ModelTheme;
import com.selvomex.securityantivirus.lock.service.LockServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.BooleanPrefs;
import unnamed.IntPrefs;
import unnamed.LockScreenView;
import unnamed.PatternStorage;
import unnamed.PatternUnlockLayout;
import unnamed.SimpleRecyclerAdapter;
import unnamed.StringPrefs;
import unnamed.ThemeInfo;

/**
 * The app lock. Started with "create_password" or "extra_password" it is the PIN screen; started
 * with one of PatternUnlockLayout's actions it is the pattern screen; both finish it with their
 * result. Started plainly it is the app-lock home: past the saved PIN or pattern (or the creation
 * of a first PIN) it lists the launchable apps with a lock switch each.
 */
public class MainLockActivity extends BaseActivity {
    /**
     * Values stored under KEY_LOCK_TYPE; also passed to the lock views as the screen type.
     */
    public static final int LOCK_TYPE_PIN = 0;
    public static final int LOCK_TYPE_PATTERN = 1;
    // Which of the saved PIN and pattern guards the apps.
    public static final String KEY_LOCK_TYPE = "lockType";

    /**
     * Result of the lock shown before the home; it decides whether the home stays.
     */
    private static final int REQUEST_UNLOCK = 1;
    /**
     * Result of creating a pattern from the home; only RESULT_OK switches the lock type.
     */
    private static final int REQUEST_CREATE_PATTERN = 2;

    private RecyclerView appList;

    /** Whether the saved lock is a pattern (else the PIN). */
    public static boolean isPatternLock(Context context) {
        // With nothing saved, the type is PIN.
        return IntPrefs.loadInt(context, KEY_LOCK_TYPE, LOCK_TYPE_PIN) == LOCK_TYPE_PATTERN;
    }

    /**
     * Set by askForLock: create_password for a first PIN, extra_password carrying the saved PIN.
     */
    private boolean isPinScreen() {
        return getIntent().hasExtra("create_password") || getIntent().hasExtra("extra_password");
    }

    /**
     * Any of the three pattern actions makes this the pattern screen, including the ones
     * askForLock and setupHome set.
     */
    private boolean isPatternScreen() {
        String action = getIntent().getAction();
        return PatternUnlockLayout.ACTION_CREATE_PATTERN.equals(action)
                || PatternUnlockLayout.ACTION_COMPARE_PATTERN.equals(action)
                || PatternUnlockLayout.ACTION_VERIFY_CAPTCHA.equals(action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_lock;
    }

    @Override
    protected void initView() {
        // Read for both lock screens; the home does not use it.
        ModelTheme theme = ThemeInfo.getTheme();
        if (isPinScreen()) {
            // The view replaces the layout, so the home's toolbar and list do not exist on this
            // screen.
            setContentView(new LockScreenView(this, this, theme, getIntent(), LOCK_TYPE_PIN));
        } else if (isPatternScreen()) {
            // The theme key passed is the theme's package followed by its name, with nothing
            // between.
            PatternUnlockLayout.applyTheme(this, null, theme.getThemePackage() + theme.getThemeName());
            setContentView(new PatternUnlockLayout(this, this, theme, getIntent(), LOCK_TYPE_PATTERN));
        } else {
            super.initView();
            setupHome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the home asks for the lock; asking from a lock screen would start one more lock
        // screen each time, without end.
        if (!isPinScreen() && !isPatternScreen()) askForLock();
    }

    // The home opens only past the saved lock; with none saved, a first PIN is made.
    private void askForLock() {
        String keyPassword = StringPrefs.loadString(this, "keyPassword", null);
        Intent intent = new Intent(this, MainLockActivity.class);
        // Neither a PIN nor a pattern is saved, so a first PIN is created, whatever the lock type
        // says.
        if (TextUtils.isEmpty(keyPassword) && PatternStorage.getPattern(this) == null) {
            intent.putExtra("create_password", true);
        } else if (isPatternLock(this)) {
            // Compares against the saved pattern.
            intent.setAction(PatternUnlockLayout.ACTION_COMPARE_PATTERN)
                    .putExtra(PatternUnlockLayout.EXTRA_PATTERN_INVISIBLE, false);
        } else {
            // The PIN screen gets the saved PIN to compare with; extra_accept_back is passed true.
            intent.putExtra("extra_password", keyPassword).putExtra("extra_accept_back", true);
        }
        startActivityForResult(intent, REQUEST_UNLOCK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK) {
            // Any result but RESULT_OK, such as the lock screen being left with Back, closes the
            // home too.
            if (resultCode == Activity.RESULT_OK) {
                showHome();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CREATE_PATTERN && resultCode == Activity.RESULT_OK) {
            // Nothing here removes the saved PIN; from now on askForLock shows the pattern screen
            // instead.
            IntPrefs.saveInt(this, KEY_LOCK_TYPE, LOCK_TYPE_PATTERN);
        }
    }

    private void setupHome() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.lock_home_title));
        findViewById(R.id.lock_use_pattern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second copy of this activity as the pattern screen, in create mode.
                Intent intent = new Intent(MainLockActivity.this, MainLockActivity.class)
                        .setAction(PatternUnlockLayout.ACTION_CREATE_PATTERN)
                        .putExtra(PatternUnlockLayout.EXTRA_PATTERN_INVISIBLE, false);
                startActivityForResult(intent, REQUEST_CREATE_PATTERN);
            }
        });
        // The adapter is set only in showHome, after the lock is passed.
        appList = (RecyclerView) findViewById(R.id.lock_app_list);
        appList.setLayoutManager(new LinearLayoutManager(this));
    }

    // Past the lock: the apps to lock, and the service brought in line with them.
    private void showHome() {
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        // Only activities that show in the launcher are listed.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            // An app with several launcher entries is listed once.
            if (packages.add(info.activityInfo.packageName)) {
                apps.add(info);
            }
        }
        // Sorted by the label shown in the launcher.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        appList.setAdapter(new AppAdapter(this, apps));
        // Brings the service in line with the locks already saved, even before any switch is
        // touched.
        updateService();
    }

    /**
     * With at least one app locked, "enableService" is true and LockServices runs (it needs usage
     * access and, from Android 6, the overlay permission: the user is sent to the setting that
     * is missing); with none, false and stopped.
     */
    private void updateService() {
        boolean enable = !LockServices.getLockedPackages(this).isEmpty();
        BooleanPrefs.saveBoolean(this, "enableService", enable);
        Intent service = new Intent(this, LockServices.class);
        if (enable) {
            startService(service);
            // At most one settings screen opens per call: usage access first; the overlay setting
            // is asked on a later call once usage access is granted.
            if (!hasUsageAccess()) {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            }
        } else {
            stopService(service);
        }
    }

    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; a default or denied mode is treated as no access.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Views of one row, looked up once when the row is created.
     */
    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final SwitchCompat lockSwitch;

        AppHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.lock_app_icon);
            name = (TextView) view.findViewById(R.id.lock_app_name);
            lockSwitch = (SwitchCompat) view.findViewById(R.id.lock_app_switch);
        }
    }

    /** The launchable apps, each with its lock switch. */
    class AppAdapter extends SimpleRecyclerAdapter<ResolveInfo, AppHolder> {

        AppAdapter(Context context, List<ResolveInfo> apps) {
            super(context, apps);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_lock_app;
        }

        @Override
        public AppHolder createViewHolder(View view) {
            return new AppHolder(view);
        }

        @Override
        public void onItemClick(AppHolder holder, View view, ResolveInfo item) {
            // Toggling fires the switch's listener, so a row click locks or unlocks just as the
            // switch does.
            holder.lockSwitch.toggle();
        }

        @Override
        public void onItemLongClick(AppHolder holder, View view, ResolveInfo item) {
        }

        @Override
        public void bindItem(AppHolder holder, ResolveInfo item, int position) {
            PackageManager pm = getPackageManager();
            final String packageName = item.activityInfo.packageName;
            holder.icon.setImageDrawable(item.loadIcon(pm));
            holder.name.setText(item.loadLabel(pm));
            // The listener of a recycled row must not see its new state being set.
            holder.lockSwitch.setOnCheckedChangeListener(null);
            // The state comes from the saved locked packages at each bind, not from the row.
            holder.lockSwitch.setChecked(LockServices.getLockedPackages(MainLockActivity.this).contains(packageName));
            holder.lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each change is saved at once and the service re-checked, so locking a first
                    // app starts it and unlocking the last stops it.
                    LockServices.setPackageLocked(MainLockActivity.this, packageName, isChecked);
                    updateService();
                }
            });
        }
    }
}
