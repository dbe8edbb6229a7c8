/*
 * A stock horizontal SeekBar turned on its side. Measuring and sizing swap width and height,
 * drawing rotates the canvas, and touches map the y coordinate to progress without calling the
 * parent's touch handling. Changes are reported through its own listener type.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的进度条，底部为0
 */
public class VerticalSeekBar extends SeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent lays out its track with the sides swapped, so the track's length equals this
        // view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measures with the specs swapped, then swaps the result back; a parent result of 300x40
        // becomes a 40x300 view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 旋转画布，把横向的进度条画成竖向
        canvas.rotate(-90);
        // After the -90 degree rotation the track lies above the view; shifting by -height brings
        // it back into view with progress 0 at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 刷新滑块位置
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
            // ACTION_DOWN falls through to ACTION_MOVE on purpose, so the first touch both starts
            // tracking and sets the progress.
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // y is flipped so that the top maps to max; with max 100, height 200 and y 50, progress is
        // 100 - 25 = 75. The clamp keeps touches outside the bar within 0 to max.
        int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
        setProgress(Math.max(0, Math.min(getMax(), progress)));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), true);
        }
    }
}
