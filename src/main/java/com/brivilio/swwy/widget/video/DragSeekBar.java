/*
 * Seek bar whose touch handling can be turned off, through the isDrag XML attribute or at runtime.
 * An optional listener is told about every touch event first, even while dragging is disabled.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.brivilio.swwy.R;

/**
 * 可禁止拖动的进度条
 */
public class DragSeekBar extends SeekBar {

    public interface BeforeTouchListener {
        void onBeforeTouch();
    }

    private boolean isDrag;
    private BeforeTouchListener beforeTouchListener;

    public DragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragProgress);
        // The bar is draggable by default when the attribute is absent.
        isDrag = a.getBoolean(R.styleable.DragProgress_isDrag, true);
        a.recycle();
    }

    public void setDragable(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public void setBeforeTouchListener(BeforeTouchListener listener) {
        beforeTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (beforeTouchListener != null) {
            beforeTouchListener.onBeforeTouch();
        }
        // When dragging is off, super.onTouchEvent is skipped and false is returned, so the bar
        // never moves and its change listener gets no tracking calls.
        return isDrag && super.onTouchEvent(event);
    }
}
