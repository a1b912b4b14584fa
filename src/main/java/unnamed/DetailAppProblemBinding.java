/*
 * Looks up ten views of the app problem detail screen and stores them in the activity: a list, two
 * layouts, four buttons, an icon, a name label and a toolbar. unbind nulls the same ten fields and
 * then drops the activity. A missing view, or a view of the wrong type, makes the constructor
 * throw with the quoted field name.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.DetailAppProblemActivity;

public class DetailAppProblemBinding<T extends DetailAppProblemActivity> implements Unbinder {
  protected T target;

  public DetailAppProblemBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.items, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_layout_for_app = finder.findRequiredViewAsType(source, R.id.ll_layout_for_app, "field 'll_layout_for_app'", LinearLayout.class);
    target.ll_layout_for_system = finder.findRequiredViewAsType(source, R.id.ll_layout_for_system, "field 'll_layout_for_system'", LinearLayout.class);
    // The four button fields are looked up without a cast, so any kind of view fits them. The
    // other lookups cast to the class given.
    target.bt_ignore_setting = finder.findRequiredView(source, R.id.bt_ignore_setting, "field 'bt_ignore_setting'");
    target.bt_open_setting = finder.findRequiredView(source, R.id.bt_open_setting, "field 'bt_open_setting'");
    target.bt_trust_app = finder.findRequiredView(source, R.id.bt_trust_app, "field 'bt_trust_app'");
    target.bt_uninstall_app = finder.findRequiredView(source, R.id.bt_uninstall_app, "field 'bt_uninstall_app'");
    target.iv_icon_app = finder.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    target.tv_app_name = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.ll_layout_for_app = null;
    target.ll_layout_for_system = null;
    target.bt_ignore_setting = null;
    target.bt_open_setting = null;
    target.bt_trust_app = null;
    target.bt_uninstall_app = null;
    target.iv_icon_app = null;
    target.tv_app_name = null;
    target.mToolbar = null;

    // Cleared last, so any later unbind throws instead of nulling the fields twice.
    this.target = null;
  }
}
