/*
 * Exercises MainLockActivity in three roles: PIN screen, pattern screen and the home it guards. It
 * drives their views with clicks and synthetic touch strokes, then checks result codes, started
 * intents and saved preferences. Screens chain through next and start: one instance's
 * startActivityForResult intent builds the next instance, and that instance's result is fed back
 * with receiveResult. Values saved through StringPrefs, BooleanPrefs and PatternStorage are the
 * state shared between screens and between successive launches inside one test. The type helper
 * finds keys by their shown label, so it works whether or not the keypad is shuffled.
 */
package com.selvomex.securityantivirus;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.PatternUnlockLayout.ACTION_COMPARE_PATTERN;
import static unnamed.PatternUnlockLayout.ACTION_VERIFY_CAPTCHA;
import static unnamed.PatternUnlockLayout.EXTRA_PATTERN;
import static unnamed.PatternUnlockLayout.EXTRA_PATTERN_INVISIBLE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvomex.securityantivirus.lock.MainLockActivity;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView.Cell;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.BooleanPrefs;
import unnamed.PasswordHasher;
import unnamed.PatternSerializer;
import unnamed.PatternStorage;
import unnamed.StringPrefs;

/** MainLockActivity's PIN and pattern screens, and the lock in front of its home. */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    // SHA-256 of "7890" (no time of day)
    static final String HASH_7890 = "6a95bbab63d587b596398c4bd7e91a132f24032d2007d107e5ea71967724b092";
    /**
     * KEYS and LABELS are paired by index: KEYS[i] is the button clicked and LABELS[i] is the view
     * whose text says which digit that button stands for.
     */
    private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    private static final int[] LABELS = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9};
    /**
     * Same context the activities read their preferences from, so values saved through it here are
     * what the screens see.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Presses the keys whose labels show the digits. */
    static void type(View lock, String digits) {
        // For each digit it scans all ten labels and clicks every key whose label matches. With
        // labels "3","0",… typing "0" clicks button1, not button0. A digit no label shows is
        // skipped silently.
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < 10; i++) {
                if (text(lock, LABELS[i]).equals(String.valueOf(digit))) lock.findViewById(KEYS[i]).performClick();
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static Intent next(Activity activity) {
        // Pops the next startActivityForResult call recorded on the shadow; if there is none,
        // reading .intent throws NullPointerException.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static MainLockActivity start(Intent intent) {
        return Robolectric.buildActivity(MainLockActivity.class, intent).setup().get();
    }

    private static boolean homeShown(MainLockActivity home) {
        // The list's adapter being set is taken as the sign that the home got past its lock and
        // built its app list.
        return ((RecyclerView) home.findViewById(R.id.lock_app_list)).getAdapter() != null;
    }

    private Intent patternIntent(String action) {
        // Every pattern screen in these tests is opened with this extra set to false; only the
        // action differs between compare and captcha.
        return new Intent(app, MainLockActivity.class).setAction(action).putExtra(EXTRA_PATTERN_INVISIBLE, false);
    }

    private static List<Cell> cells(int... indexes) {
        List<Cell> cells = new ArrayList<>();
        // Indexes run row by row over the 3 x 3 grid: index 5 gives row 1, column 2, and index 7
        // gives row 2, column 1.
        for (int index : indexes) cells.add(new Cell(index / 3, index % 3));
        return cells;
    }

    /** One stroke of the finger over the cells of the 3 x 3 pattern view. */
    private static void draw(MainLockActivity lock, List<Cell> cells) {
        View view = lock.findViewById(R.id.alp_view_lock_pattern);
        // Runs size + 1 events: DOWN on the first cell, MOVE to each following cell, then UP on
        // the last cell, which Math.min repeats. For cells(0, 1, 2, 5) this gives DOWN(0),
        // MOVE(1), MOVE(2), MOVE(5), UP(5). An empty list makes Math.min yield -1, so get throws.
        for (int i = 0; i <= cells.size(); i++) {
            Cell cell = cells.get(Math.min(i, cells.size() - 1));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches land at cell centres: x = width * (column + 0.5) / 3. In a 300-pixel-wide
            // view, column 2 gives 250. This needs the view to have been laid out with a non-zero
            // size.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() * (cell.getColumn() + 0.5f) / 3,
                    view.getHeight() * (cell.getRow() + 0.5f) / 3, 0));
        }
    }

    @Test
    public void pinIsCreatedOnFirstVisitThenAskedForBeforeTheHome() {
        // No PIN is saved yet, so the home's first request carries the create_password extra.
        MainLockActivity home = Robolectric.setupActivity(MainLockActivity.class);
        Intent create = next(home);
        assertTrue(create.hasExtra("create_password"));
        MainLockActivity pin = start(create);
        type(root(pin), "7890");
        assertEquals(pin.getString(R.string.re_type_password), text(root(pin), R.id.textWarning));
        // A mismatched second entry shows the wrong-password text and keeps the screen open. The
        // next entry then counts as a new first entry, which is why 7890 is asked to be re-typed
        // again.
        type(root(pin), "1111");
        assertEquals(pin.getString(R.string.wrong_pass), text(root(pin), R.id.textWarning));
        assertFalse(pin.isFinishing());
        type(root(pin), "7890");
        assertEquals(pin.getString(R.string.re_type_password), text(root(pin), R.id.textWarning));
        type(root(pin), "7890");
        assertEquals(RESULT_OK, shadowOf(pin).getResultCode());
        // What is stored under keyPassword is the hash, not the typed digits.
        assertEquals(HASH_7890, StringPrefs.loadString(app, "keyPassword", null));
        // Feeding the PIN screen's result back into the waiting home is what makes it build its
        // list.
        shadowOf(home).receiveResult(create, RESULT_OK, shadowOf(pin).getResultIntent());
        assertTrue(homeShown(home));

        home = Robolectric.setupActivity(MainLockActivity.class);
        Intent ask = next(home);
        pin = start(ask);
        type(root(pin), "1111");
        assertEquals(pin.getString(R.string.wrong_pass), text(root(pin), R.id.textWarning));
        assertFalse(pin.isFinishing());
        type(root(pin), "7890");
        assertEquals(RESULT_OK, shadowOf(pin).getResultCode());
        // Null result data is passed here, so on the unlock path the home acts on RESULT_OK alone.
        shadowOf(home).receiveResult(ask, RESULT_OK, null);
        assertTrue(homeShown(home));

        // Back on the PIN screen: the home closes unopened.
        home = Robolectric.setupActivity(MainLockActivity.class);
        ask = next(home);
        pin = start(ask);
        pin.findViewById(R.id.buttonOK).performClick();
        // Whatever result code the PIN screen set after the OK press is forwarded unchanged; the
        // home then finishes without building its list.
        shadowOf(home).receiveResult(ask, shadowOf(pin).getResultCode(), null);
        assertTrue(home.isFinishing());
        assertFalse(homeShown(home));
    }

    @Test
    public void timePinOnlyWhenTurnedOnIntentPinAndRandomKeypad() {
        StringPrefs.saveString(app, "keyPassword", HASH_7890);
        // Puts the system in 24-hour mode, matching the HHmm pattern used below.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Intent ask = new Intent(app, MainLockActivity.class).putExtra("extra_password", HASH_7890);
        MainLockActivity pin = start(ask);
        // The current time as four digits, so 14:05 becomes "1405".
        String time = new SimpleDateFormat("HHmm").format(new Date(System.currentTimeMillis()));
        type(root(pin), time);
        // With timePin off, the time code is rejected even though a saved PIN exists.
        assertFalse(pin.isFinishing());
        BooleanPrefs.saveBoolean(app, "timePin", true);
        type(root(pin), time);
        assertEquals(RESULT_OK, shadowOf(pin).getResultCode());

        BooleanPrefs.saveBoolean(app, "randomKey", true);
        pin = start(ask);
        StringBuilder labels = new StringBuilder();
        for (int id : LABELS) labels.append(text(root(pin), id));
        // Ten distinct characters means each digit appears once; the next check means the order
        // moved away from 0 to 9. type still reaches the right keys because it reads labels.
        assertEquals(10, labels.chars().distinct().count());
        assertNotEquals("0123456789", labels.toString());
        type(root(pin), "7890");
        assertEquals(RESULT_OK, shadowOf(pin).getResultCode());

        // The PIN that the intent carries opens as well as the saved one.
        pin = start(new Intent(app, MainLockActivity.class).putExtra("extra_password", PasswordHasher.hash("2468")));
        type(root(pin), "2468");
        assertEquals(RESULT_OK, shadowOf(pin).getResultCode());
    }

    @Test
    public void themeOfAnotherPackageColoursBothLocks() {
        // Preferences name a non-built-in theme from another package, which is then installed on
        // the shadow package manager.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("themePackage", "com.example.theme")
                .putString("themeName", "Neon").putBoolean("themeBuiltIn", false).apply();
        PackageInfo themePackage = new PackageInfo();
        themePackage.packageName = "com.example.theme";
        shadowOf(app.getPackageManager()).installPackage(themePackage);
        // The value matters only in that the overrides compare against it; getIdentifier returns
        // it for any name, so every themed lookup lands here and yields magenta.
        final int themeId = 0x7e010001;
        Resources own = app.getResources();
        // Registers the Resources the shadow package manager hands out for the theme package.
        ShadowPackageManager.resources.put("com.example.theme",
                new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String packageName) {
                        return themeId;
                    }

                    @Override
                    public int getColor(int id, Theme theme) {
                        return id == themeId ? Color.MAGENTA : super.getColor(id, theme);
                    }

                    @Override
                    public Drawable getDrawable(int id, Theme theme) {
                        return id == themeId ? new ColorDrawable(Color.MAGENTA) : super.getDrawable(id, theme);
                    }
                });
        StringPrefs.saveString(app, "keyPassword", HASH_7890);
        MainLockActivity pin = start(new Intent(app, MainLockActivity.class).putExtra("extra_password", HASH_7890));
        assertEquals(Color.MAGENTA, ((TextView) pin.findViewById(R.id.tvChar2)).getCurrentTextColor());
        assertEquals(Color.MAGENTA, ((TextView) pin.findViewById(R.id.textWarning)).getCurrentTextColor());

        MainLockActivity pattern = start(patternIntent(ACTION_COMPARE_PATTERN));
        assertEquals(Color.MAGENTA, ((TextView) pattern.findViewById(R.id.alp_textview_info)).getCurrentTextColor());
    }

    @Test
    public void patternIsCreatedFromTheHomeAndAskedForNextTime() {
        StringPrefs.saveString(app, "keyPassword", HASH_7890);
        MainLockActivity home = Robolectric.setupActivity(MainLockActivity.class);
        // The PIN request is answered with RESULT_OK first, so the home is open before its pattern
        // option is used.
        shadowOf(home).receiveResult(next(home), RESULT_OK, null);
        home.findViewById(R.id.lock_use_pattern).performClick();
        Intent create = next(home);
        MainLockActivity lock = start(create);
        draw(lock, cells(0, 1, 2));
        // A literal string rather than a resource, so editing that message text breaks this
        // assertion.
        assertEquals("Connect at least 4 dots", text(root(lock), R.id.alp_textview_info));
        draw(lock, cells(0, 1, 2, 5));
        assertEquals(lock.getString(R.string.alp_msg_redraw_pattern_to_confirm), text(root(lock), R.id.alp_textview_info));
        // A wrong confirmation keeps the screen open but, unlike the PIN flow, keeps the first
        // pattern. Drawing it again at the next step finishes the screen.
        draw(lock, cells(0, 1, 2, 4));
        assertFalse(lock.isFinishing());
        draw(lock, cells(0, 1, 2, 5));
        assertEquals(RESULT_OK, shadowOf(lock).getResultCode());
        // PatternStorage holds the serialized pattern as a char array, hence the array comparison.
        assertArrayEquals(PatternSerializer.patternToString(cells(0, 1, 2, 5)).toCharArray(), PatternStorage.getPattern(app));
        shadowOf(home).receiveResult(create, RESULT_OK, shadowOf(lock).getResultIntent());
        assertTrue(MainLockActivity.isPatternLock(app));

        home = Robolectric.setupActivity(MainLockActivity.class);
        // Once the pattern lock is on, the home's next launch asks for ACTION_COMPARE_PATTERN
        // instead of the PIN.
        assertEquals(ACTION_COMPARE_PATTERN, next(home).getAction());
    }

    @Test
    public void patternCompareRetriesAndCaptcha() {
        PatternStorage.savePattern(app, PatternSerializer.patternToString(cells(0, 1, 2, 5)).toCharArray());
        MainLockActivity lock = start(patternIntent(ACTION_COMPARE_PATTERN));
        draw(lock, cells(0, 3, 6, 7));
        assertEquals(lock.getString(R.string.alp_msg_try_again), text(root(lock), R.id.alp_textview_info));
        draw(lock, cells(0, 1, 2, 5));
        assertEquals(RESULT_OK, shadowOf(lock).getResultCode());

        lock = start(patternIntent(ACTION_COMPARE_PATTERN));
        // On a fresh compare screen, four wrong strokes leave it open; the fifth finishes it with
        // result code 2.
        for (int i = 0; i < 4; i++) draw(lock, cells(0, 3, 6, 7));
        assertFalse(lock.isFinishing());
        draw(lock, cells(0, 3, 6, 7));
        assertTrue(lock.isFinishing());
        assertEquals(2, shadowOf(lock).getResultCode());

        // The captcha: 4 distinct neighbouring cells, shown, then drawn back.
        lock = start(patternIntent(ACTION_VERIFY_CAPTCHA));
        // The captcha screen puts the cells it generated into its own intent under EXTRA_PATTERN,
        // which is where the test reads them from.
        List<Cell> shown = lock.getIntent().getParcelableArrayListExtra(EXTRA_PATTERN);
        assertEquals(4, new HashSet<>(shown).size());
        // Each pair of consecutive cells differs by at most one row and one column, diagonals
        // included. So (0,0) to (1,1) passes and (0,0) to (0,2) fails.
        for (int i = 1; i < 4; i++) {
            assertTrue(Math.abs(shown.get(i).getRow() - shown.get(i - 1).getRow()) <= 1
                    && Math.abs(shown.get(i).getColumn() - shown.get(i - 1).getColumn()) <= 1);
        }
        assertEquals(shown, ((LockPatternView) lock.findViewById(R.id.alp_view_lock_pattern)).getPattern());
        List<Cell> reversed = new ArrayList<>(shown);
        Collections.reverse(reversed);
        // The same cells drawn in reverse are rejected, so the order of the cells counts, not just
        // which cells they are.
        draw(lock, reversed);
        assertEquals(lock.getString(R.string.alp_msg_try_again), text(root(lock), R.id.alp_textview_info));
        draw(lock, shown);
        assertEquals(RESULT_OK, shadowOf(lock).getResultCode());
    }
}
