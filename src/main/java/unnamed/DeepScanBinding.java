/*
 * Fills eight view fields of the deep scan activity by looking each one up by id in the source,
 * and unbind sets all eight back to null. Every lookup is required: a missing view, or one of
 * another type, makes the constructor throw, with the quoted field name in the message. The
 * binding holds the activity until unbind drops it.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.DeepScanActicity;
import com.selvomex.securityantivirus.view.BootView;
import com.selvomex.securityantivirus.view.GradientView;
import com.selvomex.securityantivirus.view.RotateLoading;

public class DeepScanBinding<T extends DeepScanActicity> implements Unbinder {
  protected T target;

  /**
   * The target's layout must already be inflated so that each id can be found in source.
   */
  public DeepScanBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBootView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.boot_view_deep, "field 'mBootView'", BootView.class);
    target.mGradientView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.gradient_deep, "field 'mGradientView'", GradientView.class);
    target.mCountFile = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.txt_count_file, "field 'mCountFile'", TextView.class);
    target.mPath = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.txt_name_path, "field 'mPath'", TextView.class);
    target.mViewDeep = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.view_deep, "field 'mViewDeep'", RelativeLayout.class);
    target.mRotateLoading = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.rotate_loading, "field 'mRotateLoading'", RotateLoading.class);
    target.mTextProcess = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.text_process, "field 'mTextProcess'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed while the activity object lives on. This list
    // must name the same fields the constructor fills.
    target.mToolbar = null;
    target.mBootView = null;
    target.mGradientView = null;
    target.mCountFile = null;
    target.mPath = null;
    target.mViewDeep = null;
    target.mRotateLoading = null;
    target.mTextProcess = null;

    this.target = null;
  }
}
