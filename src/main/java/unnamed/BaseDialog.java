/*
 * Base for dialogs whose content comes from a subclass's createView. show and dismiss post their
 * work to the UI thread of the Activity passed in, so the context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public abstract class BaseDialog {
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(isCancelable());
    }

    public void show(final boolean outsideCancelable) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            public void run() {
                builder.setView(createView());
                // The dialog is built only on the first show, so its outside-cancel setting comes
                // from that call; later shows reuse it.
                if (dialog == null) {
                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(outsideCancelable);
                    dialog.setCancelable(isCancelable());
                }
                // Clears the default window background so that only the inflated view is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }

    protected boolean isCancelable() {
        return true;
    }

    public void dismiss() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing before any show does nothing, since no dialog exists yet.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    protected abstract View createView();

    public Context getContext() {
        return context;
    }
}
