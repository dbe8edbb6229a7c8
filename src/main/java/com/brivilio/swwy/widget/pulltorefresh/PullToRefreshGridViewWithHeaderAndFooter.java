/*
 * Plugs a grid that can take header views into the pull-to-refresh base, passing the context and
 * attributes through, and adds a method that forwards headers to that inner grid.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivilio.swwy.widget.GridViewWithHeaderAndFooter;

/**
 * Description:
 * 下拉刷新、上拉加载、可加头部的GridView
 */
public class PullToRefreshGridViewWithHeaderAndFooter extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        return new GridViewWithHeaderAndFooter(context, attrs);
    }

    /**
     * 给网格加头部，要在setAdapter之前调用
     */
    public void addHeaderView(View view) {
        // Forwards to the grid returned by the base class's getRefreshableView(), so the header
        // goes inside the refreshable child rather than onto this wrapper.
        getRefreshableView().addHeaderView(view);
    }
}
