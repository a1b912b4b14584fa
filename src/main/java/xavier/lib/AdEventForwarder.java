/*
 * Turns ad listener events into AdCallback calls: loading reports loaded, while a click, an error
 * or an interstitial dismissal reports dismiss and swallows any exception from it; display is
 * ignored.
 */
package xavier.lib;

import unnamed.AdCallback;
import unnamed.AdError;
import unnamed.AdListener;
import unnamed.NativeAd;

final class AdEventForwarder implements AdListener {
    final AdCallback callback;

    AdEventForwarder(AdCallback callback){
        this.callback = callback;
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        try {callback.dismiss();} catch (Exception ignore){}
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // Unlike the dismiss calls, any exception thrown by loaded reaches whoever invoked this
        // listener.
        callback.loaded();
    }

    @Override
    public void onError(NativeAd ad, AdError error) {
        try {callback.dismiss();} catch (Exception ignore){}
    }

    @Override
    public void onInterstitialDisplayed(NativeAd ad) {
    }

    @Override
    public void onInterstitialDismissed(NativeAd ad) {
        try {callback.dismiss();} catch (Exception ignore){}
    }
}
