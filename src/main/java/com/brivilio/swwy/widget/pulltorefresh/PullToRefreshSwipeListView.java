package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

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
        return new SwipeListView(context, attrs);
    }
}
