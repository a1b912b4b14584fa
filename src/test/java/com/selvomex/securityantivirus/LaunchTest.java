/*
 * Drives the launcher path under Robolectric with native graphics. The splash screen's start
 * button must start MainActivity. That same intent then builds MainActivity, whose title must show
 * the never-scanned message on a fresh application. Finally the laid-out decor view is drawn into
 * a bitmap and saved as a PNG.
 */
package com.selvomex.securityantivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.ac.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher run: SplashActivity, tap Start, MainActivity; writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void startOpensMainScreenNeverScanned() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity pops the intent recorded by the click; if the click started
        // nothing it is null, and the next line throws NullPointerException instead of failing the
        // assertion.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent rather than a new one hands MainActivity whatever
        // extras the splash screen attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.main_never_scan), main.textMessageTitle.getText().toString());

        View root = main.getWindow().getDecorView();
        // The decor view has a real size only because setup() laid it out; a width or height of 0
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, whose target folder must
        // already exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
