/*
 * Asks the user to rate the app with a button that opens the Play Store page and a sequence of
 * hand and star images that startAnimation plays in chained steps. Tapping rate marks the app as
 * rated in preferences, logs the click to Firebase and the app's own analytics, and dismisses the
 * dialog; 700 ms later it shows a follow-up RatePrompt. The image fields are bound in createView,
 * so startAnimation has views to animate only after the dialog has been shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvomex.securityantivirus.CoraApplication;
import com.selvomex.securityantivirus.R;

import java.util.Locale;

public class RateDialog extends BaseDialog {
    /**
     * Field initialisers run after BaseDialog's constructor, so getContext already returns the
     * context here.
     */
    private RatePrompt ratePrompt = new RatePrompt(getContext());
    private TextView endTips;
    private ImageView finalImage;
    private ImageView fourImage;
    private ImageView handleImage;
    private ImageView oneImage;
    private Locale locale;

    public RateDialog(Context context) {
        super(context);
        // Fields start null and nothing sets locale earlier, so this always takes the device
        // default at construction time.
        if (this.locale == null) {
            this.locale = Locale.getDefault();
        }
    }

    private void bindViews(View view) {
        ViewCache.findCachedView(view, R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.openPlayStore(RateDialog.this.getContext(), RateDialog.this.getContext().getPackageName());
                PrefsManager.getInstance(RateDialog.this.getContext()).setRated(true);
                // The prompt is scheduled before this dialog is dismissed and appears 700 ms
                // later.
                CoraApplication.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RateDialog.this.ratePrompt.show();
                    }
                }, 700L);
                FirebaseAnalytics.getInstance(RateDialog.this.getContext()).logEvent("USER_CLICK_RATE_DIALOG", null);
                Analytics.getInstance(RateDialog.this.getContext()).logEvent("USER_CLICK_RATE_DIALOG");
                RateDialog.this.dismiss();
            }
        });
        // end_tips is looked up before the language branch, so both image groups share the same
        // tips view.
        this.endTips = (TextView) view.findViewById(R.id.end_tips);
        // Arabic hides the first group and shows the "1" group;
        // the image fields then point at whichever group is visible.
        if (this.locale.getLanguage().startsWith("ar")) {
            view.findViewById(R.id.outer_rly).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.outer_rly1).setVisibility(View.VISIBLE);
            this.finalImage = (ImageView) view.findViewById(R.id.final_img1);
            this.fourImage = (ImageView) view.findViewById(R.id.four_img1);
            this.oneImage = (ImageView) view.findViewById(R.id.one_img1);
            this.handleImage = (ImageView) view.findViewById(R.id.handle_img1);
            return;
        }
        this.finalImage = (ImageView) view.findViewById(R.id.final_img);
        this.fourImage = (ImageView) view.findViewById(R.id.four_img);
        this.oneImage = (ImageView) view.findViewById(R.id.one_img);
        this.handleImage = (ImageView) view.findViewById(R.id.handle_img);
    }

    /**
     * Only MainActivity calls this, in the block that shows the dialog, and nothing calls show(),
     * so this shows it; createView runs there and startAnimation then finds the views.
     */
    public void setFromMain(boolean fromMain) {
        // show(true) lets a touch outside the dialog cancel it. createView, and with it bindViews,
        // runs in the task that show hands to runOnUiThread.
        show(true);
    }

    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rate_dialog, null);
        bindViews(view);
        return view;
    }

    /**
     * Steps chain through end listeners. The hand slides in; then the hand shakes and the one-star
     * image scales. When the scale ends, the final image appears and fades in while the one, four
     * and hand images fade out. When the fade-out ends, those three are hidden and the end tips
     * slide in.
     */
    public RateDialog startAnimation() {
        // Arabic uses its own hand animation resource, matching the image group that bindViews
        // chose.
        Animation handSlideIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), this.locale.getLanguage().startsWith("ar") ? R.anim.rate_hand_trans_alpha_anim_ar : R.anim.rate_hand_trans_alpha_anim);
        final Animation handShake = AnimationUtils.loadAnimation(getContext(), R.anim.optimize_trigger_handle_shake);
        final Animation starScale = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.optimize_trigger_onestar_scale);
        final Animation starsFadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.optimize_tirgger_out_alpha);
        final Animation fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.optimieze_trigger_handle_alpha_animation);
        fadeOut.setAnimationListener(new AnimationListenerAdapter() {
            public void onAnimationEnd(Animation animation) {
                RateDialog.this.oneImage.setVisibility(View.INVISIBLE);
                RateDialog.this.fourImage.setVisibility(View.INVISIBLE);
                RateDialog.this.handleImage.setVisibility(View.INVISIBLE);
                RateDialog.this.endTips.setVisibility(View.VISIBLE);
                RateDialog.this.endTips.startAnimation(AnimationUtils.loadAnimation(RateDialog.this.getContext().getApplicationContext(), R.anim.optimize_trigger_tips_translate));
            }
        });
        starScale.setAnimationListener(new AnimationListenerAdapter() {
            public void onAnimationEnd(Animation animation) {
                RateDialog.this.finalImage.setVisibility(View.VISIBLE);
                RateDialog.this.finalImage.startAnimation(starsFadeIn);
                RateDialog.this.oneImage.startAnimation(fadeOut);
                RateDialog.this.fourImage.startAnimation(fadeOut);
                RateDialog.this.handleImage.startAnimation(fadeOut);
            }
        });
        handSlideIn.setAnimationListener(new AnimationListenerAdapter() {
            public void onAnimationEnd(Animation animation) {
                RateDialog.this.handleImage.startAnimation(handShake);
                RateDialog.this.oneImage.startAnimation(starScale);
            }
        });
        // Before createView has run, the handle image is unbound, so nothing starts and none of
        // the chained listeners ever fires.
        if (this.handleImage != null) {
            this.handleImage.setVisibility(View.VISIBLE);
            this.handleImage.startAnimation(handSlideIn);
        }
        // Returns this so the call can be chained after construction.
        return this;
    }
}
