/*
 * Looks up the toolbar, recycler view and loading view of the tool box screen inside source
 * through the Finder and stores them in the activity's fields, each checked against its view
 * class. The binding keeps the activity in target so unbind can clear those fields. A second
 * unbind finds target already null and throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.toolbox.LoadingView;
import com.selvomex.securityantivirus.toolbox.ToolBoxActivity;

public class ToolBoxActivityBinding<T extends ToolBoxActivity> implements Unbinder {
  protected T target;

  public ToolBoxActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // These two ids come from the app's own R class, while the toolbar id above comes from the
    // imported R class.
    target.recyclerView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.rcv_hotfile, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.layout_loading, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.recyclerView = null;
    target.mLoadingView = null;

    this.target = null;
  }
}
