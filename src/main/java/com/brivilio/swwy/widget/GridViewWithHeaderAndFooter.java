/*
 * Lets a GridView show full-width header views above its items by wrapping the caller's adapter.
 * Each header takes one whole row of cells. The first cell of that row returns the header
 * container, whose width is forced to the grid's inner width. The other cells return blank views
 * that copy the header's measured height. Item positions are shifted by the number of header
 * cells, which depends on the column count known only after measuring, so onMeasure notifies the
 * wrapper when that count changes.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可以加头部的GridView：每个头部占一整行（第一格放铺满整行宽度的头部，其余格放同高的空白）
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final ArrayList<FrameLayout> headers = new ArrayList<>();
    private HeaderAdapter headerAdapter;
    // 列数在第一次测量后才确定
    private int columns = 1;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加头部，要在setAdapter之前调用
     */
    public void addHeaderView(View view) {
        // Anonymous subclass so the width comes from the grid at measure time rather than from the
        // cell, letting the header span the whole row.
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                GridView grid = GridViewWithHeaderAndFooter.this;
                // Uses the grid's measured width, so it only makes sense once the grid itself has
                // been measured.
                int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        container.addView(view);
        headers.add(container);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped, so the grid's adapter is the wrapper, not the caller's
        // adapter.
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Clamps to at least 1 so that the division and modulo in getView always have a positive
        // column count.
        int numColumns = Math.max(getNumColumns(), 1);
        // Only a change in the column count reshuffles cells; notifying causes another measure,
        // which sees the same count and stops.
        if (numColumns != columns) {
            columns = numColumns;
            if (headerAdapter != null) {
                headerAdapter.notifyDataSetChanged();
            }
        }
    }

    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's changes so the grid refreshes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int getHeaderCells() {
            // With 2 headers and 3 columns, positions 0 to 5 are header cells and the first item
            // sits at position 6.
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return getHeaderCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < getHeaderCells() ? null : adapter.getItem(position - getHeaderCells());
        }

        @Override
        public long getItemId(int position) {
            return position < getHeaderCells() ? -1 : adapter.getItemId(position - getHeaderCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= getHeaderCells()) {
                return adapter.getView(position - getHeaderCells(), convertView, parent);
            }
            // Dividing by columns selects the header row; with 3 columns, position 4 is row 1,
            // column 1, which is a blank.
            final FrameLayout header = headers.get(position / columns);
            if (position % columns == 0) {
                // The same container instance is returned every time, which is why header cells
                // are kept out of view recycling.
                return header;
            }
            // 同一行其余的格子：空白，高度和头部一样
            return new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header cells out of the recycler, so a header container
            // is never handed back as convertView for an item.
            return position < getHeaderCells() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - getHeaderCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header cells are disabled, so the grid asks isEnabled for each
            // position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= getHeaderCells() && adapter.isEnabled(position - getHeaderCells());
        }
    }
}
