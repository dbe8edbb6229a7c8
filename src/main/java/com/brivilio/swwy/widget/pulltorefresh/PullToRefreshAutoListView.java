/*
 * Pull-to-refresh wrapper whose inner view is a MyListView created with the layout's attributes.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.brivilio.swwy.widget.MyListView;

/**
 * Description:
 * 下拉刷新、上拉加载的MyListView
 */
public class PullToRefreshAutoListView extends PullToRefreshAdapterViewBase<MyListView> {

    public PullToRefreshAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
        // The same attributes go to the inner list, whose id the base class then overrides.
        return new MyListView(context, attrs);
    }
}
