/*
 * Custom picker that draws adapter strings in rows, keeps the current item centred between two
 * divider lines and changes the item as the finger drags. Touch handling keeps an offset of less
 * than one row and moves the drag origin with each step, so the text follows the finger smoothly.
 * The height is the row height times the adapter's visible count, and until an adapter is set the
 * view measures to zero height, draws nothing and ignores touches.
 */
package com.brivilio.swwy.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择：选中项在中间一行，上下拖动切换
 */
public class WheelView extends View {

    // 文字大小（px）
    public int textSize;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private float downY;
    // 拖动中不足一行的偏移
    private float dragOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to 16sp and rows are twice as tall; at scaledDensity 3 the text is 48 px and
        // each row 96 px.
        textSize = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    private int getItemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize respects exact and at-most specs; 5 visible items with 96 px rows request
        // 480 px.
        int height = adapter == null ? 0 : getItemHeight() * adapter.getVisibleCount();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        // ascent is negative, so half of -(ascent + descent) moves the baseline down far enough to
        // centre the glyphs on y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Row i lies (i - currentItem) rows from the centre, plus the live drag offset; item 3
            // with current item 1 and no offset is two rows below the centre.
            float y = centerY + (i - currentItem) * itemHeight + dragOffset;
            // Rows more than one row outside the view are not drawn, but the loop still checks
            // every item.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(i), getWidth() / 2f, y + baseline, paint);
        }
        // 选中行的上下分隔线
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                // 拖过半行就换到相邻一项
                while (dragOffset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    // Moving downY together with the offset keeps the next MOVE consistent. With
                    // 96 px rows, a 100 px drag steps one item up and leaves a 4 px offset. At the
                    // first or last item the loop stops, and the offset can then exceed half a
                    // row.
                    dragOffset -= itemHeight;
                    downY += itemHeight;
                }
                // Dragging up moves toward later items, mirroring the loop above.
                while (dragOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    currentItem++;
                    dragOffset += itemHeight;
                    downY -= itemHeight;
                }
                break;
            default:
                // UP, CANCEL and every other action snap back to the current row by dropping the
                // partial offset.
                dragOffset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
