/*
 * Fills in the pull-to-refresh base for list and grid views. Adapter and item-click calls are
 * forwarded to the inner view. The top/bottom checks that decide when a drag may start come from
 * child positions and padding. The inner view's scroll events drive a one-shot callback when the
 * last item comes into view.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Description:
 * 可刷新的列表/网格的公共部分：适配器、点击、最后一项可见的回调
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener onLastItemVisibleListener;

    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局里的id留给外层，里面的列表换一个
        getRefreshableView().setId(android.R.id.list);
        // AbsListView keeps one scroll listener, so setting another on the inner view would stop
        // onScroll here.
        getRefreshableView().setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // Ready when the view is empty, or when position 0 is shown and its top has not moved
        // above the top padding.
        return view.getChildCount() == 0
                || view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getChildCount();
        if (count == 0) {
            return true;
        }
        View last = view.getChildAt(count - 1);
        // Ready when the last adapter position is shown and its bottom sits within the view above
        // the bottom padding. An empty view counts as ready.
        return view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 最后一项变为可见时回调一次
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 7, visible 3, total 10 gives 10 >= 10, so visible. A zero total is never
        // visible.
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        // Storing the state means the callback fires again only after the last item has left view
        // and returned.
        lastItemVisible = visible;
    }
}
