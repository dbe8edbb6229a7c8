/*
 * Pull-to-refresh container whose refreshable view is a SwipeListView with one empty,
 * non-selectable header row.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivilio.swwy.widget.SwipeListView;

/**
 * Description:
 * 下拉刷新、上拉加载的SwipeListView
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs are passed on so layout attributes also reach the list itself.
        SwipeListView listView = new SwipeListView(context, attrs);
        // 同原下拉刷新库：列表第 0 行是刷新头，点击的 position 从 1 开始（调用处用 position - 1 取数据）
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
