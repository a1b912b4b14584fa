/*
 * Connects a ResultActivity to its layout: each view it needs is looked up by id and stored in the
 * activity's fields, and clickable views get listeners that call the activity's action methods.
 * Lookups go through the ButterKnife Finder against source, so one missing or wrongly typed view
 * stops construction with an exception. Views that only carry a click are kept in private fields
 * so unbind can detach their listeners. unbind must be called once when the views go away; it
 * clears every field it set and a second call throws.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.gms.R;
import com.selvomex.securityantivirus.ac.ResultActivity;

/**
 * T lets the binder assign ResultActivity's fields and call its action methods directly.
 */
public class ResultActivityBinder<T extends ResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binder as already cleared.
   */
  protected T target;

  /**
   * This and the other private View fields exist only so unbind can remove the click listener it
   * set.
   */
  private View btnLockApp;

  private View layoutWifiClick;

  private View layoutSdCardClick;

  private View btnScanWifi;

  private View layoutRcApplock;

  private View btnCheckApp;

  private View layoutCheckAppClick;

  private View gotoSee;

  private View shareAppButton;

  private View btnRate;

  private View layoutRate;

  /**
   * target is final so the anonymous click listeners can capture it; each description string names
   * the field or method bound and is used in the lookup's error message.
   */
  public ResultActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as a temporary for every view that gets a click listener.
    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mItems = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.items, "field 'mItems'", LinearLayout.class);
    // mArrow is bound as a plain View, so no type check is made on it.
    target.mArrow = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.slide_arrow, "field 'mArrow'");
    target.mResultHeaderTitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.result_header_title, "field 'mResultHeaderTitle'", TextView.class);
    target.mResultHeaderSubTitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.result_header_subtitle, "field 'mResultHeaderSubTitle'", TextView.class);
    target.mRecommendWifi = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.recommend_wifi, "field 'mRecommendWifi'");
    target.mRecommendAppLock = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.recomned_applock, "field 'mRecommendAppLock'");
    target.mRecommendSdcard = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.recommend_sdcard, "field 'mRecommendSdcard'", LinearLayout.class);
    // Looked up once as a plain View, then castView checks the type for the field; the same view
    // receives the click listener.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_app_lock, "field 'mLockApp' and method 'doLockApp'");
    target.mLockApp = finder.castView(view, com.selvomex.securityantivirus.R.id.btn_app_lock, "field 'mLockApp'", TextView.class);
    btnLockApp = view;
    // The listener extends DebouncingOnClickListener, so handling goes in doClick and rapid repeat
    // clicks are suppressed by the library.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLockApp();
      }
    });
    target.mTxtTitleWifi = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.rc_wifi_message1, "field 'mTxtTitleWifi'", TextView.class);
    target.mTxtTitleSdCard = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.rc_sdcard_message, "field 'mTxtTitleSdCard'", TextView.class);
    target.mTxtCheckAppTitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.check_app_title, "field 'mTxtCheckAppTitle'", TextView.class);
    target.mTxtAppLockSubtitle = finder.findRequiredViewAsType(source, com.selvomex.securityantivirus.R.id.rc_app_lock_message, "field 'mTxtAppLockSubtitle'", TextView.class);
    // doScanWifi has two triggers: this layout and btn_scan_wifi further down.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.view_wifi_click, "field 'mClickWifi' and method 'doScanWifi'");
    target.mClickWifi = finder.castView(view, com.selvomex.securityantivirus.R.id.view_wifi_click, "field 'mClickWifi'", LinearLayout.class);
    layoutWifiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScanWifi();
      }
    });
    // The SD card row is both stored in mClickSdCard and made clickable.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.view_sdcard_click, "field 'mClickSdCard' and method 'doScanSdCard'");
    target.mClickSdCard = finder.castView(view, com.selvomex.securityantivirus.R.id.view_sdcard_click, "field 'mClickSdCard'", LinearLayout.class);
    layoutSdCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScanSdCard();
      }
    });
    target.mLayoutCheckApp = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.check_app, "field 'mLayoutCheckApp'");
    // Bound for its click only; no activity field receives it.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_scan_wifi, "method 'doScanWifi'");
    btnScanWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScanWifi();
      }
    });
    // A second trigger for doLockApp besides btn_app_lock.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.layout_rc_applock, "method 'doLockApp'");
    layoutRcApplock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLockApp();
      }
    });
    // checkApp is reachable from this button and from view_check_app_click.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_check_app, "method 'checkApp'");
    btnCheckApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkApp();
      }
    });
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.view_check_app_click, "method 'checkApp'");
    layoutCheckAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkApp();
      }
    });
    // openDev has this single trigger.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.goto_see, "method 'openDev'");
    gotoSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDev();
      }
    });
    // onShare has this single trigger.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.share_app_s, "method 'onShare'");
    shareAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    // rateApp is reachable from this button and from layout_rate.
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.btn_rate, "method 'rateApp'");
    btnRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateApp();
      }
    });
    view = finder.findRequiredView(source, com.selvomex.securityantivirus.R.id.layout_rate, "method 'rateApp'");
    layoutRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateApp();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and checking for null turns a second unbind into an IllegalStateException
    // instead of a NullPointerException further down.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to the views once unbound.
    target.mToolbar = null;
    target.mItems = null;
    target.mArrow = null;
    target.mResultHeaderTitle = null;
    target.mResultHeaderSubTitle = null;
    target.mRecommendWifi = null;
    target.mRecommendAppLock = null;
    target.mRecommendSdcard = null;
    target.mLockApp = null;
    target.mTxtTitleWifi = null;
    target.mTxtTitleSdCard = null;
    target.mTxtCheckAppTitle = null;
    target.mTxtAppLockSubtitle = null;
    target.mClickWifi = null;
    target.mClickSdCard = null;
    target.mLayoutCheckApp = null;

    // Listeners are detached before the references are dropped so these views no longer call into
    // the activity; each field is non-null here because the constructor either set it or threw.
    btnLockApp.setOnClickListener(null);
    btnLockApp = null;
    layoutWifiClick.setOnClickListener(null);
    layoutWifiClick = null;
    layoutSdCardClick.setOnClickListener(null);
    layoutSdCardClick = null;
    btnScanWifi.setOnClickListener(null);
    btnScanWifi = null;
    layoutRcApplock.setOnClickListener(null);
    layoutRcApplock = null;
    btnCheckApp.setOnClickListener(null);
    btnCheckApp = null;
    layoutCheckAppClick.setOnClickListener(null);
    layoutCheckAppClick = null;
    gotoSee.setOnClickListener(null);
    gotoSee = null;
    shareAppButton.setOnClickListener(null);
    shareAppButton = null;
    btnRate.setOnClickListener(null);
    btnRate = null;
    layoutRate.setOnClickListener(null);
    layoutRate = null;

    // Cleared last, so the binder counts as cleared only after every other step has run.
    this.target = null;
  }
}
