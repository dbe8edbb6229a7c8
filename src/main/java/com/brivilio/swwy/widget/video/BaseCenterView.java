/*
 * Base class for overlay views centred in the player. Each constructor chains to the
 * three-argument one, which inflates the subclass's layout into this frame and then lets the
 * subclass look up its child views.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 显示在播放器中间的View的基类：加载getLayoutId()的布局后调用initViews()
 */
public abstract class BaseCenterView extends FrameLayout {

    protected Context context;

    public BaseCenterView(Context context) {
        this(context, null);
    }

    public BaseCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // getLayoutId and initViews run from the superclass constructor, before the subclass's
        // field initializers, so subclasses cannot rely on their own initialized fields there.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
