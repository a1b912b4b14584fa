package unnamed;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

/**
 * Facebook app invites. canShare throws when the Facebook SDK is not set up; ResultActivity
 * then falls back on AppUtils.showShareFallback.
 */
public class ShareHelper {

    public static boolean canShare() {
        try {
            return AppInviteDialog.canShow();
        } catch (LinkageError e) {
            // AppInviteDialog's class init fails without the SDK, an Error ResultActivity's
            // catch (Exception) would not take.
            throw new IllegalStateException(e);
        }
    }

    public static void share(Activity activity, AppInviteContent content) {
        AppInviteDialog.show(activity, content);
    }
}
