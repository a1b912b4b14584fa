/*
 * Draws a faint full ring and an opaque white quarter arc on the same bounds, a square centred in
 * the view; the arc does not move, so any motion comes from rotating the view itself.
 */
package com.selvomex.securityantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * A faint ring with one bright quarter, so that turning the view shows it working.
 */
public class RingView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RingView(Context context) {
        super(context);
        init();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float stroke = DisplayUtils.dpToPx(getContext(), 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x44FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        // The square is centred along the longer axis: a 200 by 120 view gives side 120, left
        // offset 40 and top offset 0.
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        // Insetting by one stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        bounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawOval(bounds, ringPaint);
        // The arc starts at -90 degrees, the top, and sweeps 90 degrees clockwise to the right.
        canvas.drawArc(bounds, -90, 90, false, arcPaint);
    }
}
