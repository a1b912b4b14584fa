package com.selvomex.securityantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import unnamed.AnimatorFactory;
import unnamed.DisplayUtils;

/**
 * Two opposite arcs that turn between start() and stop().
 */
public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RotateLoading(Context context) {
        super(context);
        init();
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 4));
        paint.setColor(0xFFFFFFFF);
    }

    public void start() {
        Animation rotate = AnimatorFactory.createRotation(1000, 360);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        startAnimation(rotate);
    }

    public void stop() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        bounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawArc(bounds, 0, 100, false, paint);
        canvas.drawArc(bounds, 180, 100, false, paint);
    }
}
