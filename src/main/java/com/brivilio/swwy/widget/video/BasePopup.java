/*
 * Base popup for the player. The constructor inflates the subclass's layout, sizes the window from
 * subclass values, lets outside touches dismiss it and passes the content view to
 * onContentViewCreated. showPopup reads the anchor's screen position and leaves the placement to
 * showAtAnchor.
 */
package com.brivilio.swwy.widget.video;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 播放器弹窗的基类：加载布局、设置宽高，由子类决定显示位置
 */
public abstract class BasePopup extends PopupWindow implements View.OnClickListener {

    protected Context context;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated without a parent, so its root layout params are ignored and the
        // size comes only from getPopupWidth and getPopupHeight.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        // 点击外部关闭弹窗
        setBackgroundDrawable(new ColorDrawable(0));
        // Dismissing on outside touch relies on a background drawable being set, as on the line
        // above; colour 0 keeps that background transparent.
        setOutsideTouchable(true);
        onContentViewCreated(contentView);
    }

    protected abstract int getLayoutId();

    protected abstract int getPopupWidth();

    protected abstract int getPopupHeight();

    /**
     * 布局加载完成
     */
    protected abstract void onContentViewCreated(View contentView);

    /**
     * 在anchor附近显示
     * @param location anchor在屏幕上的位置
     */
    protected abstract void showAtAnchor(View anchor, int[] location);

    public void showPopup(View anchor) {
        int[] location = new int[2];
        // location receives the screen x at index 0 and y at index 1, in pixels.
        anchor.getLocationOnScreen(location);
        showAtAnchor(anchor, location);
    }

    public void hidePopup() {
        dismiss();
    }
}
