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
  private View viewChoseWifi;

  public DisConnectWifiBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    viewChoseWifi = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_chose_wifi, "method 'doChoseWifi'");
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so doChoseWifi is not triggered twice by one double tap.
    viewChoseWifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doChoseWifi();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewChoseWifi.setOnClickListener(null);
    viewChoseWifi = null;

    this.target = null;
  }
}
