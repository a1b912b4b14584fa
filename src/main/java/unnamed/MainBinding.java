/*
 * Wires the main activity. It stores its gradient, light image, title and subtitle views and three
 * clickable views in its fields, and it routes clicks on six views to six of the activity's
 * methods. Each listener is a debouncing one, which ignores a fast second tap that comes before
 * the main thread runs again. The six clickable views are also kept here, because unbind must
 * remove their listeners as well as null the activity fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.MainActivity;
import com.selvomex.securityantivirus.view.GradientView;

public class MainBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewScan;

  private View viewAds;

  private View viewMenu;

  private View viewDeepScan;

  private View viewWifi;

  private View viewLock;

  public MainBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGradientView = finder.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", GradientView.class);
    target.mImageScanLight = finder.findRequiredViewAsType(source, R.id.main_scan_light_circel_iv, "field 'mImageScanLight'", ImageView.class);
    target.textMessageTitle = finder.findRequiredViewAsType(source, R.id.message_title, "field 'textMessageTitle'", TextView.class);
    target.textMessageSubTitle = finder.findRequiredViewAsType(source, R.id.message_subtitle, "field 'textMessageSubTitle'", TextView.class);
    // The scan button is found once as a plain view to carry the listener, then cast to ImageView
    // for the field. A view of another type throws here.
    viewScan = finder.findRequiredView(source, R.id.main_scan_btn, "field 'mButtonScan' and method 'scan'");
    target.mButtonScan = finder.castView(viewScan, R.id.main_scan_btn, "field 'mButtonScan'", ImageView.class);
    viewScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.scan();
      }
    });
    viewAds = finder.findRequiredView(source, R.id.btn_ads, "field 'mGiftAds' and method 'doShowAds'");
    // The ads and menu views are stored as plain views, without a cast.
    target.mGiftAds = viewAds;
    viewAds.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doShowAds();
      }
    });
    viewMenu = finder.findRequiredView(source, R.id.btn_menu, "field 'mMenu' and method 'doShowMenu'");
    target.mMenu = viewMenu;
    viewMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doShowMenu();
      }
    });
    // The deep scan, wifi and lock views have no field on the activity. Only this binding holds
    // them, for their click handlers.
    viewDeepScan = finder.findRequiredView(source, R.id.icon_deep_scan, "method 'doScanDeep'");
    viewDeepScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doScanDeep();
      }
    });
    viewWifi = finder.findRequiredView(source, R.id.layout_wifi, "method 'onClickWifi'");
    viewWifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickWifi();
      }
    });
    viewLock = finder.findRequiredView(source, R.id.layout_lock, "method 'onClickLock'");
    viewLock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLock();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGradientView = null;
    target.mImageScanLight = null;
    target.textMessageTitle = null;
    target.textMessageSubTitle = null;
    target.mButtonScan = null;
    target.mGiftAds = null;
    target.mMenu = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the screen no longer keeps it reachable.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewAds.setOnClickListener(null);
    viewAds = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewDeepScan.setOnClickListener(null);
    viewDeepScan = null;
    viewWifi.setOnClickListener(null);
    viewWifi = null;
    viewLock.setOnClickListener(null);
    viewLock = null;

    // Nulled last, so a second unbind throws.
    this.target = null;
  }
}
