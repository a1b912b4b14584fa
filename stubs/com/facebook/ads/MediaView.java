// Stand-in for the Facebook Audience Network MediaView: a plain view that shows a grey area for
// the native ad it is given.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NativeAd;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setBackgroundColor(Color.LTGRAY);
    }
}
