// Stand-in for the ad SDK's native ad: the type the ad callbacks pass (not rebuilt; see NativeAdLoader).
package unnamed;

public class NativeAd {
}
