/*
 * Draws a white outlined circle with a check mark inside it, both rebuilt on every draw from the
 * view's current size, so the mark scales with whatever size the layout gives it.
 */
package com.selvomex.securityantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * A circle with a check mark, shown when a scan has finished.
 */
public class CompleteMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path check = new Path();

    public CompleteMarkView(Context context) {
        super(context);
        init();
    }

    public CompleteMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 4));
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller side minus one stroke width keeps the outline inside the view: a 100 by 80
        // px view with a 4 px stroke gives 80 / 2 - 4 = 36.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, paint);
        check.reset();
        // The check-mark points are fractions of the radius, so the mark keeps its shape at any
        // size; with radius 36 it starts 16.2 px left of the centre.
        check.moveTo(cx - radius * 0.45f, cy);
        check.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        check.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        canvas.drawPath(check, paint);
    }
}
