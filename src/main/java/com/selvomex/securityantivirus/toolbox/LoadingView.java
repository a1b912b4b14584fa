package com.selvomex.securityantivirus.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DisplayUtils;

/**
 * Shown while the toolbox loads its ads: an open ring in the middle, like a progress spinner. A
 * FrameLayout, so its layout may also hold a label.
 */
public class LoadingView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 4));
        paint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DisplayUtils.dpToPx(getContext(), 20);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(bounds, -90, 270, false, paint);
    }
}
