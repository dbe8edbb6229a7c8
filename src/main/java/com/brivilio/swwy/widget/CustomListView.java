/*
 * Places adapter views left to right and wraps to a new row when the next one would pass the
 * available width. Gaps between items and between rows are configurable. setAdapter and every
 * adapter change call bindViews, which removes all children and asks the adapter for fresh views.
 * Measuring and layout share layoutRows, which computes the same row breaks in both passes: it
 * returns the height for onMeasure and places children during onLayout. Clicks go to an
 * AdapterView.OnItemClickListener with a null parent.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 流式排列的列表（搜索热词）：一行放不下就换行，不是ListView
 */
public class CustomListView extends ViewGroup {

    private BaseAdapter adapter;
    private int dividerWidth;
    private int dividerHeight;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Rebuilds all children whenever the adapter reports a change; invalidation isn't handled.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }
    };

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregisters from the previous adapter so its changes stop rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        bindViews();
    }

    /**
     * 同一行相邻两项的间距（px）
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    /**
     * 相邻两行的间距（px）
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        requestLayout();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void bindViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so every rebuild creates new views.
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The AdapterView argument is null because this view isn't one; the id is
                        // read from the adapter at click time.
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable row width excludes horizontal padding, while children are measured with the
        // parent's full specs.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Passing false only computes the height; children aren't positioned yet.
        int height = layoutRows(maxWidth, false);
        // Width always takes the spec size, even for wrap_content; only the height is resolved
        // against its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the breaks from the final width, so placement matches the measured height
        // when the widths agree.
        layoutRows(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列子项，返回总高度；layout为true时同时摆放子项
     */
    private int layoutRows(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 keeps at least one item per row, so an item wider than maxWidth still gets its
            // own row. Example: maxWidth 300, divider 10, items 120 and 150. The second fits (x
            // 130, 130+150 = 280). A third item of width 30 at x 290 gives 320, which is over 300,
            // so it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x;
                int top = getPaddingTop() + y;
                child.layout(left, top, left + w, top + h);
            }
            // The divider is added after every item, including the last in a row. It only counts
            // when the next item is tested, so a trailing divider never forces a wrap.
            x += w + dividerWidth;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the top of the last row plus its tallest item; with no children it is 0.
        return y + rowHeight;
    }
}
