/*
 * System-wide problem that applies when AppUtils reports installs from unknown sources as enabled;
 * its action opens the matching settings screen through AppUtils. Texts and icons are read from
 * resources through the context passed to each getter. It serializes as type "unknownApp", which
 * ProblemFactoryImpl turns back into this class. Because BaseSystemProblem compares by class, all
 * instances are equal, so a set holds at most one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.selvomex.securityantivirus.R;

public class UnknownAppProblem extends BaseSystemProblem {

    final int messageRes = R.string.unknownApp_message;
    final int iconRes = R.drawable.ic_information;
    final int titleRes = R.string.system_app_unknown_app_menace_title;
    final int addWhitelistMessageRes = R.string.unknownApp_add_whitelist_message;
    final int removeWhitelistMessageRes = R.string.unknownApp_remove_whitelist_message;

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    @Override
    public boolean isApplicable(Context context) {
        return AppUtils.isUnknownSourcesEnabled(context);
    }

    @Override
    public String getName() {
        return "unknownApp";
    }

    @Override
    public void performAction(Context context) {
        AppUtils.openUnknownSourcesSettings(context);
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
        // Same drawable as the main icon.
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public boolean isIgnorable() {
        return false;
    }

    @Override
    public String getSummary(Context context) {
        // The summary reuses the title string, not the message.
        return context.getString(titleRes);
    }

}
