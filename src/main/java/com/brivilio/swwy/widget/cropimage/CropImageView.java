/*
 * Shows the image to crop with a draggable crop frame. The frame is kept in bitmap pixel
 * coordinates and mapped through the image matrix only for drawing and touch handling. onDraw
 * darkens everything outside the mapped frame and outlines it. Drags move the frame by the
 * finger's movement converted into image pixels, clamped so the frame stays inside the image.
 * Without a frame, nothing extra is drawn and touches are not consumed.
 */
package com.brivilio.swwy.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 显示待裁剪的图片和裁剪框，裁剪框可拖动；裁剪框用图片像素坐标
 */
public class CropImageView extends ImageView {

    private final Paint borderPaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final RectF viewRect = new RectF();
    private final float[] matrixValues = new float[9];
    private RectF cropRect;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The border is 2dp wide in pixels for the current screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Translucent black, used to dim the area outside the frame.
        shadePaint.setColor(0x99000000);
    }

    public void reset() {
        setImageBitmap(null);
        cropRect = null;
    }

    /**
     * 显示图片（按像素尺寸，不做密度缩放），resetSupp为true时清掉原来的裁剪框
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        // Without density scaling, the drawable's intrinsic size equals the bitmap's pixel size,
        // so frame coordinates agree with CropImageHelper's use of getWidth/getHeight.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        setImageBitmap(bitmap);
        if (resetSupp) {
            cropRect = null;
        }
    }

    /**
     * The helper shares this object: the touch handler moves it in place, and getCroppedBitmap
     * reads the moved position through getCropRect.
     */
    void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
        invalidate();
    }

    RectF getCropRect() {
        return cropRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect == null) {
            return;
        }
        // The image matrix does not include padding, hence the offset that follows.
        getImageMatrix().mapRect(viewRect, cropRect);
        viewRect.offset(getPaddingLeft(), getPaddingTop());
        // 裁剪框外面变暗
        canvas.drawRect(0, 0, getWidth(), viewRect.top, shadePaint);
        canvas.drawRect(0, viewRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, viewRect.top, viewRect.left, viewRect.bottom, shadePaint);
        canvas.drawRect(viewRect.right, viewRect.top, getWidth(), viewRect.bottom, shadePaint);
        canvas.drawRect(viewRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 屏幕上的移动换算成图片像素，裁剪框不出图片
                getImageMatrix().getValues(matrixValues);
                // FIT_CENTER scales both axes by the same factor, so the X scale serves for dy as
                // well.
                float scale = matrixValues[Matrix.MSCALE_X];
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                int width = getDrawable().getIntrinsicWidth();
                int height = getDrawable().getIntrinsicHeight();
                // Example: a frame from 180 to 820 in a 1000-wide image with dx 250 becomes
                // min(250, 180) = 180, leaving right at 1000. Moving left is limited by -left the
                // same way.
                dx = Math.max(-cropRect.left, Math.min(dx, width - cropRect.right));
                dy = Math.max(-cropRect.top, Math.min(dy, height - cropRect.bottom));
                cropRect.offset(dx, dy);
                // The last position is updated after every move, so each delta is incremental and
                // the frame follows the finger.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
        }
        return true;
    }
}
