/*
 * Wraps a ListView in the pull-to-refresh base. The list gets an empty, non-selectable FrameLayout
 * header when it is created, and a helper scrolls it smoothly in either direction.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Description:
 * 下拉刷新、上拉加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // 同原下拉刷新库：列表第 0 行是刷新头，点击的 position 从 1 开始（调用处用 position - 1 取数据）
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    /**
     * 滚动列表：Gravity.BOTTOM时内容向上滚动distance，否则向下
     */
    public void scrollWithGravity(int distance, int gravity) {
        // A positive smoothScrollBy value moves the content up. With distance 200, BOTTOM scrolls
        // by 200 and any other gravity by -200, over a duration of 0 ms.
        getRefreshableView().smoothScrollBy(gravity == Gravity.BOTTOM ? distance : -distance, 0);
    }
}
