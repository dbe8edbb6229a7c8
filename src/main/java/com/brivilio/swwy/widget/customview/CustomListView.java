/*
 * A list meant to sit inside an outer scroll view, with a load-more footer. While bottomFlag is
 * set from outside, each touch event asks the parent not to intercept, so the list scrolls itself.
 * Once the list is at its top and the finger moves down, the flag is cleared and the outer view
 * takes over. When scrolling stops with the footer visible, OnLoadListener is called, until
 * showNoMoreData is called; no method here clears that state.
 */
package com.brivilio.swwy.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 放在CustomScrollView里的评论列表：外层滚到底后由列表自己滚动，列表滚到最后一项时加载更多
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    private final View loadingIcon;
    private final TextView loadStateText;
    private OnLoadListener onLoadListener;
    // 外层ScrollView已滚到底部
    private boolean bottomFlag;
    private boolean noMoreData;
    private float downY;

    public interface OnLoadListener {
        void onLoad(CustomListView listView);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footer = LayoutInflater.from(context).inflate(R.layout.item_load_more, this, false);
        loadingIcon = footer.findViewById(R.id.loading_icon);
        loadStateText = (TextView) footer.findViewById(R.id.loadstate_tv);
        // The footer is not selectable and carries no data. It counts in getCount, which the load
        // check relies on.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setBottomFlag(boolean bottomFlag) {
        this.bottomFlag = bottomFlag;
    }

    /**
     * 没有更多数据：底部不再显示加载中，也不再回调加载
     */
    public void showNoMoreData() {
        noMoreData = true;
        loadingIcon.setVisibility(GONE);
        loadStateText.setText("没有更多了");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // 列表已在顶部还往下拉：交还给外层滚动
        boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
        // downY is kept from ACTION_DOWN, so this compares against where the gesture started, not
        // the previous event.
        if (atTop && ev.getY() > downY) {
            bottomFlag = false;
        }
        // Runs on every event, so clearing bottomFlag gives the parent its intercept back within
        // the same gesture.
        getParent().requestDisallowInterceptTouchEvent(bottomFlag);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !noMoreData && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            onLoadListener.onLoad(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
