/*
 * ButterKnife binding that fills the activity's toolbar and web view fields from the source when
 * constructed and clears them on unbind.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.more.PrivacyPolicyActivity;

public class PrivacyPolicyActivityBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public PrivacyPolicyActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The toolbar id comes from the Play services R class, while the web view id comes from the
    // app's own R class.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebView = null;

    this.target = null;
  }
}
