/*
 * Binds the virus removal screen. It stores its toolbar, four labels, remove button, remove
 * layout, boot view and threat layout in the activity, and sends taps on the button to removeVirus
 * through a debouncing listener. unbind nulls all nine fields, removes the listener and drops the
 * activity. A missing view or wrong type makes the constructor throw, with the quoted field name
 * in the message.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.RemoveVirus;
import com.selvomex.securityantivirus.view.BootView;

public class RemoveVirusBinding<T extends RemoveVirus> implements Unbinder {
  protected T target;

  private View viewRemoveVirus;

  public RemoveVirusBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVirus = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.txt_storage_virus, "field 'mVirus'", TextView.class);
    target.mCountFile = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.txt_count_app, "field 'mCountFile'", TextView.class);
    target.mSubtitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.virus_subtitle, "field 'mSubtitle'", TextView.class);
    target.mVirusTitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.txt_detected, "field 'mVirusTitle'", TextView.class);
    // One lookup serves both the button field and the click handler. The cast below throws if the
    // view is not a Button.
    viewRemoveVirus = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_remove_virus, "field 'mRemoveVirus' and method 'removeVirus'");
    target.mRemoveVirus = finder.castView(viewRemoveVirus, com.selvomex.securityantivirus.R.id.btn_remove_virus, "field 'mRemoveVirus'", Button.class);
    viewRemoveVirus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeVirus();
      }
    });
    target.mRemoveView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.remove_view, "field 'mRemoveView'", RelativeLayout.class);
    target.mBootView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.boot_view_remove, "field 'mBootView'", BootView.class);
    target.mViewThreat = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.view_threat, "field 'mViewThreat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mVirus = null;
    target.mCountFile = null;
    target.mSubtitle = null;
    target.mVirusTitle = null;
    target.mRemoveVirus = null;
    target.mRemoveView = null;
    target.mBootView = null;
    target.mViewThreat = null;

    // The button is also kept in its own field here, so its listener can still be removed after
    // the activity's field was nulled above.
    viewRemoveVirus.setOnClickListener(null);
    viewRemoveVirus = null;

    this.target = null;
  }
}
