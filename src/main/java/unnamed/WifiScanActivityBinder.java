/*
 * Looks up the views of a WifiScanActivity and stores them in the activity's fields: toolbar,
 * gradient background, rotating ring, light view, message and connection-check layouts, completion
 * mark, and, for each check, a progress image and a check image. The constructor binds them all
 * through the ButterKnife Finder and throws if any id is missing or of the wrong type. unbind
 * nulls the same fields and may run only once. No click listeners are installed, so unbinding only
 * clears fields.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.WifiScanActivity;
import com.selvomex.securityantivirus.view.CompleteMarkView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RingView;

public class WifiScanActivityBinder<T extends WifiScanActivity> implements Unbinder {
  protected T target;

  /**
   * All lookups are required; the layout must supply each id with the stated view type.
   */
  public WifiScanActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.background = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.background, "field 'background'", GradientView.class);
    target.scanView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.clean_rotating_ring, "field 'scanView'", RingView.class);
    // light, layoutMessage, layoutContentCheckConnection and mLayoutContentScan are bound as plain
    // Views, so any view type is accepted for them.
    target.light = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.view_light1, "field 'light'");
    target.layoutMessage = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.layout_message, "field 'layoutMessage'");
    target.layoutContentCheckConnection = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.layout_content_check_connection, "field 'layoutContentCheckConnection'");
    // Progress and check images come in pairs, one pair each for connection, portal, internet,
    // security and strength.
    target.mProgressCheckConnection = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.progress_check_connection, "field 'mProgressCheckConnection'", ImageView.class);
    target.imagePortalProgress = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.progress_scanning_portal, "field 'imagePortalProgress'", ImageView.class);
    target.mImageCheckConnection = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_connection, "field 'mImageCheckConnection'", ImageView.class);
    target.imageCheckPortal = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_portal, "field 'imageCheckPortal'", ImageView.class);
    target.progress_scanning_internet = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.progress_scanning_internet, "field 'progress_scanning_internet'", ImageView.class);
    target.check_internet = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_internet, "field 'check_internet'", ImageView.class);
    target.progress_scanning_security = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.progress_scanning_security, "field 'progress_scanning_security'", ImageView.class);
    target.check_security = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_security, "field 'check_security'", ImageView.class);
    target.progress_strength = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.progress_strength, "field 'progress_strength'", ImageView.class);
    target.check_strength = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_strength, "field 'check_strength'", ImageView.class);
    target.mLayoutContentScan = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.content_scan, "field 'mLayoutContentScan'");
    target.mCompleteMarkView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.scan_progress_complete_mark, "field 'mCompleteMarkView'", CompleteMarkView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here so the activity holds no view
    // references after unbinding.
    target.mToolbar = null;
    target.background = null;
    target.scanView = null;
    target.light = null;
    target.layoutMessage = null;
    target.layoutContentCheckConnection = null;
    target.mProgressCheckConnection = null;
    target.imagePortalProgress = null;
    target.mImageCheckConnection = null;
    target.imageCheckPortal = null;
    target.progress_scanning_internet = null;
    target.check_internet = null;
    target.progress_scanning_security = null;
    target.check_security = null;
    target.progress_strength = null;
    target.check_strength = null;
    target.mLayoutContentScan = null;
    target.mCompleteMarkView = null;

    // Clearing target last marks the binder as cleared.
    this.target = null;
  }
}
