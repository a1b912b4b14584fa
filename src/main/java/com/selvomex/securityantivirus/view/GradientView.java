/*
 * Paints a vertical two-colour gradient over the whole view, taking its colours from one of three
 * Style presets. Both setStyle forms write the colours through setColors, which redraws. The timed
 * form fades from the colours shown at call time, so a fade cut short starts the next one from the
 * in-between colours.
 */
package com.selvomex.securityantivirus.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Screen background: a top-to-bottom gradient whose colours tell the device's state.
 */
public class GradientView extends View {

    public enum Style {
        // Safe.
        NORMAL(0xFF2196F3, 0xFF0D47A1),
        // Warning.
        ORANGE(0xFFFFA726, 0xFFE65100),
        // Not safe.
        RED(0xFFEF5350, 0xFFB71C1C);

        final int topColor;
        final int bottomColor;

        Style(int topColor, int bottomColor) {
            this.topColor = topColor;
            this.bottomColor = bottomColor;
        }
    }

    private final Paint paint = new Paint();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int topColor = Style.NORMAL.topColor;
    private int bottomColor = Style.NORMAL.bottomColor;
    private ValueAnimator animator;

    public GradientView(Context context) {
        super(context);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Style style) {
        // Cancelling first stops a running fade from overwriting these colours on its next frame.
        if (animator != null) animator.cancel();
        setColors(style.topColor, style.bottomColor);
    }

    /**
     * Fades from the colours shown now to the style's colours in the given milliseconds.
     */
    public void setStyle(final Style style, int duration) {
        if (animator != null) animator.cancel();
        // The start colours are captured once, so each frame blends between fixed ends rather than
        // from colours already blended.
        final int fromTop = topColor;
        final int fromBottom = bottomColor;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // ArgbEvaluator blends each channel linearly: at fraction 0.5, from NORMAL's top
                // 0xFF2196F3 to ORANGE's top 0xFFFFA726, the red channel goes from 0x21 to about
                // 0x90.
                setColors((Integer) evaluator.evaluate(fraction, fromTop, style.topColor),
                        (Integer) evaluator.evaluate(fraction, fromBottom, style.bottomColor));
            }
        });
        animator.start();
    }

    private void setColors(int top, int bottom) {
        topColor = top;
        bottomColor = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new shader is built on every draw, so a height change or new colours show on the next
        // frame.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), topColor, bottomColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
