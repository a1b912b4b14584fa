/*
 * A system problem that applies while the global ADB_ENABLED setting is 1 and offers to open the
 * developer settings. The same icon resource serves as both its icon and its action icon, and
 * isIgnorable returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.selvomex.securityantivirus.R;

/**
 * System problem applicable while USB debugging is on.
 */
public class UsbProblem extends BaseSystemProblem {

    final int messageRes = R.string.usb_message;
    final int iconRes = R.drawable.ic_usb;
    final int summaryRes = R.string.usb_summary;

    @Override
    public boolean isApplicable(Context context) {
        // A setting that was never written reads as 0, so the problem then does not apply.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    @Override
    public String getName() {
        return "usb";
    }

    /**
     * NEW_TASK lets the start succeed from any Context, including a non-activity one such as the
     * application context.
     */
    @Override
    public void performAction(Context context) {
        // Opens the developer settings, where USB debugging can be turned off.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(messageRes);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public Drawable getActionIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.usb_title);
    }

    @Override
    public boolean isIgnorable() {
        return false;
    }

    @Override
    public String getSummary(Context context) {
        return context.getString(summaryRes);
    }
}
