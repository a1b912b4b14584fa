/*
 * Stores the optimization activity's toolbar, issues info layout, boot view, issues list and issue
 * count label, and sends clicks on the resolve button to the activity's resolve method through a
 * debouncing listener. unbind nulls the five fields, removes that listener and drops the activity.
 * Each lookup is required and throws if the view is missing.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.OptimizationActivity;
import com.selvomex.securityantivirus.view.BootView;

public class OptimizationBinding<T extends OptimizationActivity> implements Unbinder {
  protected T target;

  private View viewResolve;

  public OptimizationBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The issues info layout is stored as a plain view, without a cast.
    target.mLayoutInfoIssues = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.info_issues, "field 'mLayoutInfoIssues'");
    target.mBootView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.boot_view, "field 'mBootView'", BootView.class);
    target.mListViewIssues = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.issues, "field 'mListViewIssues'", ListView.class);
    target.mTextNumIssues = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.tv_num_of_issues, "field 'mTextNumIssues'", TextView.class);
    // The resolve button has no activity field. This binding keeps it only to attach, and later
    // remove, the handler that calls resolve.
    viewResolve = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.reslove_btn, "method 'resolve'");
    viewResolve.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resolve();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLayoutInfoIssues = null;
    target.mBootView = null;
    target.mListViewIssues = null;
    target.mTextNumIssues = null;

    // Removing the listener releases the handler's hold on the activity.
    viewResolve.setOnClickListener(null);
    viewResolve = null;

    this.target = null;
  }
}
