// Stand-in for the ad SDK's click listener of a native ad.
package unnamed;

public interface AdClickListener {
    void onAdClicked(NativeAd ad);
}
