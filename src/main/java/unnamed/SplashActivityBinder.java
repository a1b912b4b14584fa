/*
 * Binds a SplashActivity's icon, title, subtitle, policy text and start button, and makes the
 * start button call doMainActivity. Missing views make construction throw. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.SplashActivity;

public class SplashActivityBinder<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View btnStart;

  public SplashActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.appIcon = finder.findRequiredViewAsType(source, R.id.img_top_flash, "field 'appIcon'", ImageView.class);
    target.appTitle = finder.findRequiredViewAsType(source, R.id.lbl_security, "field 'appTitle'", TextView.class);
    target.appSubtitle = finder.findRequiredViewAsType(source, R.id.lbl_scurity_content, "field 'appSubtitle'", TextView.class);
    // One lookup serves both the mStart field and the click handler.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mStart' and method 'doMainActivity'");
    target.mStart = finder.castView(view, R.id.btn_start, "field 'mStart'", Button.class);
    btnStart = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener before reaching doMainActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMainActivity();
      }
    });
    target.mPolicy = finder.findRequiredViewAsType(source, R.id.lbl_rules, "field 'mPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIcon = null;
    target.appTitle = null;
    target.appSubtitle = null;
    target.mStart = null;
    target.mPolicy = null;

    // The listener is removed before dropping the reference so the button stops calling into the
    // activity.
    btnStart.setOnClickListener(null);
    btnStart = null;

    this.target = null;
  }
}
