package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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
        return new ListView(context, attrs);
    }

    /**
     * 滚动列表：Gravity.BOTTOM时内容向上滚动distance，否则向下
     */
    public void scrollWithGravity(int distance, int gravity) {
        getRefreshableView().smoothScrollBy(gravity == Gravity.BOTTOM ? distance : -distance, 0);
    }
}
