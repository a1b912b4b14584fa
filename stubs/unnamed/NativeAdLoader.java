// Stand-in for the ad SDK's loadable native ad: loading gives placeholder text; a registered view
// reports taps as ad clicks.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAdLoader extends NativeAd {
    private NativeAdListener adListener;
    private AdClickListener clickListener;
    private View registeredView;
    boolean loaded;

    public NativeAdLoader(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void setClickListener(AdClickListener listener) {
        clickListener = listener;
    }

    /** Calls onAdLoaded on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded(NativeAdLoader.this);
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Sample ad" : null;
    }

    public String getAdBody() {
        return loaded ? "Placeholder text of a sample ad." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Drawable getIcon() {
        return new ColorDrawable(Color.LTGRAY);
    }

    public static void loadIcon(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /** A tap on the view reports onAdClicked to the ad listener and the click listener. */
    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) adListener.onAdClicked(NativeAdLoader.this);
                if (clickListener != null) clickListener.onAdClicked(NativeAdLoader.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }

    // The names ResultActivity uses for the same members.
    public String getTitle() {
        return getAdTitle();
    }

    public String getBody() {
        return getAdBody();
    }

    public String getCallToAction() {
        return getAdCallToAction();
    }

    public void registerView(View view) {
        registerViewForInteraction(view);
    }
}
