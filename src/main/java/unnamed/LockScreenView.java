/*
 * Draws a numeric PIN keypad inside a lock layout and handles both setting a new PIN and checking
 * an entered one. initViews reads the PIN length level, inflates a theme layout, collects the ten
 * keys and their labels, wires click and text listeners, and picks a mode from the launching
 * intent. Key clicks append to enteredText and copy it into a disabled EditText. onTextChanged
 * acts once the text reaches passLength: in setup mode it asks for the PIN twice and returns its
 * hash, otherwise it checks the hash against stored values or an optional time-based PIN. Themes
 * that are not built in are coloured from another package's resources, looked up by name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.lock.model.ModelTheme;
import com.selvomex.securityantivirus.lock.service.LockServices;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own TextWatcher for the PIN field and its own click listener for the keys and
 * delete icon, so input and checking both run through this one object.
 */
public class LockScreenView extends BaseLockLayout implements
        android.text.TextWatcher, View.OnClickListener {

    private TextView warningText;
    /**
     * Key of an intent extra. If the calling activity's intent carries it, a newly set PIN is
     * returned to the caller but not written to the "keyPassword" preference.
     */
    public static String extraMultiPass = "extra_multi_pass";

    private ImageView deleteIcon;
    private EditText passEditText;
    private View button0;
    private View button1;
    private View button2;
    private View button3;
    private View button4;
    private View button5;
    private View button6;
    private View button7;
    private View button8;
    private View button9;
    private TextView digitLabel0;
    private TextView digitLabel1;
    private TextView digitLabel2;
    private TextView digitLabel3;
    private TextView digitLabel4;
    private TextView digitLabel5;
    private TextView digitLabel6;
    private TextView digitLabel7;
    private TextView digitLabel8;
    private TextView digitLabel9;
    private View divider;
    /**
     * Number of digits that completes an entry, derived from passLevel by lengthForLevel;
     * onTextChanged acts only when the entry reaches or passes this length.
     */
    public int passLength;

    /**
     * Ten key views in order 0 to 9, so index i pairs with index i of digitLabels and charLabels.
     */
    private ArrayList<View> keyButtons = new ArrayList<>();
    /**
     * In setup mode, true after the first full PIN has been taken and the user must type it again.
     */
    private boolean awaitingRetype = false;
    /**
     * Set when the launching intent has "create_password"; it switches onTextChanged from checking
     * to setting a PIN and makes buttonOK simply finish the activity.
     */
    private boolean creatingPassword = false;
    private ArrayList<TextView> charLabels = new ArrayList<>();
    /**
     * A key types whatever text its label currently shows, not a digit fixed by its position; this
     * is what makes the shuffled keypad work.
     */
    private ArrayList<TextView> digitLabels = new ArrayList<>();
    private View themeView = null;
    /**
     * Digits typed so far, kept apart from the EditText and copied into it after every change.
     */
    private String enteredText = "";
    /**
     * The first full PIN typed in setup mode, compared with the retyped one.
     */
    private String firstEntry = "";
    /**
     * Matched against fixed names in inflateThemeLayout: package plus theme name for built-in
     * themes, the theme name alone otherwise.
     */
    private String themeKey;


    public LockScreenView(Context context, Activity activity,
                          ModelTheme themeItem, Intent intent, int lockType) {
        super(context, activity, themeItem, intent, lockType);
        initViews();
    }

    /**
     * Maps the stored level to a PIN length: 0 gives 4 digits, 1 gives 5, and any other value,
     * negatives included, gives 6.
     */
    private int lengthForLevel(int level) {
        if (level == 0) {
            return 4;
        } else if (level == 1) {
            return 5;
        } else {
            return 6;
        }
    }

    // type 1: current time as HHmm, type 2: the same digits reversed
    private boolean matchesTimePin(String entered) {
        // The stored type defaults to 1; any value other than 1 or 2 makes every entry fail this
        // check.
        int type = IntPrefs.loadInt(this.getContext(), "timePinType", 1);

        return (type == 1 && entered.equals(this.getCurrentTimeNormal())) || (type == 2 && entered.equals(this.getCurrentTimeReverse()));
    }

    /**
     * Hashes the entry and compares it with the given hash; a null or empty result from
     * PasswordHasher counts as no match.
     */
    private boolean matchesHash(String entered, String hash) {
        String enteredHash = PasswordHasher.hash(entered);

        return !TextUtils.isEmpty(enteredHash) && enteredHash.equals(hash);
    }

    /**
     * Builds the current local time as HHmm. In 12-hour mode hours above 12 drop by 12, so 14:05
     * gives "0205"; hour 0 stays "00" and 12 stays "12". In 24-hour mode 9:07 gives "0907".
     */
    @SuppressLint("NewApi")
    private String getCurrentTimeNormal() {
        long millis = System.currentTimeMillis();
        String hour = String.valueOf((new Time(millis)).getHours());
        String minute = String.valueOf((new Time(millis)).getMinutes());

        if (!android.text.format.DateFormat.is24HourFormat(this.getContext()) && Integer.parseInt(hour) > 12) {
            hour = String.valueOf(Integer.parseInt(hour) - 12);
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
        }

        // Pads single digits so hour and minute each take two characters.
        hour = hour.length() == 1 ? ("0" + hour) : hour;
        minute = minute.length() == 1 ? ("0" + minute) : minute;

        return hour + minute;
    }

    /**
     * Reverses the digits of the normal form, so 14:05 on a 24-hour clock gives "5041".
     */
    private String getCurrentTimeReverse() {
        return (new StringBuilder(this.getCurrentTimeNormal())).reverse().toString();
    }

    /**
     * Required by TextWatcher; all handling is done in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @SuppressLint("NewApi")
    @Override
    public void initViews() {
        super.initViews();
        // A passLevel of -1 is replaced by the "passLevelClassic" preference, which is stored as a
        // string and parsed to an int.
        if (this.passLevel == -1) {
            this.passLevel = Integer.parseInt(StringPrefs.loadString(
                    this.getContext(), "passLevelClassic", "0"));
        }
        this.passLength = this.lengthForLevel(this.passLevel);

        // themeKey has to be set before inflateThemeLayout runs, because that method chooses a
        // layout by comparing it.
        if (theme.isBuiltIn()) {
            this.themeKey = theme.getThemePackage() + theme.getThemeName();
        } else {
            this.themeKey = theme.getThemeName();
        }
        this.inflateThemeLayout();

        deleteIcon = (ImageView) this.findViewById(R.id.ivDelete);
        deleteIcon.setOnClickListener(this);

        this.divider = this.findViewById(R.id.divider);
        passEditText = (EditText) this.findViewById(R.id.etextPass);
        // setLetterSpacing exists only from Lollipop, hence the version check.
        if (UiUtils.isLollipopOrAbove()) {
            passEditText.setLetterSpacing(0.2f);
        }
        // Disabled so the text changes only through the on-screen keys; this object listens to
        // those changes to run the checks.
        passEditText.setEnabled(false);
        passEditText.addTextChangedListener(this);

        // TextViews
        warningText = (TextView) this.findViewById(R.id.textWarning);
        appIcon = (ImageView) this.findViewById(R.id.imageApp);

        // Buttons
        button0 = this.findViewById(R.id.button0);
        button1 = this.findViewById(R.id.button1);
        button2 = this.findViewById(R.id.button2);
        button3 = this.findViewById(R.id.button3);
        button4 = this.findViewById(R.id.button4);
        button5 = this.findViewById(R.id.button5);
        button6 = this.findViewById(R.id.button6);
        button7 = this.findViewById(R.id.button7);
        button8 = this.findViewById(R.id.button8);
        button9 = this.findViewById(R.id.button9);

        digitLabel0 = (TextView) this.findViewById(R.id.tv0);
        digitLabel1 = (TextView) this.findViewById(R.id.tv1);
        digitLabel2 = (TextView) this.findViewById(R.id.tv2);
        digitLabel3 = (TextView) this.findViewById(R.id.tv3);
        digitLabel4 = (TextView) this.findViewById(R.id.tv4);
        digitLabel5 = (TextView) this.findViewById(R.id.tv5);
        digitLabel6 = (TextView) this.findViewById(R.id.tv6);
        digitLabel7 = (TextView) this.findViewById(R.id.tv7);
        digitLabel8 = (TextView) this.findViewById(R.id.tv8);
        digitLabel9 = (TextView) this.findViewById(R.id.tv9);

        // Filled in the same order as digitLabels, so a key and its label share an index.
        keyButtons.add(button0);
        keyButtons.add(button1);
        keyButtons.add(button2);
        keyButtons.add(button3);
        keyButtons.add(button4);
        keyButtons.add(button5);
        keyButtons.add(button6);
        keyButtons.add(button7);
        keyButtons.add(button8);
        keyButtons.add(button9);

        digitLabels.add(digitLabel0);
        digitLabels.add(digitLabel1);
        digitLabels.add(digitLabel2);
        digitLabels.add(digitLabel3);
        digitLabels.add(digitLabel4);
        digitLabels.add(digitLabel5);
        digitLabels.add(digitLabel6);
        digitLabels.add(digitLabel7);
        digitLabels.add(digitLabel8);
        digitLabels.add(digitLabel9);

        // Secondary labels on each key; in this class they are only recoloured, by
        // applyThemeColors.
        charLabels.add((TextView) this.findViewById(R.id.tvChar0));
        charLabels.add((TextView) this.findViewById(R.id.tvChar1));
        charLabels.add((TextView) this.findViewById(R.id.tvChar2));
        charLabels.add((TextView) this.findViewById(R.id.tvChar3));
        charLabels.add((TextView) this.findViewById(R.id.tvChar4));
        charLabels.add((TextView) this.findViewById(R.id.tvChar5));
        charLabels.add((TextView) this.findViewById(R.id.tvChar6));
        charLabels.add((TextView) this.findViewById(R.id.tvChar7));
        charLabels.add((TextView) this.findViewById(R.id.tvChar8));
        charLabels.add((TextView) this.findViewById(R.id.tvChar9));

        // Only the ten digit keys are wired here; the delete icon was wired above.
        for (int i = 0; i < keyButtons.size(); i++) {
            keyButtons.get(i).setOnClickListener(this);
        }

        // Built-in themes use the inflated layout's own styling; only other themes pull colours
        // from their package.
        if (!theme.isBuiltIn()) {
            this.applyThemeColors();
        }

        // "create_password" selects setup and "extra_password" selects checking. With neither
        // extra, creatingPassword stays false, so entries are still checked, but
        // prepareVerification is not called and the random keypad is not applied.
        Intent intent = this.intent;
        if (intent.getExtras() != null) {
            if (intent.hasExtra("create_password")) {
                creatingPassword = true;
                warningText.setText(this.getContext().getString(
                        R.string.setup_password));
            } else if (intent.hasExtra("extra_password")) {
                warningText.setText(this.getContext().getString(
                        R.string.enter_password));

                this.prepareVerification();

                // Hỗ trợ chức năng bàn phím ngẫu nhiên
                if (BooleanPrefs.loadBoolean(this.getContext(), "randomKey", false)) {
                    // Fills 0 to 9, shuffles them and writes them onto the labels in key order.
                    // Because onClick reads a key's label, each key then types the digit it shows:
                    // if the shuffle puts 3 first, button0 shows and types 3.
                    List<Integer> listNumber = new ArrayList<Integer>();
                    for (int i = 0; i < 10; i++)
                        listNumber.add(i);

                    Collections.shuffle(listNumber);

                    for (int i = 0; i < listNumber.size(); i++)
                        digitLabels.get(i).setText(listNumber.get(i).toString());
                }
            }
        }

        // Before Lollipop the delete icon's background is set to transparent.
        if (!UiUtils.isLollipopOrAbove()) {
            deleteIcon.setBackgroundColor(ContextCompat.getColor(this.getContext(),
                    android.R.color.transparent));
        }

        this.bindCommonViews();
        this.updateLayout();
    }

    /**
     * Chooses the layout by theme. With no activity, or with the built-in "3. Dark" theme, it uses
     * the dark default layout; otherwise the 2016 layout, which may get a transparent status bar
     * and, for the two named blur themes, a blur background.
     */
    @SuppressLint({"ServiceCast", "InflateParams"})
    public void inflateThemeLayout() {
        if (activity == null) {
            themeView = inflater.inflate(
                    R.layout.activity_classic_default_dark, null);

            if (activity != null) {
                UiUtils.setStatusBarColorRes(activity, R.color.al_primary_color);
            }

            this.addView(themeView);
        } else if (TextUtils.equals(themeKey, activity.getPackageName()
                + "3. Dark")) {
            themeView = inflater.inflate(
                    R.layout.activity_classic_default_dark, null);

            if (activity != null) {
                UiUtils.setStatusBarColorRes(activity, R.color.al_primary_color);
            }

            this.addView(themeView);
        } else {
            // Here activity is not null, because the null case took the first branch, so the
            // getPackageName calls below cannot fail on it.
            themeView = inflater.inflate(R.layout.activity_classic_2016, null);
            this.addView(themeView);

            if (theme.isTransparentStatusBar()) {
                if (activity != null) {
                    UiUtils.setStatusBarColorRes(activity,
                            android.R.color.transparent);
                }

                setupTranslucentLayout();
            }

            if (TextUtils.equals(themeKey, activity.getPackageName()
                    + "2. Digital Blur")) {
                // Blur backgrounds are applied only from Jelly Bean on; older versions keep the
                // plain 2016 layout.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    applyBlurBackground();
                }
            } else if (TextUtils.equals(themeKey, activity.getPackageName()
                    + "CLassic Blur Icon")) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    UiUtils.setStatusBarColorRes(activity,
                            R.color.al_default_statusbar_color_theme_blur_icon);

                    applyBlurIconBackground();
                }
            }

        }
    }

    /**
     * Runs the base handler first, then optional haptic feedback, then the action for the clicked
     * view's id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (BooleanPrefs.loadBoolean(this.getContext(), "vibrate",
                false)) {
            // The two flags make the vibration happen even when the view or the system has haptic
            // feedback off, as long as the app's "vibrate" preference is on.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }

        switch (v.getId()) {
            // setText fires onTextChanged, which may check the entry and clear enteredText before
            // setSelection runs. setSelection reads enteredText again afterwards, so after a clear
            // the cursor goes to 0 and stays in range.
            case R.id.button1:
                enteredText = enteredText
                        + digitLabel1.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button2:
                enteredText = enteredText
                        + digitLabel2.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button3:
                enteredText = enteredText
                        + digitLabel3.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button4:
                enteredText = enteredText
                        + digitLabel4.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button5:
                enteredText = enteredText
                        + digitLabel5.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button6:
                enteredText = enteredText
                        + digitLabel6.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button7:
                enteredText = enteredText
                        + digitLabel7.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button8:
                enteredText = enteredText
                        + digitLabel8.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button9:
                enteredText = enteredText
                        + digitLabel9.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.button0:
                enteredText = enteredText
                        + digitLabel0.getText().toString();
                passEditText.setText(enteredText);
                passEditText.setSelection(enteredText.length());
                break;
            case R.id.ivDelete:
                // Deleting from an empty entry does nothing. Otherwise the last digit is dropped
                // and the field updated, which fires onTextChanged with a length below passLength
                // and so starts no check.
                if (enteredText.length() > 0) {
                    enteredText = enteredText.substring(0,
                            enteredText.length() - 1);
                    passEditText.setText(enteredText);
                    passEditText.setSelection(enteredText.length());
                }
                break;
            // Leaves without a PIN: in setup it just finishes. In checking without
            // "extra_accept_back" it opens the home screen and dismisses the lock; with that extra
            // it finishes the activity.
            case R.id.buttonOK:
                if (creatingPassword) {
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    if (!this.intent.hasExtra(
                            "extra_accept_back")) {
                        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                        // context that is not an activity, as happens when this view runs without
                        // one.
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN).addCategory(
                                Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        getContext().startActivity(intent);

                        LockServices.dismissLock(this.getContext());
                    } else {
                        if (activity != null)
                            activity.finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Clears the typed text and rebuilds the views for the new configuration. Clearing reaches
        // onTextChanged with a count of 0, which matches no branch, so it starts no check.
        super.onConfigurationChanged(newConfig);

        if (passEditText != null) {
            passEditText.setText("");
        }

        initViews();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onClick always replaces the whole text through setText, so count here is the full new
        // length of the entry, and comparing it with passLength tests how many digits have been
        // typed.
        if (creatingPassword) {
            if (count == this.passLength) {
                if (awaitingRetype) {
                    if (s.toString().equals(firstEntry)) {
                        // send message to the main activity this is the result
                        String hashedPassword = PasswordHasher.hash(enteredText);

                        // enteredText equals s here, because onClick set the field from it; only
                        // the hash is stored and returned, never the digits.
                        Intent callingIntent = activity.getIntent();

                        if (callingIntent != null
                                && !callingIntent.hasExtra(extraMultiPass)) {
                            // The hash is saved as the lock PIN only when the caller did not ask
                            // for multi-pass handling through extraMultiPass.
                            StringPrefs.saveString(
                                    this.getContext(), "keyPassword", hashedPassword);
                        }

                        // add to caller intent
                        Intent i = new Intent();
                        // The caller receives the hash under "extra_password" with RESULT_OK.
                        i.putExtra("extra_password", hashedPassword);
                        activity.setResult(Activity.RESULT_OK, i);
                        activity.finish();
                    } else {
                        // a different PIN: tell so and start the setup again
                        passEditText.setText("");
                        // On a mismatch the entry is cleared and awaitingRetype is reset below, so
                        // the next full entry starts setup again as a first entry.
                        enteredText = "";
                        warningText.setText(this.getContext().getString(
                                R.string.wrong_pass));
                    }
                    // set flags
                    awaitingRetype = false;
                } else {
                    // First full entry: remember it, clear the field and ask for it again.
                    // Clearing re-enters this method with a count of 0, which no branch handles,
                    // so setting awaitingRetype last is harmless.
                    firstEntry = enteredText;

                    warningText.setText(this.getContext().getString(
                            R.string.re_type_password));
                    warningText.setAnimation(AnimationUtils.loadAnimation(
                            this.getContext(), R.anim.push_up_out));
                    enteredText = "";
                    passEditText.setText("");
                    awaitingRetype = true;
                }
            } else if (count > this.passLength) {
                // Too many digits in setup discards the entry but leaves awaitingRetype unchanged,
                // so a retype stays a retype.
                passEditText.setText("");
                enteredText = "";
                warningText.setText(this.getContext().getString(
                        R.string.wrong_pass));
                warningText.setAnimation(AnimationUtils.loadAnimation(
                        this.getContext(), R.anim.push_up_out));
            }
        } else {
            // Unlocks if the entry matches any of three: the hash saved under "keyPassword", the
            // base class's passwordHash, or, when "timePin" is on, the current time in the chosen
            // form. For example, with timePin on, type 1, a 24-hour clock at 14:05 and passLength
            // 4, typing 1405 unlocks.
            if (count == this.passLength) {
                String keyPassword = StringPrefs.loadString(
                        this.getContext(), "keyPassword", null);
                String enteredHash = PasswordHasher.hash(s.toString());

                if (enteredHash.equals(keyPassword)
                        || matchesHash(s.toString(), passwordHash)
                        || (BooleanPrefs.loadBoolean(
                        this.getContext(), "timePin", false) && matchesTimePin(s.toString()))) {
                    // With an activity, the result is reported and the activity closed; without
                    // one, the lock is removed through LockServices.
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        LockServices.dismissLock(this.getContext());
                    }

                    this.onUnlockSuccess();

                    // A success resets the failure count kept by the base class.
                    failedAttempts = 0;
                } else {
                    // On a wrong PIN the app icon and warning shake, the count rises and the entry
                    // is cleared for a new try.
                    appIcon.startAnimation(AnimationUtils.loadAnimation(
                            this.getContext(), R.anim.shaking));
                    warningText.setAnimation(AnimationUtils.loadAnimation(
                            this.getContext(), R.anim.shaking));
                    failedAttempts++;
                    passEditText.setText("");
                    enteredText = "";
                    warningText.setText(this.getContext().getString(
                            R.string.wrong_pass));
                }
            } else if (count > this.passLength) {
                // In checking mode an over-long entry also counts as a failed attempt, unlike in
                // setup mode.
                failedAttempts++;
                passEditText.setText("");
                enteredText = "";
                warningText.setText(this.getContext().getString(
                        R.string.wrong_pass));
                warningText.setAnimation(AnimationUtils.loadAnimation(
                        this.getContext(), R.anim.push_up_out));
            }
        }

    }

    /**
     * Required by TextWatcher; nothing needs to happen before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Loads the theme package's Resources and looks up drawables and colours by fixed names.
     * getIdentifier returns 0 for a missing name, and fetching id 0 throws, so a missing required
     * resource jumps to the outer catch. TargetApi covers setBackground, which needs Jelly Bean.
     */
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    private void applyThemeColors() {
        String packageName = theme.getThemePackage();
        try {
            resources = this.getContext().getPackageManager()
                    .getResourcesForApplication(packageName);
            int keyButtonResId = resources.getIdentifier("bg_button", "drawable",
                    packageName);
            int deleteIconResId = resources.getIdentifier(
                    "ic_backspace", "drawable", packageName);
            int backgroundResId = resources.getIdentifier("background",
                    "drawable", packageName);
            int textWarningColorResId = resources.getIdentifier(
                    "tv_warning_color", "color", packageName);
            int textButtonColorResId = resources.getIdentifier("tv_button_color",
                    "color", packageName);
            int dividerColorResId = resources.getIdentifier("divider_color",
                    "color", packageName);
            int statusbarColorResId = resources.getIdentifier(
                    "statusbar_color", "color", packageName);

            divider.setBackgroundColor(ResourcesCompat.getColor(
                    resources, dividerColorResId, null));

            // Every key uses the same drawable id, but each gets its own Drawable from a separate
            // getDrawable call.
            for (int i = 0; i < keyButtons.size(); i++) {
                keyButtons.get(i).setBackground(ResourcesCompat.getDrawable(resources, keyButtonResId, null));
            }

            for (int i = 0; i < digitLabels.size(); i++) {
                digitLabels.get(i).setTextColor(
                        ResourcesCompat.getColor(resources, textButtonColorResId, null));
            }

            // Inner try for optional resources: the char colour is applied only when its id is
            // found, and any failure here, such as a missing dot colour, is ignored so the rest of
            // the theming still runs.
            try {
                iconColorId = resources.getIdentifier(
                        "icon_color", "color", packageName);

                int textButtonCharColorResId = resources.getIdentifier(
                        "tv_button_char_color", "color", packageName);
                if (textButtonCharColorResId != 0) {
                    for (int i = 0; i < charLabels.size(); i++) {
                        charLabels.get(i).setTextColor(
                                ResourcesCompat.getColor(resources,
                                        textButtonCharColorResId, null));
                    }
                }

                int dotColorResId = resources.getIdentifier("dot_color",
                        "color", packageName);
                passEditText.setTextColor(ResourcesCompat.getColor(
                        resources, dotColorResId, null));
            } catch (Exception exception) {
            }

            deleteIcon
                    .setImageDrawable(ResourcesCompat.getDrawable(
                            resources, deleteIconResId, null));// thay doi mau cho icon xoa

            if (!UiUtils.isLollipopOrAbove()) {
                deleteIcon.setBackground(ResourcesCompat.getDrawable(
                        resources, keyButtonResId, null));
            }

            this.findViewById(R.id.background).setBackground(
                    ResourcesCompat.getDrawable(resources,
                            backgroundResId, null));

            warningText.setTextColor(ResourcesCompat.getColor(resources,
                    textWarningColorResId, null));

            // Setting the status bar colour needs an activity, so it is skipped when there is
            // none.
            if (activity != null) {
                UiUtils.setStatusBarColor(activity, (ResourcesCompat.getColor(
                        resources, statusbarColorResId, null)));
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure loading the theme, such as a missing package or required resource, ends
            // here: the stack trace is printed and LockStateManager's lock mode is set to 1.
            LockStateManager.getInstance(this.getContext()).setLockMode(1);
        }
    }
}
