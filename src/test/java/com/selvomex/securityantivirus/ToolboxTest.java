/*
 * Robolectric tests that reach the toolbox, privacy policy, developer page, mail and rate actions
 * through the main screen's popup menu. They also check the gift ad dialog, and the update dialog
 * the main screen shows when remote config's app_version is above the installed version code.
 * Remote config is fed from a JSON file whose path is set in the firebase.remoteconfig.file system
 * property. Intents are read from the activity's or the application's queue of started activities.
 * The main looper is drained wherever clicks or ad loads are posted.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.more.PrivacyPolicyActivity;
import com.selvomex.securityantivirus.toolbox.ToolBoxActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * Main menu, toolbox, privacy policy, gift dialog and update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    /**
     * Each file created here is deleted after the test, which is why the After method also clears
     * the property that points to it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Picks the item from the popup the menu button opens; returns the intent it started.
    private static Intent pick(MainActivity main, int itemId) {
        main.mMenu.performClick();
        idle(); // re-enables ButterKnife's debounced clicks
        // The latest popup is the one this click just opened; performIdentifierAction runs the
        // item's handler as a tap would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    // Remote config is a static singleton: leave it without app_version for the other tests.
    @After
    public void resetRemoteConfig() throws IOException {
        writeConfig("{}");
        // A cache expiration of 0 seconds makes the fetch read the new file instead of values
        // fetched earlier.
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activateFetched();
        // Cleared last, after the empty config has been activated, so nothing reads a path in the
        // temporary folder after it is deleted.
        System.clearProperty("firebase.remoteconfig.file");
    }

    private void writeConfig(String json) throws IOException {
        File file = tmp.newFile();
        // A new file on each call; the property always names the newest one.
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
    }

    // Starts the main screen with remote config's app_version; returns the dialog last shown.
    private AlertDialog startWithAppVersion(long appVersion) throws IOException {
        // app_version is written as a JSON number.
        writeConfig("{\"app_version\": " + appVersion + "}");
        Robolectric.setupActivity(MainActivity.class);
        idle();
        // Null when the main screen showed no dialog, which the equal-version case relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void toolboxShowsLoadedAdsAndHidesLoading() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent intent = pick(main, R.id.menu_tool);
        assertEquals(ToolBoxActivity.class.getName(), intent.getComponent().getClassName());
        // Only created, so the loading view can be seen before the load posted on start runs.
        ActivityController<ToolBoxActivity> controller = Robolectric.buildActivity(ToolBoxActivity.class, intent).create();
        ToolBoxActivity box = controller.get();
        assertEquals(View.VISIBLE, box.mLoadingView.getVisibility());

        controller.start().resume().visible(); // runs the posted load
        assertEquals(View.GONE, box.mLoadingView.getVisibility());
        RecyclerView list = box.recyclerView;
        // The adapter holds five items once loading ends.
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Sample ad", ((TextView) row.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Install", ((TextView) row.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // The ad row takes clicks, which is how an ad is opened.
        assertTrue(row.hasOnClickListeners());

        shadowOf(box).clickMenuItem(android.R.id.home);
        assertTrue(box.isFinishing());
    }

    @Test
    public void privacyPolicyShowsAssetPage() throws IOException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent intent = pick(main, R.id.menu_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy.mWebView).getLastLoadedUrl());
        // Throws IOException if the asset is missing, so this line checks that the page exists.
        policy.getAssets().open("privacy_policy.html").close();

        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void menuOpensStorePagesMailAndRatePromptLater() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The family item opens the developer's store page.
        assertTrue(pick(main, R.id.menu_family).getDataString().startsWith("market://dev?id="));
        Intent mail = pick(main, R.id.menu_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Feedback goes out as a mailto SENDTO intent to a fixed address.
        assertEquals("mailto:feedback@app.example", mail.getDataString());

        Intent store = pick(main, R.id.menu_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // The rate prompt is not shown at once; it appears only after the clock moves 700 ms.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please rate us"));
    }

    @Test
    public void giftDialogShowsLoadedAdAndCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.mGiftAds.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog opens with its loading view showing until the posted ad load runs.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_loading).getVisibility());

        idle();
        // After the load, loading is hidden and the ad's title and install label are filled in.
        assertEquals(View.GONE, dialog.findViewById(R.id.view_loading).getVisibility());
        assertEquals("Sample ad", ((TextView) dialog.findViewById(R.id.navtive_ads_title)).getText().toString());
        assertEquals("Install", ((TextView) dialog.findViewById(R.id.txt_install)).getText().toString());

        dialog.findViewById(R.id.img_close_ad).performClick();
        idle();
        // The close button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogOnlyForNewerAppVersionAndOpensStore() throws IOException {
        long versionCode = AppUtils.getVersionCode(RuntimeEnvironment.getApplication());
        // An app_version equal to the installed code shows no dialog; only a higher one does.
        assertNull(startWithAppVersion(versionCode));

        AlertDialog dialog = startWithAppVersion(versionCode + 1);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_update).performClick();
        idle();
        // The store page is started through the application context, then the dialog is dismissed.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.selvomex.securityantivirus", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
