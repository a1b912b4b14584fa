/*
 * Looks up five required child views of a native ad row inside source through the Finder and
 * stores each in the holder's matching field, checked against its expected view class. The binding
 * keeps the holder in target so unbind can clear the same fields later. Unbind works once: it
 * nulls target at the end, so a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.ads.MediaView;
import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.toolbox.AdAdapter;

public class AdViewHolderBinding<T extends AdAdapter.AdViewHolder> implements Unbinder {
  protected T target;

  public AdViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is the required variant, and the quoted field name identifies which view was
    // missing or of the wrong class.
    target.mMediaView = finder.findRequiredViewAsType(source, R.id.native_ad_media, "field 'mMediaView'", MediaView.class);
    target.mIcon = finder.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.native_ad_title, "field 'mTitle'", TextView.class);
    target.mBody = finder.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mBody'", TextView.class);
    target.mButton = finder.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMediaView = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mBody = null;
    target.mButton = null;

    this.target = null;
  }
}
