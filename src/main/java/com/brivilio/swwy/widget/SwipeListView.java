/*
 * Intercepts horizontal drags on rows that are SwipeItemLayouts and slides the row's menu, while
 * vertical drags and taps go to ListView. On down it picks the touched row and closes any row open
 * elsewhere. Once a move passes the touch slop and is more horizontal than vertical, it cancels
 * the list's own handling and feeds the drag to the row. On release the row settles open or
 * closed, and an open row is remembered.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可以左滑露出菜单的ListView，行视图为SwipeItemLayout
 */
public class SwipeListView extends ListView {

    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;
    private int startOffset;
    private SwipeItemLayout touchItem;
    private SwipeItemLayout openItem;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition returns an adapter position; subtracting the first visible
                // position turns it into a child index.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                // 按到别的行时收起已打开的菜单
                if (openItem != null && openItem != touchItem) {
                    openItem.close();
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && touchItem != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // 横向滑动：交给行处理，取消列表的点击和滚动
                    swiping = true;
                    // Records the offset when the drag starts, so a drag on an already open row
                    // continues from where it is.
                    startOffset = touchItem.getOffset();
                    // A copy of the event with ACTION_CANCEL makes ListView drop any pending
                    // click, press or scroll for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Dragging left gives a negative dx and so a larger offset; from 0, a dx of
                    // -50 sets 50.
                    touchItem.setOffset(startOffset - (int) dx);
                    // Returning true consumes the move so the list doesn't scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Only a row that settled open is remembered; a row that closes clears it.
                    openItem = touchItem.settle() ? touchItem : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
