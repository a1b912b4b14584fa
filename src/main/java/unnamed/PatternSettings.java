package unnamed;

import android.content.Context;

/**
 * Limits of the pattern lock, each overridable by an int preference of the same key.
 */
public class PatternSettings {
    public static final String KEY_MIN_PATTERN_SIZE = "minPatternSize";
    public static final String KEY_MAX_RETRIES = "maxRetries";
    public static final String KEY_CAPTCHA_SIZE = "captchaSize";

    /** The fewest cells a new pattern may have. */
    public static int getMinPatternSize(Context context) {
        return IntPrefs.loadInt(context, KEY_MIN_PATTERN_SIZE, 4);
    }

    /** Wrong patterns allowed before the compare screen gives up. */
    public static int getMaxRetries(Context context) {
        return IntPrefs.loadInt(context, KEY_MAX_RETRIES, 5);
    }

    /** Cells of a captcha pattern. */
    public static int getCaptchaSize(Context context) {
        return IntPrefs.loadInt(context, KEY_CAPTCHA_SIZE, 4);
    }
}
