/*
 * Shows a non-cancelable dialog urging an update when Firebase Remote Config reports an
 * "app_version" higher than the installed version code. The constructor starts the fetch only when
 * a network is available. The completion callback compares the versions and posts show through the
 * handler, and the dialog's button opens the app's Play Store page and closes it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.selvomex.securityantivirus.R;

public class UpdateDialog extends BaseDialog {
    /**
     * new Handler() binds to the constructing thread's Looper, so the dialog must be built on a
     * thread that has one; show runs through it.
     */
    private Handler handler = new Handler();

    public UpdateDialog(Context context) {
        super(context);
        if (NetworkUtils.isNetworkAvailable(context)) {
            checkForUpdate();
        }
    }

    private void checkForUpdate() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // Developer mode is turned off just above, so the cache expiry is always 28800 seconds,
        // which is eight hours; a fetch within that window may be served from cached values.
        remoteConfig.fetch(remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 28800).addOnCompleteListener(new OnCompleteListener<Void>() {
            public void onComplete(@NonNull Task<Void> task) {
                try {
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                    }
                    // This runs even when the fetch failed, comparing against values already
                    // activated. For example, app_version 12 against version code 10 shows the
                    // dialog.
                    if (remoteConfig.getLong("app_version") > AppUtils.getVersionCode(UpdateDialog.this.getContext())) {
                        UpdateDialog.this.handler.post(new Runnable() {
                            public void run() {
                                UpdateDialog.this.show(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.openPlayStore(UpdateDialog.this.getContext(), UpdateDialog.this.getContext().getPackageName());
                UpdateDialog.this.dismiss();
            }
        });
        return view;
    }
}
