/*
 * Wraps a list row so that its content and a menu to its right slide left together by a clamped
 * offset. SwipeListView drives it: setOffset while the finger moves, then settle on release, or
 * close when another row is touched. The menu is laid out just past the right edge, so translating
 * both views by -offset reveals exactly offset pixels of it. Open and close use separate
 * Scrollers, each with its own interpolator, and computeScroll applies the active one frame by
 * frame.
 */
package com.brivilio.swwy.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑露出右侧菜单的列表行，由SwipeListView驱动
 */
public class SwipeItemLayout extends FrameLayout {

    private final View contentView;
    private final View menuView;
    private final Scroller openScroller;
    private final Scroller closeScroller;
    private Scroller scroller;
    // 菜单露出的宽度
    private int offset;

    public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        openScroller = new Scroller(getContext(), openInterpolator);
        closeScroller = new Scroller(getContext(), closeInterpolator);
        // Uses AbsListView params so the row can be returned directly by a list adapter.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 菜单放在内容右边的屏幕外
        int width = right - left;
        // Placing the menu at x = width keeps it off-screen at offset 0; at an offset equal to its
        // width it sits flush right.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int offset) {
        // Clamped to between 0 and the menu width; with a 160 px menu, 200 becomes 160 and -30
        // becomes 0.
        this.offset = Math.max(0, Math.min(offset, menuView.getWidth()));
        contentView.setTranslationX(-this.offset);
        menuView.setTranslationX(-this.offset);
    }

    /**
     * 松手后滑过一半菜单宽度就打开，否则收起；返回是否打开
     */
    boolean settle() {
        // Half the menu width, using integer division: a 160 px menu opens when the offset is over
        // 80.
        boolean open = offset > menuView.getWidth() / 2;
        smoothTo(open ? menuView.getWidth() : 0, open ? openScroller : closeScroller);
        return open;
    }

    void close() {
        smoothTo(0, closeScroller);
    }

    private void smoothTo(int target, Scroller scroller) {
        this.scroller = scroller;
        // Starts from the current offset, so a release partway through a drag animates the
        // remaining distance over 200 ms.
        scroller.startScroll(offset, 0, target - offset, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Keeps invalidating until the scroller finishes; each step moves the views through
        // setOffset.
        if (scroller != null && scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            invalidate();
        }
    }
}
