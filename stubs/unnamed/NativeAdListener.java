// Stand-in for the ad SDK's ad listener.
package unnamed;

public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onAdClicked(NativeAd ad);

    void onError(NativeAd ad, AdError error);
}
