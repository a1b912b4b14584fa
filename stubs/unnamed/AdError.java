// Stand-in for the ad SDK's error (the stand-in ads never fail).
package unnamed;

public class AdError {
}
