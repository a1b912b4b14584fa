package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.model.ModelTheme;
import com.selvomex.securityantivirus.lock.service.LockServices;

/**
 * Common part of the PIN (LockScreenView) and pattern (PatternUnlockLayout) lock screens. Shown in
 * MainLockActivity (activity != null) or, with no activity, as LockServices' overlay over a locked
 * app.
 */
public abstract class BaseLockLayout extends FrameLayout implements View.OnClickListener {
    // Blurred backgrounds are the image drawn at 1/BLUR_SCALE of its size and stretched back.
    private static final int BLUR_SCALE = 8;

    protected Activity activity;
    protected ModelTheme theme;
    protected Intent intent;
    protected int lockType;
    protected LayoutInflater inflater;
    protected PackageManager packageManager;
    // This app's resources; a theme from another package puts its own here.
    protected Resources resources;
    // The intent's "extra_level" (PIN length or pattern grid), -1 for the saved one.
    protected int passLevel;
    protected ImageView appIcon;
    protected int iconColorId;
    // The intent's "extra_password", read by prepareVerification.
    protected String passwordHash;
    protected int failedAttempts = 0;
    protected boolean patternMatched = false;

    public BaseLockLayout(Context context, Activity activity, ModelTheme theme, Intent intent, int lockType) {
        super(context);
        this.activity = activity;
        this.theme = theme;
        this.intent = intent;
        this.lockType = lockType;
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
        this.resources = context.getResources();
        this.passLevel = intent.getIntExtra("extra_level", -1);
    }

    /** Starts the views afresh (also after a configuration change): the old content goes. */
    public void initViews() {
        removeAllViews();
    }

    /** Same as initViews, for the pattern screen. */
    public void setupLayout() {
        removeAllViews();
    }

    /** The subclasses handle their own views; nothing is common to every click. */
    @Override
    public void onClick(View v) {
    }

    /** The views both screens may have: buttonOK (where the layout has it) and the app icon. */
    protected void bindCommonViews() {
        View buttonOK = findViewById(R.id.buttonOK);
        if (buttonOK != null) {
            buttonOK.setOnClickListener(this);
        }
        loadAppIcon();
    }

    /** Lays the content out again once the views are set. */
    protected void updateLayout() {
        requestLayout();
    }

    /** The PIN being checked comes with the intent as "extra_password". */
    protected void prepareVerification() {
        passwordHash = intent.getStringExtra("extra_password");
    }

    /** The package this lock stands before: the intent's "extra_package", else this app. */
    protected String getTargetPackage() {
        String packageName = intent.getStringExtra("extra_package");
        return packageName != null ? packageName : getContext().getPackageName();
    }

    /** Shows the locked app's icon. */
    protected void loadAppIcon() {
        appIcon.setImageDrawable(targetIcon());
    }

    // The locked app's icon; this app's when that app is gone.
    private Drawable targetIcon() {
        try {
            return packageManager.getApplicationIcon(getTargetPackage());
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getApplicationIcon(getContext().getApplicationInfo());
        }
    }

    /** Tells LockServices that the package is unlocked, so it stays open while it is in front. */
    protected void onUnlockSuccess() {
        LockServices.onPackageUnlocked(getTargetPackage());
    }

    /** Translucent themes show the wallpaper behind the lock. */
    protected void setupTranslucentLayout() {
        setBackground(WallpaperManager.getInstance(getContext()).getDrawable());
    }

    /** Blur themes: the wallpaper, blurred. */
    protected void applyBlurBackground() {
        setBackground(blurred(WallpaperManager.getInstance(getContext()).getDrawable()));
    }

    /** Blur-icon themes: the locked app's icon, blurred. */
    protected void applyBlurIconBackground() {
        setBackground(blurred(targetIcon()));
    }

    /** Status-bar themes: the status bar's colour behind the whole lock. */
    protected void applyStatusBarTheme() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.al_primary_color));
    }

    private Drawable blurred(Drawable drawable) {
        Bitmap bitmap = UiUtils.toBitmap(drawable);
        Bitmap small = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, bitmap.getWidth() / BLUR_SCALE),
                Math.max(1, bitmap.getHeight() / BLUR_SCALE), true);
        BitmapDrawable result = new BitmapDrawable(getResources(), small);
        result.setFilterBitmap(true);
        return result;
    }
}
