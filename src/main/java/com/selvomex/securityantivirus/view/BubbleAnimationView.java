package com.selvomex.securityantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A few translucent bubbles; ScanActivity moves the view while it scans.
 */
public class BubbleAnimationView extends View {
    // Each bubble as x, y and radius, in fractions of the view's smaller side.
    private static final float[][] BUBBLES = {
            {0.2f, 0.3f, 0.08f}, {0.5f, 0.15f, 0.05f}, {0.75f, 0.35f, 0.1f},
            {0.35f, 0.7f, 0.06f}, {0.65f, 0.75f, 0.07f}, {0.85f, 0.6f, 0.04f}
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleAnimationView(Context context) {
        super(context);
        paint.setColor(0x55FFFFFF);
    }

    public BubbleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float side = Math.min(width, height);
        for (float[] bubble : BUBBLES) {
            canvas.drawCircle(bubble[0] * width, bubble[1] * height, bubble[2] * side, paint);
        }
    }
}
