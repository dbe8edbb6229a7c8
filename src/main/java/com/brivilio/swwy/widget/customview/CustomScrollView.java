package com.brivilio.swwy.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到底部时回调的ScrollView
 */
public class CustomScrollView extends ScrollView {

    private OnBottomListener bottomListener;

    public interface OnBottomListener {
        void onBottom();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomListener(OnBottomListener listener) {
        this.bottomListener = listener;
    }

    /**
     * Calls bottomListener whenever a scroll change leaves the viewport's bottom at or past the
     * child's measured height. Example: a child 2000 tall, view height 800, t 1200 gives 2000 >=
     * 2000, so it fires. It fires again on each further change while at the bottom.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (bottomListener != null && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            bottomListener.onBottom();
        }
    }
}
