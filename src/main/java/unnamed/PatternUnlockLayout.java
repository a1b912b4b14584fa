/*
 * Shows a pattern lock screen that runs in one of three modes, chosen by the intent action. Create
 * mode has the user draw a pattern and then redraw it to confirm. Compare mode checks a drawing
 * against a supplied or stored pattern, and captcha mode asks the user to repeat an animated
 * pattern. setupLayout inflates the views and reads limits and an optional encoder from settings.
 * It also keeps the previous view state, so it can run again on configuration changes. The pattern
 * listener sends each finished drawing to handleCreateInput or handleVerifyInput. These either
 * flash the wrong state and schedule clearPatternTask, or end through finishWithPattern or
 * finishWithCode. Both finish methods report to the activity result, a ResultReceiver and a
 * PendingIntent from the intent extras.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.model.ModelTheme;
import com.selvomex.securityantivirus.lock.service.LockServices;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.Cell;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternUnlockLayout extends BaseLockLayout implements View.OnClickListener {
    /**
     * Every action and extra key below is this class-name prefix plus a suffix. For example,
     * ACTION_CREATE_PATTERN is the LockPatternConstants class name followed by .create_pattern.
     */
    private static final String PREFIX = LockPatternConstants.class.getName();
    public final static String ACTION_CREATE_PATTERN = PREFIX + ".create_pattern";
    public final static String ACTION_COMPARE_PATTERN = PREFIX + ".compare_pattern";
    public final static String ACTION_VERIFY_CAPTCHA = PREFIX + ".verify_captcha";
    /**
     * The pattern value: {@code char[]} when creating or comparing a pattern,
     * a list of {@code Cell} when verifying a captcha.
     */
    public final static String EXTRA_PATTERN = PREFIX + ".pattern";
    /**
     * {@code android.content.Intent} to be started when the user clicks the
     * "Forgot Pattern" button in compare mode.
     */
    public final static String EXTRA_FORGOT_PATTERN_INTENT = PREFIX + ".intent_activity_forgot_pattern";
    /**
     * {@code boolean} whether the pattern is drawn in stealth mode.
     */
    public final static String EXTRA_PATTERN_INVISIBLE = PREFIX + ".pattern_invisible";
    /**
     * {@code android.app.PendingIntent} to be fired when the lock finishes
     * without success.
     */
    public final static String EXTRA_CANCELLED_PENDING_INTENT = PREFIX + ".pending_intent_cancelled";
    /**
     * {@code android.app.PendingIntent} a {@link android.app.PendingIntent} to
     * be fired when an action is success (either create or verify a pattern).
     */
    public final static String EXTRA_OK_PENDING_INTENT = PREFIX + ".pending_intent_ok";
    /**
     * {@code android.os.ResultReceiver} that receives the result.
     */
    public final static String EXTRA_RESULT_RECEIVER = PREFIX + ".result_receiver";
    /**
     * {@code int} the number of tries.
     */
    public final static String EXTRA_RETRY_COUNT = PREFIX + ".retry_count";
    /**
     * Wrong drawings counted in compare or captcha mode and reported as EXTRA_RETRY_COUNT. A
     * success reports failedAttempts + 1, so the successful try is counted too.
     */
    public int failedAttempts = 0;
    // Lock patterns states
    public char[] drawnPattern;
    /**
     * Read from PatternSettings in setupLayout. Once failedAttempts reaches this value,
     * handleVerifyInput ends with code 2.
     */
    public int maxAttempts;
    /**
     * Fewest cells accepted in create mode; shorter drawings are rejected in handleCreateInput.
     */
    public int minPatternSize;
    /**
     * Loaded by class name in setupLayout. While null, encodePattern falls back to
     * PatternSerializer.patternToString.
     */
    public CustomPatternEncoder patternEncoder;
    /**
     * Created anew on every setupLayout call and handed to the activity as its result. The finish
     * methods add extras to it.
     */
    public Intent resultIntent;
    /**
     * When true, a pattern confirmed by redrawing in handleCreateInput is also written with
     * PatternStorage.savePattern.
     */
    public boolean saveEnabled;
    /**
     * Create-mode step: CONTINUE while the first drawing is taken, DONE while the redraw is
     * awaited. setupLayout only sets it when it is still null, so it survives the re-setup on
     * configuration changes.
     */
    public PatternStage stage;
    /**
     * Lock pattern view
     */
    public LockPatternView patternView;
    /**
     * In create mode the confirm button moves the stage on. In compare mode with a forgot-pattern
     * intent, it becomes the forgot-pattern button.
     */
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Views group
     */
    private View footerView;
    /**
     * Information text
     */
    private TextView infoText;
    /**
     * The listener invoked when the user clicks CANCEL button on footer.
     */
    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports cancellation through every result channel the caller supplied, then closes.
            finishWithCode(Activity.RESULT_CANCELED);
        }
    };
    /**
     * The listener invoked when the user clicks CONFIRM button on footer.
     */
    private final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In stage CONTINUE the click asks for the redraw. Otherwise it saves the pattern held
            // in EXTRA_PATTERN, whatever saveEnabled says, and returns it.
            if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
                if (stage == PatternStage.CONTINUE) {
                    stage = PatternStage.DONE;
                    patternView.clearPattern();
                    infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                    confirmButton.setText(R.string.alp_cmd_confirm);
                    confirmButton.setEnabled(false);
                } else {
                    final char[] password = intent.getCharArrayExtra(EXTRA_PATTERN);
                    PatternStorage.savePattern(getContext(), password);
                    finishWithPattern(password);
                }
            } else if (ACTION_COMPARE_PATTERN.equals(intent.getAction()) && activity != null) {
                // The forgot-pattern intent is started before finishing with result code 3. This
                // branch needs an activity, so it does nothing when the layout is hosted by a
                // service.
                activity.startActivity((Intent) intent.getParcelableExtra(EXTRA_FORGOT_PATTERN_INTENT));
                finishWithCode(3);
            }
        }
    };
    /**
     * Whether stealth mode is on.
     */
    private boolean stealthMode = false;
    /**
     * The listener for pattern lockscreen events.
     */
    private final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onPatternStart() {
            // Cancels a pending delayed clear, so that clearing a previous wrong drawing cannot
            // wipe the drawing just begun.
            patternView.removeCallbacks(clearPatternTask);
            patternView.setDisplayMode(DisplayMode.Correct);

            if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
                infoText.setText(R.string.alp_msg_release_finger_when_done);
                confirmButton.setEnabled(false);

                // Starting over in stage CONTINUE discards the recorded first pattern, so
                // handleCreateInput treats the next drawing as a new first pattern.
                if (stage == PatternStage.CONTINUE) {
                    // remove previous pattern value in create mode
                    intent.removeExtra(EXTRA_PATTERN);
                }
            } else if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
                infoText.setText(R.string.alp_msg_draw_pattern_to_unlock);
            }else if (ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
                infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onPatternDetected(List<Cell> pattern) {
            if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
                handleCreateInput(pattern);
            } else if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
                handleVerifyInput(pattern);
            } else if (ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
                // A drawing detected while the captcha is still playing in Animate mode is not
                // checked.
                if (!DisplayMode.Animate.equals(patternView.getDisplayMode()))
                    handleVerifyInput(pattern);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onPatternCleared() {
            // Also runs from clearPatternTask, so the text and display mode are reset for the
            // current action after each wrong attempt.
            patternView.removeCallbacks(clearPatternTask);

            if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
                patternView.setDisplayMode(DisplayMode.Correct);
                confirmButton.setEnabled(false);

                if (stage == PatternStage.CONTINUE) {
                    // remove previous pattern value in create mode
                    intent.removeExtra(EXTRA_PATTERN);
                    infoText.setText(R.string.alp_msg_draw_an_unlock_pattern);
                } else {
                    infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                }
            } else if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
                patternView.setDisplayMode(DisplayMode.Correct);
                infoText.setText(R.string.alp_msg_draw_pattern_to_unlock);
            } else if (ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
                infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                // The stored captcha cells are replayed in Animate mode on every clear, so the
                // user sees the target again after a failure.
                @SuppressWarnings("unchecked") final ArrayList<Cell> notifyCells = intent.getParcelableArrayListExtra(EXTRA_PATTERN);
                patternView.setPattern(DisplayMode.Animate, notifyCells);
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void onPatternCellAdded(List<Cell> pattern) {
        }
    };
    /**
     * The Runnable that resets lock pattern view after a delay.
     */
    public final Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            // Run 1000 ms after wrong input. It calls the listener itself, so the reset text and
            // mode follow the clear.
            patternView.clearPattern();
            patternListener.onPatternCleared();
        }
    };

    public PatternUnlockLayout(Context context, Activity activity, ModelTheme theme, Intent intent, int lockType) {
        super(context, activity, theme, intent, lockType);
        // Builds the whole view right after the base constructor, so the layout is complete once
        // construction returns.
        setupLayout();
    }

    /**
     * Applies the pattern style matching the given theme to the activity, or
     * to the service when there is no activity.
     */
    public static void applyTheme(Activity pActivity, Service pService, String theme) {
        // Each theme name is the fixed package prefix plus a label. An activity gets a style and a
        // status bar color; a service only gets the style.
        if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "1. Default")) {
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyle);
                UiUtils.setStatusBarColorRes(pActivity, R.color.color_pattern_default_background_moon);
            } else {
                pService.setTheme(R.style.PatternStyle);
            }
        } else if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "3. Blur")) {
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyleLight);
                UiUtils.setStatusBarColorRes(pActivity, android.R.color.transparent);
            } else {
                pService.setTheme(R.style.PatternStyleLight);
            }
        } else if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "2. Moon")) {
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyleMoon);
                UiUtils.setStatusBarColorRes(pActivity, R.color.al_primary_color);
            } else {
                pService.setTheme(R.style.PatternStyleMoon);
            }
        } else if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "5. Transparent") || theme.equals("com.selvomex.securityantivirus" + "Pattern Blur Icon")) {
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyleWinter);
                UiUtils.setStatusBarColorRes(pActivity, android.R.color.transparent);
            } else {
                pService.setTheme(R.style.PatternStyleWinter);
            }
        } else if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "6. MIUI")) {
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyleMiui);
                UiUtils.setStatusBarColorRes(pActivity, R.color.statusbar_miui_theme);
            } else {
                pService.setTheme(R.style.PatternStyleMiui);
            }
        } else if (TextUtils.equals(theme, "com.selvomex.securityantivirus" + "4. HTC Sense 6")) {
            if (pActivity != null) {
                UiUtils.setStatusBarColorRes(pActivity, android.R.color.transparent);
                pActivity.setTheme(R.style.PatternStyleSense6);
            } else {
                pService.setTheme(R.style.PatternStyleSense6);
            }
        } else {
            // Any unmatched theme name falls back to the Moon style with the default pattern
            // background color in the status bar.
            if (pActivity != null) {
                pActivity.setTheme(R.style.PatternStyleMoon);
                UiUtils.setStatusBarColorRes(pActivity, R.color.color_pattern_default_background_moon);
            } else {
                pService.setTheme(R.style.PatternStyleMoon);
            }
        }
    }

    // Compares the last encoded pattern with the hash of the given value
    private boolean matchesHash(List<Cell> pattern, String ePin) {
        String hashPin = PasswordHasher.hash(ePin);
        // An empty or null hash never counts as a match.
        if (TextUtils.isEmpty(hashPin)) return false;
        return Arrays.equals(drawnPattern, hashPin.toCharArray());
    }

    private void handleCreateInput(List<Cell> pattern) {
        // Example: with minPatternSize 4, a 3-cell drawing is shown as wrong with the plural
        // message for 4 dots, and the view clears after 1000 ms.
        if (pattern.size() < minPatternSize) {
            patternView.setDisplayMode(DisplayMode.Wrong);
            // The first minPatternSize picks the plural form; the second fills in the number.
            final String message = getResources().getQuantityString(
                    R.plurals.alp_pmsg_connect_x_dots,
                    minPatternSize,
                    minPatternSize);
            infoText.setText(message);
            // clear the wrong pattern
            patternView.postDelayed(clearPatternTask, 1000L);
        } else if (!intent.hasExtra(EXTRA_PATTERN)) {
            // set extra value
            intent.putExtra(EXTRA_PATTERN, encodePattern(pattern));
            infoText.setText(R.string.alp_msg_pattern_recorded);
            confirmButton.setEnabled(true);

            // In stage CONTINUE a recorded first pattern moves straight to DONE and clears the
            // view. The user is asked to redraw without pressing the confirm button.
            if (stage == PatternStage.CONTINUE) {
                stage = PatternStage.DONE;
                patternView.clearPattern();
                infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                confirmButton.setText(R.string.alp_cmd_confirm);
                confirmButton.setEnabled(false);
            }
        } else {
            // Both sides go through encodePattern, so encodings are compared, not cell lists.
            if (Arrays.equals(intent.getCharArrayExtra(EXTRA_PATTERN), encodePattern(pattern))) {
                confirmButton.setEnabled(true);
                final char[] password = intent.getCharArrayExtra(EXTRA_PATTERN);
                if (saveEnabled) PatternStorage.savePattern(getContext(), password);
                finishWithPattern(password);
            } else {
                infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
                confirmButton.setEnabled(false);
                patternView.setDisplayMode(DisplayMode.Wrong);
                // clear the wrong pattern
                patternView.postDelayed(clearPatternTask, 1000L);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyExternalTheme() {
        // Loads drawables and colors by name from the theme package's resources. A missing package
        // or resource throws. The exception is logged and the remaining assignments are skipped.
        String packageName = ThemeInfo.getThemePackage();
        try {
            resources = packageManager.getResourcesForApplication(packageName);
            int resourceIdPatternNormal = resources.getIdentifier("ic_pattern_normal", "drawable", packageName);
            final Drawable drawablePatternNormal = ResourcesCompat.getDrawable(resources, resourceIdPatternNormal, null);
            // The normal drawable is used for the default circle and both button states. Touched
            // and wrong states get their own bitmaps below.
            patternView.bitmapCircleDefault = UiUtils.toBitmap(drawablePatternNormal);
            patternView.bitmapBtnDefault = UiUtils.toBitmap(drawablePatternNormal);
            patternView.bitmapBtnTouched = UiUtils.toBitmap(drawablePatternNormal);

            int resourceIdTouch = resources.getIdentifier("ic_pattern_touch", "drawable", packageName);
            final Drawable drawableTouch = ResourcesCompat.getDrawable(resources, resourceIdTouch, null);
            patternView.bitmapCircleGreen = UiUtils.toBitmap(drawableTouch);

            int resourceIdHighlighted = resources.getIdentifier("ic_pattern_touch_wrong", "drawable", packageName);
            final Drawable drawableHighlighted = ResourcesCompat.getDrawable(resources, resourceIdHighlighted, null);
            patternView.bitmapCircleRed = UiUtils.toBitmap(drawableHighlighted);

            int colorPathId = resources.getIdentifier("color_pattern_line", "color", packageName);
            final int colorPath = ResourcesCompat.getColor(resources, colorPathId, null);
            patternView.setColorPath(colorPath);

            int colorPathWrongId = resources.getIdentifier("color_pattern_line_wrong", "color", packageName);
            final int colorPathWrong = ResourcesCompat.getColor(resources, colorPathWrongId, null);
            patternView.setColorPathWrong(colorPathWrong);

            int textInfoColorId = resources.getIdentifier("color_pattern_text", "color", packageName);
            final int textInfoColor = ResourcesCompat.getColor(resources, textInfoColorId, null);
            infoText.setTextColor(textInfoColor);
            // With a status bar theme, the color is applied only when an activity exists and the
            // identifier was found (not 0). Otherwise the package's background drawable is used.
            if (ThemeInfo.hasStatusBarColor()) {
                // Get status bar color
                int statusBarColorId = resources.getIdentifier("statusbar_color", "color", packageName);
                iconColorId = resources.getIdentifier("icon_color", "color", packageName);
                if (activity != null && statusBarColorId != 0) {
                    UiUtils.setStatusBarColor(activity, ResourcesCompat.getColor(resources, statusBarColorId, null));
                }
            } else {
                int identifier = resources.getIdentifier("background", "drawable", packageName);
                setBackground(ResourcesCompat.getDrawable(resources, identifier, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the lock state to 0 after the try, whether or not the theme loaded.
        LockStateManager.getInstance(getContext()).setState(0);
    }

    private boolean isCreateMode() {
        return intent != null && ACTION_CREATE_PATTERN.equals(intent.getAction());
    }

    /**
     * Reports a non-success result through each channel the caller supplied, then ends the
     * activity or stops the lock service. Codes passed here are RESULT_CANCELED, 2 after too many
     * failures and 3 after the forgot-pattern click.
     */
    public void finishWithCode(final int code) {
        // put the number of retry count
        if (ACTION_COMPARE_PATTERN.equals(intent.getAction()))
            resultIntent.putExtra(EXTRA_RETRY_COUNT, failedAttempts);

        if (activity != null) activity.setResult(code, resultIntent);
        else {
            LockServices.stopLock(getContext());
        }
        // get the result receiver if has
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        // Outside compare mode the receiver gets a null Bundle.
        if (receiver != null) {
            // put Bundle
            Bundle resultData = null;
            if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
                resultData = new Bundle();
                resultData.putInt(EXTRA_RETRY_COUNT, failedAttempts);
            }
            receiver.send(code, resultData);
        }

        // get the cancel pending intent if has
        final PendingIntent cancelPendingIntent =
                intent.getParcelableExtra(EXTRA_CANCELLED_PENDING_INTENT);

        // Errors from sending are ignored, so the lock still closes, for example when the
        // PendingIntent was cancelled.
        if (cancelPendingIntent != null) {
            try {
                cancelPendingIntent.send(getContext(), code, resultIntent);
            } catch (Throwable t) {
                // ignore
            }
        }
        if (activity != null) activity.finish();
        else {
            LockServices.stopLock(getContext());
        }
    }

    /**
     * Create mode returns the pattern. Other modes return failedAttempts + 1; a success after 2
     * wrong drawings reports 3.
     */
    public void finishWithPattern(final char[] password) {
        // set result and finish
        if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
            resultIntent.putExtra(EXTRA_PATTERN, password);
        } else {
            // put the number of retry count
            resultIntent.putExtra(EXTRA_RETRY_COUNT, failedAttempts + 1);
        }
        if (activity != null) activity.setResult(Activity.RESULT_OK, resultIntent);

        // get the result receiver if has
        final ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);

        // The receiver gets the same value as resultIntent, but in a Bundle.
        if (resultReceiver != null) {
            // put Bundle
            final Bundle resultData = new Bundle();
            if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
                resultData.putCharArray(EXTRA_PATTERN, password);
            } else {
                // put the number of retry count
                resultData.putInt(EXTRA_RETRY_COUNT, failedAttempts + 1);
            }
            resultReceiver.send(Activity.RESULT_OK, resultData);
        }

        // get the pending intent if has
        final PendingIntent pendingIntent =
                intent.getParcelableExtra(EXTRA_OK_PENDING_INTENT);

        if (pendingIntent != null) {
            try {
                pendingIntent.send(getContext(), Activity.RESULT_OK, resultIntent);
            } catch (Throwable t) {
                // ignore
            }
        }
        // With no activity, the lock service is stopped instead.
        if (activity != null) activity.finish();
        else LockServices.stopLock(getContext());
    }

    public char[] encodePattern(List<Cell> cells) {
        // Recorded, stored and checked patterns all pass through here. Patterns made with
        // different encoders therefore do not compare equal.
        return patternEncoder != null ? patternEncoder.encode(getContext(), cells) : PatternSerializer.patternToString(cells).toCharArray();
    }

    @Override
    @SuppressLint({"NewApi", "ServiceCast"})
    public void setupLayout() {
        // onConfigurationChanged calls this again. It captures the text, confirm state, display
        // mode and drawn cells from the current views before inflating new ones, and restores them
        // afterwards.
        super.setupLayout();
        // Get Min Pattern size
        minPatternSize = PatternSettings.getMinPatternSize(getContext());
        maxAttempts = PatternSettings.getMaxRetries(getContext());
        saveEnabled = PatternStorage.isSaveEnabled(getContext());
        // The encoder is loaded by its stored class name without static initialization. Any
        // failure is logged and leaves patternEncoder unchanged (null on the first setup).
        char[] encoderClass = PatternStorage.getEncoderClass(getContext());
        if (encoderClass != null) {
            try {
                patternEncoder = (CustomPatternEncoder)
                        Class.forName(new String(encoderClass), false, getContext().getClassLoader()).newInstance();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        resultIntent = new Intent();
        // Starting with RESULT_CANCELED means an activity closed without a finish call reports
        // cancellation.
        if (activity != null) activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        CharSequence lastInfoText = null;
        if (infoText != null) {
            lastInfoText = infoText.getText();
        }
        Boolean lastConfirmEnabled = null;
        if (confirmButton != null) {
            lastConfirmEnabled = confirmButton.isEnabled();
        }
        DisplayMode lastDisplayMode = null;
        if (patternView != null) {
            lastDisplayMode = patternView.getDisplayMode();
        }
        List<Cell> lastPattern = null;
        if (patternView != null) {
            lastPattern = patternView.getPattern();
        }

        addView(inflater.inflate(R.layout.alp_lock_pattern_activity, null));
        infoText = (TextView) findViewById(R.id.alp_textview_info);
        // Initialize the Lock Pattern View
        patternView = (LockPatternView) findViewById(R.id.alp_view_lock_pattern);
        // Width comes from getMatrixWidth: 3, 4 or 5 cells per side.
        patternView.setMatrixWidth(getMatrixWidth());
        // Initialize the Footer Layout
        footerView = findViewById(R.id.alp_viewgroup_footer);
        cancelButton = (Button) findViewById(R.id.alp_button_cancel);
        confirmButton = (Button) findViewById(R.id.alp_button_confirm);
        if (!ThemeInfo.isBuiltInTheme()) applyExternalTheme();
        // Blur themes use the icon blur background only when the app package plus the label equals
        // the theme package plus the theme name. Other blur themes use the plain blur background.
        if (ThemeInfo.isBlurTheme()) {
            if (TextUtils.equals(getContext().getPackageName() + "Pattern Blur Icon", ThemeInfo.getThemePackage() + ThemeInfo.getThemeName()))
                applyBlurIconBackground();
            else applyBlurBackground();
        } else if (ThemeInfo.hasStatusBarColor()) applyStatusBarTheme();
        appIcon = (ImageView) findViewById(R.id.imageApp);
        loadAppIcon();
        // Determine if large screen
        if (getResources().getBoolean(R.bool.alp_is_large_screen)) {
            // Update it to be square size
            final int size = getResources().getDimensionPixelSize(R.dimen.alp_lockpatternview_size);
            ViewGroup.LayoutParams params = patternView.getLayoutParams();
            params.width = size;
            params.height = size;
            patternView.setLayoutParams(params);
        }
        // TURN ON/OFF THE HAPTIC FEEDBACK
        patternView.setTactileFeedbackEnabled(BooleanPrefs.loadBoolean(getContext(), "vibrate", false));
        // INITIALIZE THE FEATURE
        stealthMode = intent.getExtras().getBoolean(EXTRA_PATTERN_INVISIBLE);
        patternView.setInStealthMode(stealthMode);
        patternView.setOnPatternListener(patternListener);

        // Restore the Lock Pattern View state
        if (lastPattern != null && lastDisplayMode != null && !ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
            patternView.setPattern(lastDisplayMode, lastPattern);
        }
        if (ACTION_CREATE_PATTERN.equals(intent.getAction())) {
            // set OnClickListener to buttons
            cancelButton.setOnClickListener(cancelListener);
            confirmButton.setOnClickListener(confirmListener);

            // In create mode the cancel button and footer are hidden. The confirm listener is
            // still attached for the CONTINUE/DONE step.
            cancelButton.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);

            // Restore last info text if there
            if (lastInfoText != null) {
                infoText.setText(lastInfoText);
            } else {
                infoText.setText(R.string.alp_msg_draw_an_unlock_pattern);
            }

            // Null only on the first setup of a create session.
            if (stage == null) {
                stage = PatternStage.CONTINUE;
            }

            switch (stage) {
                case CONTINUE:
                    confirmButton.setText(R.string.alp_cmd_continue);
                    break;
                case DONE:
                    confirmButton.setText(R.string.alp_cmd_confirm);
                    break;
            }

            // Keeps the confirm button's enabled state from before a re-setup.
            if (lastConfirmEnabled != null) {
                confirmButton.setEnabled(lastConfirmEnabled);
            }
        } else if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
            // An empty previous text falls back to the draw-to-unlock prompt.
            if (TextUtils.isEmpty(lastInfoText)) {
                infoText.setText(R.string.alp_msg_draw_pattern_to_unlock);
            } else {
                infoText.setText(lastInfoText);
            }
            // With a forgot-pattern intent, the confirm button is repurposed to open it.
            if (intent.hasExtra(EXTRA_FORGOT_PATTERN_INTENT)) {
                confirmButton.setOnClickListener(confirmListener);
                confirmButton.setText(R.string.alp_cmd_forgot_pattern);
                confirmButton.setEnabled(true);

                footerView.setVisibility(View.GONE);
            }
        } else if (ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
            infoText.setText(R.string.alp_msg_redraw_pattern_to_confirm);
            ArrayList<Cell> notifyCells;
            // The captcha is generated once at the configured size and kept in the intent, so a
            // re-setup replays the same target.
            if (intent.hasExtra(EXTRA_PATTERN)) {
                notifyCells = intent.getParcelableArrayListExtra(EXTRA_PATTERN);
            } else {
                intent.putParcelableArrayListExtra(
                        EXTRA_PATTERN,
                        (notifyCells = PatternSerializer.createCaptchaPattern(PatternSettings.getCaptchaSize(getContext())))
                );
            }
            patternView.setPattern(DisplayMode.Animate, notifyCells);
        }
        bindCommonViews();
        updateLayout();
    }

    public void handleVerifyInput(List<Cell> pattern) {
        // A null drawing is ignored.
        if (pattern == null) return;
        // Compare mode encodes the drawing and compares it with the pattern from the intent or,
        // when absent, from PatternStorage. The encoding is kept in drawnPattern for matchesHash.
        if (ACTION_COMPARE_PATTERN.equals(intent.getAction())) {
            char[] intentPattern = intent.getCharArrayExtra(EXTRA_PATTERN);
            char[] correctPattern;
            if (intentPattern == null) {
                // alors lire le modèle correcte stocké
                correctPattern = PatternStorage.getPattern(getContext());
            } else {
                // lire le motif correct à partir de intent.extra
                correctPattern = intentPattern;
            }
            drawnPattern = encodePattern(pattern);
            patternMatched = Arrays.equals(drawnPattern, correctPattern);
        } else if (ACTION_VERIFY_CAPTCHA.equals(intent.getAction())) {
            patternMatched = true;
            ArrayList<Cell> notifyCells = intent.getParcelableArrayListExtra(EXTRA_PATTERN);
            // Cells must match in count and order. Example: a target of [0,0],[0,1],[1,1] and a
            // drawing of [0,0],[1,1],[0,1] have equal size but fail at index 1.
            if (notifyCells.size() != pattern.size()) patternMatched = false;
            else {
                for (int i = 0; i < notifyCells.size(); i++) {
                    if (!notifyCells.get(i).equals(pattern.get(i))) {
                        patternMatched = false;
                        break;
                    }
                }
            }
        }

        // A hash match is a second way to pass: the input succeeds if either check holds.
        boolean checkHash = matchesHash(pattern, passwordHash);

        if (!patternMatched && !checkHash) {
            failedAttempts++;

            // put retry count
            resultIntent.putExtra(EXTRA_RETRY_COUNT, failedAttempts);

            // Example: with maxAttempts 3, the third wrong drawing finishes with code 2 instead of
            // showing the retry message.
            if (failedAttempts >= maxAttempts) {
                finishWithCode(2);
            } else {
                patternView.setDisplayMode(DisplayMode.Wrong);
                infoText.setText(R.string.alp_msg_try_again);
                patternView.postDelayed(clearPatternTask, 1000L);
            }
            // The app icon shakes on every failure, including the final one.
            appIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shaking));
        } else {
            // Null is passed because outside create mode only the retry count is written.
            finishWithPattern(null);
            // Marks the unlock as matched when only the hash check passed, before onUnlockSuccess
            // runs.
            if (!patternMatched && checkHash) patternMatched = true;
            onUnlockSuccess();
        }
    }

    /**
     * Retourne pour la largeur de la matrice de modèle le nombre approprié de cellules par côté.
     *
     * @return The pattern lock view size.
     */
    public int getMatrixWidth() {
        int level = -1;
        // In create mode, an extra_level extra overrides the saved passLevelPattern setting.
        if (isCreateMode() && intent.hasExtra("extra_level")) level = intent.getExtras().getInt("extra_level");
        if (level == -1) {
            // The saved value must parse as an integer, or parseInt throws NumberFormatException.
            level = Integer.parseInt(StringPrefs.loadString(getContext(), "passLevelPattern", "0"));
        }
        // Levels 0, 1 and 2 give 3, 4 and 5 cells per side; any other value gives 3.
        switch (level) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
        }
        return 3;
    }

    @Override
    public void onClick(View v) {
        // Only the base class handles clicks; the pattern buttons use their own listeners.
        super.onClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout for the new configuration. setupLayout carries the drawn state
        // across.
        setupLayout();
    }

    /**
     * Create-mode steps held in stage.
     */
    enum PatternStage {CONTINUE, FORGOT_PATTERN, DONE}
}
