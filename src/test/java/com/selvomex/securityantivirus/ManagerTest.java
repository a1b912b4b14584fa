/*
 * Covers the threat list and its detail screen. AppScanner.scan fills the static
 * AppScanner.results and a MenaceStore. The store is saved to menacescache.json in the files
 * directory and reread by every new MenaceStore. AppManagerActivity lists the stored problems
 * under headers, and a row click opens DetailAppProblemActivity for result. Trusting, ignoring or
 * uninstalling there returns RESULT_OK, which makes the manager drop the row. The last tests check
 * the store's JSON round trip and AppThreat.fromJson on bad input.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvomex.securityantivirus.ac.AppManagerActivity;
import com.selvomex.securityantivirus.ac.DetailAppProblemActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppScanner;
import unnamed.AppThreat;
import unnamed.FileUtils;
import unnamed.KeyedValue;
import unnamed.MenaceStore;
import unnamed.PackageRecord;
import unnamed.Problem;
import unnamed.UnknownAppProblem;
import unnamed.UsbProblem;
import unnamed.UserWhitelist;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerTest {
    /**
     * A package given one dangerous permission by install(), used as the flagged application.
     */
    private static final String PKG = "com.example.risky";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetScan() {
        // results is a static list that scan() fills, so it is reset to keep one test's scan
        // output from reaching the next.
        AppScanner.results = new ArrayList<>();
    }

    private String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out yet, so callers idle
        // the looper first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.requestedPermissions = new String[]{"android.permission.CAMERA"};
        PermissionInfo camera = new PermissionInfo();
        camera.name = "android.permission.CAMERA";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // The permission is registered before the package, so its CAMERA request is seen with
        // dangerous protection level.
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void trustingAnAppDropsItFromManagerAndNextScan() throws Exception {
        install();
        // With this setting on, the scan reports UnknownAppProblem next to the app threat.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        AppScanner.scan(app);
        // Set equality, so the order of the stored items does not matter, but it relies on each
        // problem type's equals and hashCode.
        assertEquals(new HashSet<Problem>(Arrays.asList(new AppThreat(PKG), new UnknownAppProblem())),
                new MenaceStore(app).getItems());

        AppManagerActivity manager = Robolectric.setupActivity(AppManagerActivity.class);
        // Runs the main-looper work that fills and lays out the list after setup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = manager.mRecyclerView;
        // Four rows: application header, the risky package, system header and the unknown-sources
        // problem.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(manager.getString(R.string.application), text(list, 0, R.id.tv_header));
        assertEquals(PKG, text(list, 1, R.id.tv_item_result_title));
        assertEquals(manager.getString(R.string.system), text(list, 2, R.id.tv_header));
        assertEquals(manager.getString(R.string.system_app_unknown_app_menace_title),
                text(list, 3, R.id.tv_item_result_title));
        View root = manager.getWindow().getDecorView();
        // Same screenshot technique as the launch test, saved as target/manager-screen.png.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/manager-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(manager).getNextStartedActivityForResult();
        DetailAppProblemActivity detail = Robolectric.buildActivity(DetailAppProblemActivity.class, request.intent).setup().get();
        assertEquals(View.VISIBLE, detail.ll_layout_for_app.getVisibility());
        assertEquals(View.GONE, detail.ll_layout_for_system.getVisibility());
        // The permission list in the detail screen fills only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.permission.CAMERA", text(detail.mRecyclerView, 0, R.id.tv_permission_name));
        detail.bt_trust_app.performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(manager).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // The manager removed one row on the OK result, and the store kept only the
        // unknown-sources problem.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(new HashSet<Problem>(Arrays.asList(new UnknownAppProblem())), new MenaceStore(app).getItems());
        AppScanner.scan(app);
        // A fresh scan no longer reports the trusted package, so the trust is kept where the
        // scanner reads it, not only in the store.
        assertEquals(Arrays.<Problem>asList(new UnknownAppProblem()), AppScanner.results);
    }

    @Test
    public void managerRecreatedWhileDetailIsOpenDropsTheResolvedRow() {
        MenaceStore store = new MenaceStore(app);
        store.add(new UsbProblem());
        store.save();
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        DetailAppProblemActivity detail = Robolectric.buildActivity(DetailAppProblemActivity.class, request.intent).setup().get();
        detail.bt_ignore_setting.performClick();

        // The manager is recreated before the detail result arrives, so the new instance must
        // still find and drop the resolved row.
        AppManagerActivity manager = controller.recreate().get();
        shadowOf(manager).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(2, manager.mRecyclerView.getAdapter().getItemCount());
        assertTrue(new MenaceStore(app).getItems().isEmpty());
    }

    private ActivityController<DetailAppProblemActivity> detail(Problem problem) throws Exception {
        Intent intent = new Intent(app, DetailAppProblemActivity.class)
                .putExtra(DetailAppProblemActivity.EXTRA_PROBLEM, problem.toJson().toString());
        return Robolectric.buildActivity(DetailAppProblemActivity.class, intent).setup();
    }

    @Test
    public void uninstalledAppAndIgnoredSettingEndResolved() throws Exception {
        install();
        ActivityController<DetailAppProblemActivity> controller = detail(new AppThreat(PKG));
        DetailAppProblemActivity appDetail = controller.get();
        appDetail.bt_uninstall_app.performClick();
        Intent uninstall = shadowOf(appDetail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + PKG, uninstall.getDataString());
        // Resuming while the package is still installed leaves the screen open; only after
        // removePackage does a resume finish it with RESULT_OK.
        controller.pause().resume();
        assertFalse(appDetail.isFinishing());
        shadowOf(app.getPackageManager()).removePackage(PKG);
        controller.pause().resume();
        assertTrue(appDetail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(appDetail).getResultCode());

        DetailAppProblemActivity setting = detail(new UsbProblem()).get();
        assertEquals(View.VISIBLE, setting.ll_layout_for_system.getVisibility());
        setting.bt_ignore_setting.performClick();
        // Ignoring a setting shows the whitelist toast and records the problem type in
        // UserWhitelist.
        assertEquals(app.getString(R.string.unknownApp_add_whitelist_message), ShadowToast.getTextOfLatestToast());
        assertTrue(new UserWhitelist(app).containsProblemOfType(UsbProblem.class));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        String unknownTitle = detail(new UnknownAppProblem()).get().tv_app_name.getText().toString();
        // Only the title and the newline after it are checked; the text that follows is left
        // unchecked.
        assertTrue(unknownTitle.startsWith(app.getString(R.string.system_app_unknown_app_menace_title) + "\n"));
    }

    @Test
    public void storeRoundTripsEveryTypeAndRejectsAnUnknownOne() throws Exception {
        AppThreat threat = new AppThreat(PKG);
        threat.setGplayInstalled(true);
        threat.addActivity(new PackageRecord(PKG + ".Main"));
        threat.addPermission(new KeyedValue("android.permission.CAMERA", 1));
        MenaceStore store = new MenaceStore(app);
        store.addAll(Arrays.asList(threat, new UsbProblem(), new UnknownAppProblem()));
        store.save();

        MenaceStore loaded = new MenaceStore(app);
        assertEquals(store.getItems(), loaded.getItems());
        for (Problem problem : loaded.getItems()) {
            // Beyond set equality, the loaded threat's JSON text must match the original's,
            // covering its flag, activity and permission entries.
            if (problem instanceof AppThreat) assertEquals(threat.toJson().toString(), problem.toJson().toString());
        }

        // A stored entry with an unknown type makes the constructor throw IllegalArgumentException
        // instead of skipping the entry.
        FileUtils.writeText(app.getFilesDir() + "/menacescache.json", "{\"data\":[{\"type\":\"bogus\"}]}");
        assertThrows(IllegalArgumentException.class, () -> new MenaceStore(app));
    }

    @Test
    public void appThreatFromJsonKeepsWhatWasRead() throws Exception {
        AppThreat badFlag = new AppThreat("");
        badFlag.fromJson(new JSONObject("{\"packageName\":\"" + PKG + "\",\"gplayinstalled\":\"maybe\","
                + "\"activities\":[],\"permissions\":[{\"permissionName\":\"p\",\"dangerous\":1}]}"));
        assertEquals(PKG, badFlag.getPackageName());
        // A non-boolean flag stops reading: the package name read before it is kept, and the
        // permissions after it stay empty.
        assertTrue(badFlag.getPermissions().isEmpty());

        AppThreat badActivity = new AppThreat("");
        badActivity.fromJson(new JSONObject("{\"packageName\":\"" + PKG + "\",\"gplayinstalled\":true,"
                + "\"activities\":[{\"packageName\":\"a\"},{}],\"permissions\":[{\"permissionName\":\"p\",\"dangerous\":1}]}"));
        // An activity entry without packageName is dropped while the good one is kept, and reading
        // continues, so the permission is still loaded.
        assertEquals(new HashSet<>(Arrays.asList(new PackageRecord("a"))), badActivity.getActivities());
        assertEquals(1, badActivity.getPermissions().size());
    }
}
