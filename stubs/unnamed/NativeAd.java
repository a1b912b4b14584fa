// Stand-in for the ad SDK's native ad: the type the ad callbacks pass (see NativeAdLoader).
package unnamed;

public class NativeAd {
}
