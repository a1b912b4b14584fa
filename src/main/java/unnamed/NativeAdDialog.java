/*
 * Pops up a dialog showing one Facebook native ad. When a connection exists, the constructor
 * starts loading the ad and shows the dialog at once with a loading view. onAdLoaded then fills
 * the media, title, body and call-to-action views. An ad click, a load error or the close button
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.selvomex.securityantivirus.R;

public class NativeAdDialog extends BaseDialog implements NativeAdListener, View.OnClickListener {

    private NativeAdLoader adLoader;
    protected Point screenSize;
    private View rootView;
    private View loadingView;

    public NativeAdDialog(Context context) {
        super(context);

        // Without a connection, no ad is requested and the dialog is never shown, so dismiss has
        // nothing to close.
        if (!isNetworkConnected(context)) {
            dismiss();
        }else {
            adLoader = new NativeAdLoader(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
            adLoader.setAdListener(this);
            adLoader.loadAd();

            // Screen size is read before show so that onAdLoaded can size the media view from it.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            screenSize = new Point();
            display.getSize(screenSize);
            show(true);
        }
    }

    public NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetwork = getActiveNetwork(context);
        return activeNetwork != null && activeNetwork.isConnected();
    }


    @Override
    protected View createView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_gift, null, false);
        // rootView and loadingView are only set here, so onAdLoaded relies on createView having
        // already run inside show's UI-thread task.
        loadingView = ViewCache.findCachedView(rootView, R.id.view_loading);
        rootView.findViewById(R.id.img_close_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // Reacts only to the ad from this dialog's own loader.
        if(ad == adLoader) {
            loadingView.setVisibility(View.GONE);
            MediaView mediaView = (MediaView) rootView.findViewById(R.id.native_ads_media);
            LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.view);
            TextView titleView = (TextView) rootView.findViewById(R.id.navtive_ads_title);
            TextView bodyView = (TextView) rootView.findViewById(R.id.native_ads_body);
            TextView install = (TextView) rootView.findViewById(R.id.txt_install);

            // Drops any earlier view registration before binding the new content and registering
            // the container for clicks.
            adLoader.unregisterView();

            // The media height is two sevenths of the screen height with integer division; a 1920
            // px screen gives 1920*2/7 = 548 px.
            mediaView.getLayoutParams().height = screenSize.y * 2 / 7;
            mediaView.setNativeAd(adLoader);
            titleView.setText(adLoader.getAdTitle());
            bodyView.setText(adLoader.getAdBody());
            install.setText(adLoader.getAdCallToAction());
            adLoader.registerViewForInteraction(adContainer);
        }
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onError(NativeAd ad, AdError adError) {
        dismiss();
    }

}
