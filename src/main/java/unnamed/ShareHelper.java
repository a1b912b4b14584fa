package unnamed;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

/**
 * Facebook app invites. Both calls throw when the Facebook SDK is not set up; ResultActivity
 * then falls back on AppUtils.showShareFallback.
 */
public class ShareHelper {

    public static boolean canShare() {
        return AppInviteDialog.canShow();
    }

    public static void share(Activity activity, AppInviteContent content) {
        AppInviteDialog.show(activity, content);
    }
}
