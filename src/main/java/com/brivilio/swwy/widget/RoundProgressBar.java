/*
 * Draws a background ring and a progress arc that runs clockwise from 12 o'clock, with an optional
 * percent text in the center. Colors, sizes, maximum, text visibility and style are read once from
 * XML attributes. The defaults are green, light gray, 12 dp text and a 3 dp ring. setProgress caps
 * the value at max and redraws. onDraw shares one Paint, so each part resets the style, width and
 * color it needs. In FILL style the progress is a filled wedge and no text is drawn.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivilio.swwy.R;

/**
 * 圆环进度条，中间显示百分比
 */
public class RoundProgressBar extends View {

    /**
     * Values of the style attribute: 0 draws the progress as an arc, 1 as a filled wedge.
     */
    private static final int STROKE = 0;
    private static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int roundColor;
    private final int roundProgressColor;
    private final int textColor;
    private final float textSize;
    private final float roundWidth;
    private final int max;
    private final boolean textIsDisplayable;
    private final int style;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int green = getResources().getColor(R.color.main_color_green);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
        roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, green);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, green);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 12 * density);
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 3 * density);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        a.recycle();
    }

    public void setProgress(int progress) {
        // Capped only from above; with max 100, a value of 150 is stored as 100.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracts half the ring width so the stroke, which is centered on the circle, stays
        // inside the view.
        float radius = Math.min(cx, cy) - roundWidth / 2;

        // 底圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // 进度：从12点方向顺时针
        paint.setColor(roundProgressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Float math: progress 25 of max 100 gives 90 degrees.
        float sweep = 360f * progress / max;
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // useCenter true joins the arc to the center, giving a pie wedge.
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            canvas.drawArc(oval, -90, sweep, false, paint);
        }

        if (textIsDisplayable && style == STROKE) {
            // Integer division truncates: progress 1 of max 3 shows "33%".
            String text = progress * 100 / max + "%";
            paint.setStyle(Paint.Style.FILL);
            // Style and stroke width are reset so the text isn't drawn with the ring's stroke.
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Shifts the baseline by half of ascent plus descent, where ascent is negative, so the
            // text is vertically centered on cy.
            canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
