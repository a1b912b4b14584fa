/*
 * Each test puts copies of one real APK on external storage, marks packages as infected through
 * NotificationHelper.packageNames or SecurityDatabase, runs DeepScanActicity and follows the
 * activity it starts. The scan and assertResult helpers idle the main looper, so posted results
 * and delayed starts have happened before anything is checked. tearDown empties both package
 * lists, which live beyond a single test.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.selvomex.securityantivirus.ac.DeepScanActicity;
import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.ac.RemoveVirus;
import com.selvomex.securityantivirus.ac.ResultActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.NotificationHelper;
import unnamed.SecurityDatabase;

/**
 * The SD-card scan: infected APKs go to RemoveVirus, which deletes them; a clean card ends in
 * ResultActivity with isWifi 1.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepScanTest {
    private static final String PKG = "com.selvomex.securityantivirus";
    private final File card = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // The scan runs on the test thread; its results still come back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both storage permissions are granted by default; the third test denies reading again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // These lists outlast the test, so leaving them filled would mark packages as infected in
        // the next test.
        NotificationHelper.packageNames.clear();
        SecurityDatabase.getInstance().clearPackages();
    }

    // The app's own resource package is a real APK of package PKG.
    private File apk(String name) throws Exception {
        File file = new File(card, name);
        file.getParentFile().mkdirs();
        // Every copy has the same package name, so each one counts as infected exactly when PKG is
        // listed.
        Files.copy(new File("target/resources.ap_").toPath(), file.toPath());
        return file;
    }

    private Intent scan(Intent intent) {
        Activity deep = Robolectric.buildActivity(DeepScanActicity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan screen finishes itself after starting the next screen, and the helper hands
        // back that started intent.
        assertTrue(deep.isFinishing());
        return shadowOf(deep).getNextStartedActivity();
    }

    private void assertResult(Activity activity, int isWifi) {
        // Three seconds of looper time let a delayed start of ResultActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(isWifi, result.getIntExtra("isWifi", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infectedApksAreListedThenRemoved() throws Exception {
        File first = apk("game.apk");
        File second = apk("Download/sub/copy.apk");
        File plain = new File(card, "notes.txt");
        Files.write(plain.toPath(), "hello".getBytes());
        // Only PKG is marked, so both APK copies match and notes.txt does not.
        NotificationHelper.packageNames.add(PKG);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.icon_deep_scan).performClick();
        Intent remove = scan(shadowOf(main).getNextStartedActivity());

        assertEquals(RemoveVirus.class.getName(), remove.getComponent().getClassName());
        // Each entry reads as "package path<br>", and totalfile counts all three files, the text
        // file included.
        assertEquals(2, remove.getStringArrayListExtra("data").size());
        assertTrue(remove.getStringArrayListExtra("data").contains(PKG + " " + second.getAbsolutePath() + "<br>"));
        assertEquals(3, remove.getIntExtra("totalfile", 0));

        RemoveVirus removeVirus = Robolectric.buildActivity(RemoveVirus.class, remove).setup().get();
        // Removal deletes the listed APKs and leaves other files alone.
        removeVirus.mRemoveVirus.performClick();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(plain.exists());
        assertResult(removeVirus, 1);
    }

    @Test
    public void storedListIsUsedWhenNothingWasSynced() throws Exception {
        apk("game.apk");
        // packageNames stays empty here, so the match comes from the database list.
        SecurityDatabase.getInstance().insertPackage(PKG);

        // The empty intent starts the scan directly, without going through MainActivity.
        Intent remove = scan(new Intent());
        assertEquals(RemoveVirus.class.getName(), remove.getComponent().getClassName());
        assertEquals(1, remove.getStringArrayListExtra("data").size());
    }

    @Test
    public void cleanCardEndsInResultOnceStorageIsAnswered() throws Exception {
        apk("game.apk");
        // The listed package matches none of the files, so the card is clean.
        NotificationHelper.packageNames.add("com.other.malware");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        DeepScanActicity deep = Robolectric.buildActivity(DeepScanActicity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No scan before the storage request is answered.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(deep).getLastRequestedPermission().requestedPermissions[0]);
        // Progress has not reached 100%, which shows the scan has not run yet.
        assertFalse("100%".equals(deep.mTextProcess.getText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is delivered by hand; the scan starts only after it.
        deep.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Only the single APK was on the card, so the count is 1.
        assertEquals("1", deep.mCountFile.getText().toString());
        assertEquals("100%", deep.mTextProcess.getText().toString());
        assertResult(deep, 1);
    }
}
