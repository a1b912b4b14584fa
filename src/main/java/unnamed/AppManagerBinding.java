/*
 * Looks up the app manager activity's list view and toolbar in the given source and stores them in
 * its fields; unbind sets both fields back to null. The constructor must run before unbind, and
 * each binding is unbound once.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.AppManagerActivity;

public class AppManagerBinding<T extends AppManagerActivity> implements Unbinder {
  protected T target;

  public AppManagerBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.items, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so it cannot clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
