/*
 * Looks up the views a ScanActivity uses, such as the toolbar, rotating scan image, gradient
 * background, issue counters, step text and bubble animation, and stores them in the activity's
 * fields. The constructor fills every field through the ButterKnife Finder and throws if any id is
 * missing or has the wrong type. unbind nulls the same fields and must run only once; no click
 * listeners are set here, so there is nothing to detach.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.ScanActivity;
import com.selvomex.securityantivirus.view.BubbleAnimationView;
import com.selvomex.securityantivirus.view.GradientView;

public class ScanActivityBinder<T extends ScanActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the activity's layout must contain all of these ids with these
   * view types.
   */
  public ScanActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScanningRotate = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.scanning_rotate_iv, "field 'mScanningRotate'", ImageView.class);
    target.mGradientView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.background, "field 'mGradientView'", GradientView.class);
    target.bottomIssues = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.bottomIssues, "field 'bottomIssues'", TextView.class);
    target.tvLoading = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.scan_button_loading_main_title, "field 'tvLoading'", TextView.class);
    target.bottomIssues_privacy = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.bottomIssues_privacy, "field 'bottomIssues_privacy'", TextView.class);
    target.bottomIssues_booster = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.bottomIssues_booster, "field 'bottomIssues_booster'", TextView.class);
    target.tvBooster = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.tv_booster, "field 'tvBooster'", TextView.class);
    target.tvThreat = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.tv_threat, "field 'tvThreat'", TextView.class);
    target.tvPrivacy = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvStep = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.tv_step, "field 'tvStep'", TextView.class);
    target.imgBooster = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.img_booster, "field 'imgBooster'", ImageView.class);
    target.imgPrivacy = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.img_privacy, "field 'imgPrivacy'", ImageView.class);
    target.imgThreat = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.img_threat, "field 'imgThreat'", ImageView.class);
    target.mBubbleAnimationView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.bubble_animation_view, "field 'mBubbleAnimationView'", BubbleAnimationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Exactly the fields set in the constructor are cleared, so the activity keeps no view
    // references after unbinding.
    target.mToolbar = null;
    target.mScanningRotate = null;
    target.mGradientView = null;
    target.bottomIssues = null;
    target.tvLoading = null;
    target.bottomIssues_privacy = null;
    target.bottomIssues_booster = null;
    target.tvBooster = null;
    target.tvThreat = null;
    target.tvPrivacy = null;
    target.tvStep = null;
    target.imgBooster = null;
    target.imgPrivacy = null;
    target.imgThreat = null;
    target.mBubbleAnimationView = null;

    // Clearing target marks this binder as used.
    this.target = null;
  }
}
