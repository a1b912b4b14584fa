/*
 * Colours the status bar where the Android version allows it, and turns any drawable into a
 * bitmap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class UiUtils {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        // Resolves the colour resource to an ARGB value before it is set.
        setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    // The status bar has a colour of its own from Lollipop on; before that this does nothing.
    public static void setStatusBarColor(Activity activity, int color) {
        if (isLollipopOrAbove()) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the system-bar-background flag set, or the
            // window does not draw the colour given to setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    // A bitmap drawable gives its own bitmap; any other is drawn at its intrinsic size.
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as a plain colour report -1 for their intrinsic size, and createBitmap
        // rejects sizes below 1, so each side is raised to at least 1 pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints within its bounds, so they are set before draw.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
