/*
 * ImageView that clips its drawable to a centered circle and strokes up to two rings, an outer
 * border at the edge and an inside border just within it. Widths and colors come from XML
 * attributes: a width of 0 means no ring, and colors default to white.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivilio.swwy.R;

/**
 * 圆形头像，可带外边框和内边框
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;
    private final int borderColor;
    private final int insideBorderWidth;
    private final int insideBorderColor;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
        insideBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_inside_border_width, 0);
        insideBorderColor = a.getColor(R.styleable.CircleImageView_inside_border_color, Color.WHITE);
        a.recycle();
        // CENTER_CROP fills the whole view, so the clipped circle has no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the shorter side: a 100x80 view gives center (50, 40) and radius 40.
        float radius = Math.min(cx, cy);

        // 图片只画在圆内
        clipPath.reset();
        // The image circle is shrunk by borderWidth so that the outer ring does not cover the
        // image.
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // save and restore limit the clip to the image, so the rings drawn below are not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (insideBorderWidth > 0) {
            borderPaint.setColor(insideBorderColor);
            borderPaint.setStrokeWidth(insideBorderWidth);
            // A stroke is centered on its path, so half its width is subtracted: with radius 40,
            // border 4 and inside 2, the circle sits at 35 and the ring spans 34 to 36.
            canvas.drawCircle(cx, cy, radius - borderWidth - insideBorderWidth / 2f, borderPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // With radius 40 and border 4, the circle sits at 38 and the stroke spans 36 to 40,
            // touching the view's edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
