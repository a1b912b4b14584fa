// Stand-in for the ad SDK's native ads manager: loads a number of placeholder ads and hands them out in turn.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAdLoader> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Calls onAdsLoaded on the main thread once all the ads are loaded. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                next = 0;
                for (int i = 0; i < count; i++) {
                    NativeAdLoader ad = new NativeAdLoader(context, placementId);
                    ad.loaded = true;
                    ads.add(ad);
                }
                if (listener != null) listener.onAdsLoaded();
            }
        });
    }

    /** The next loaded ad, starting over after the last; null before loading. */
    public NativeAdLoader nextAd() {
        if (ads.isEmpty()) return null;
        return ads.get(next++ % ads.size());
    }
}
