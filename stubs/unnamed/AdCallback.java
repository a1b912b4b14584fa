// Stand-in for the ad library's callback that xavier.lib.AdEventForwarder forwards ad events to.
package unnamed;

public interface AdCallback {
    void loaded();

    void dismiss();
}
