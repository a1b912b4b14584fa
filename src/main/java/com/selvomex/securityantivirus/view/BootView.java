package com.selvomex.securityantivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.ac.ResultActivity;

import unnamed.DisplayUtils;

/**
 * The completion animation at the end of a job: a ring closes, a check mark is drawn, then the
 * result screen opens in place of the screen that holds this view.
 */
public class BootView extends View {
    private static final long DURATION = 1200;
    // Share of the animation spent on the ring; the check mark takes the rest.
    private static final float RING_PART = 0.7f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Path check = new Path();
    private final Path checkPart = new Path();
    private final PathMeasure checkMeasure = new PathMeasure();
    private float progress;

    public BootView(Context context) {
        super(context);
        init();
    }

    public BootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // White strokes on the theme colour, over the whole screen that holds the view.
        setBackgroundResource(R.color.colorPrimary);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 5));
    }

    public void startBoot() {
        showStep(0);
    }

    /**
     * Plays the animation; when it ends, ResultActivity opens with the int extra "isWifi" = step
     * and the activity holding this view finishes.
     */
    public void showStep(final int step) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is inflated by its activity, so its context is that activity.
                Activity activity = (Activity) getContext();
                Intent intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("isWifi", step);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) * 0.3f;
        float cx = w / 2f;
        float cy = h / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        check.reset();
        check.moveTo(cx - radius * 0.45f, cy);
        check.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        check.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        checkMeasure.setPath(check, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(ring, -90, 360 * Math.min(1f, progress / RING_PART), false, paint);
        if (progress > RING_PART) {
            checkPart.reset();
            checkMeasure.getSegment(0, checkMeasure.getLength() * (progress - RING_PART) / (1f - RING_PART), checkPart, true);
            canvas.drawPath(checkPart, paint);
        }
    }
}
