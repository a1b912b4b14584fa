/*
 * Tests the malicious-package list and the warnings built on it. MainActivity's sync reads the
 * list from the JSON document a system property points to. It puts the list into the static
 * NotificationHelper.packageNames and the SecurityDatabase singleton, then starts
 * MonitorShieldService with ACTION_UPDATE_DATA. The service posts one notification per installed
 * listed package and warns on a package-added broadcast. Both static holders and the property are
 * reset around each test.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.selvomex.securityantivirus.ac.AppManagerActivity;
import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.service.MonitorShieldService;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationHelper;
import unnamed.SecurityDatabase;

/**
 * Malware list sync from MainActivity and MonitorShieldService's warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Compared as lists, so the order must match the document's order.
     */
    private static final List<String> LISTED = Arrays.asList("com.bad.one", "com.bad.two");
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singleton may still hold the database of an earlier test's application.
        Field instance = SecurityDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target is used because the field is static.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Clears the property so later tests do not sync from this temporary file.
        System.clearProperty("firebase.database.file");
        NotificationHelper.packageNames.clear();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void syncFillsListAndDatabaseThenServiceWarnsInstalledOnes() throws Exception {
        // The system property set below points the sync at this temporary document.
        Path doc = Files.createTempFile("database", ".json");
        Files.write(doc, "{\"packages\": [\"com.bad.one\", \"com.bad.two\"]}".getBytes());
        System.setProperty("firebase.database.file", doc.toString());
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is stored on MainActivity's own thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(MainActivity.class.getName())) thread.join();
        }
        assertEquals(LISTED, NotificationHelper.packageNames);
        assertEquals(LISTED, SecurityDatabase.getInstance().getPackages());
        // The first started service is discarded; the update request is the second one.
        shadowOf(app).getNextStartedService();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(MonitorShieldService.ACTION_UPDATE_DATA, update.getAction());

        for (String name : new String[]{"com.bad.one", "com.bad.two", "com.good"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Two of the three installed packages are listed, so two notifications; com.good gets
        // none.
        Robolectric.buildService(MonitorShieldService.class, update).create().startCommand(0, 1);
        assertEquals(2, notifications().size());

        // Offline, the stored copy fills the list.
        NotificationHelper.packageNames.clear();
        // A null active network reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Asserted right after setup with no thread join, so on the offline path the list is
        // filled from the database during setup.
        assertEquals(LISTED, NotificationHelper.packageNames);
    }

    @Test
    public void installingAListedPackageWarnsAndOpensAppManager() {
        NotificationHelper.packageNames.addAll(LISTED);
        // The service is only created, not started, yet it still receives the package-added
        // broadcasts sent below.
        Robolectric.buildService(MonitorShieldService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.good")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.bad.one")));
        // Idling delivers the queued broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
