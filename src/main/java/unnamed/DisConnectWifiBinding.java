package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.DisConnectWifiActivity;

public class DisConnectWifiBinding<T extends DisConnectWifiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewChooseWifi;

  public DisConnectWifiBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    viewChooseWifi = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_chose_wifi, "method 'doChooseWifi'");
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so doChooseWifi is not triggered twice by one double tap.
    viewChooseWifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doChooseWifi();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewChooseWifi.setOnClickListener(null);
    viewChooseWifi = null;

    this.target = null;
  }
}
