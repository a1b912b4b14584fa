// Stand-in for the ad SDK's interstitial ad listener.
package unnamed;

public interface AdListener extends NativeAdListener {
    void onInterstitialDisplayed(NativeAd ad);

    void onInterstitialDismissed(NativeAd ad);
}
