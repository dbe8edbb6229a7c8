/*
 * Draws a stroked ring and can replay a clockwise sweep that starts at 12 o'clock. Taps are
 * forwarded to a single callback. One Paint and one sweep field hold all drawing state. setColor
 * and animateCircle only change that state and call invalidate. onDraw rebuilds the square arc
 * bounds from the current view size on every frame. Until animateCircle runs, the sweep is 360, so
 * a full ring shows.
 */
package com.brivilio.swwy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 统计页的圆环：换数据时从12点方向画一圈，点击切换统计类型
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 360 so the ring is complete before any animation; each animator frame then
     * overwrites it with a value between 0 and 360.
     */
    private float sweepAngle = 360;
    private OnCircleClickListener listener;

    public interface OnCircleClickListener {
        void onCircleClicked();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 12 dp to pixels; at density 2 this gives 24 px.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCircleClicked();
                }
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setChangeOnClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts its own 800 ms animator from 0 to 360 degrees; every frame stores the value
     * and redraws.
     */
    public void animateCircle() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The whole stroke width is subtracted, although the stroke extends only half of it past
        // the arc. For a 200x100 view with a 24 px stroke: cx 100, cy 50, radius 26.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is 12 o'clock and a positive sweep runs clockwise; useCenter false draws
        // only the arc, not a wedge.
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
    }
}
