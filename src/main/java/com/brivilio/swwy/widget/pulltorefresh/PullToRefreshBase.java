/*
 * A vertical layout of header, content view and footer that turns a drag past the content's top or
 * bottom into a refresh. The header and footer start at height 0. Once a move passes the touch
 * slop while the subclass reports the content at its top (down) or bottom (up), this view takes
 * over the gesture and grows the header or footer by half the finger distance. On release, a pull
 * at least as tall as the measured header starts refreshing and calls the listeners; a shorter one
 * collapses. Refreshing blocks further drags until onRefreshComplete.
 */
package com.brivilio.swwy.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * Description:
 * 下拉刷新/上拉加载的基类：头部、可刷新的view、尾部竖直排列，
 * 拖动时拉开头部或尾部，松手时拉开的高度超过头部高度就开始刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 手指移动距离与拉开高度之比
     */
    private static final float FRICTION = 2.0f;

    /**
     * DISABLED turns off both directions. Touches then go straight to the content.
     */
    public enum Mode {
        /**
         * 不能下拉也不能上拉
         */
        DISABLED,
        /**
         * 可以下拉刷新，也可以上拉加载
         */
        BOTH
    }

    private final T refreshableView;
    private final View headerView;
    private final View footerView;
    /**
     * The header's natural height in its collapsed state, used as the release threshold and as the
     * open height while refreshing.
     */
    private final int refreshHeight;
    private final int touchSlop;

    private Mode mode = Mode.BOTH;
    private boolean refreshing;
    private boolean noMoreData;
    private boolean beingDragged;
    private boolean pullingDown;
    private float initialY;
    private int pulledHeight;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs inside the base constructor, before subclass field initializers, so
        // implementations must not depend on their own fields.
        refreshableView = createRefreshableView(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        footerView = inflater.inflate(R.layout.pull_to_refresh_header_vertical, this, false);
        // Only the content has weight 1, so it fills whatever height the header and footer leave;
        // at height 0 they are not visible.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // 头部完全拉开的高度就是触发刷新的距离
        showLoadingView(headerView, 0, getPullLabel(true, false), false);
        // Unspecified specs let the header report its natural height before any real layout pass.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(unspecified, unspecified);
        refreshHeight = headerView.getMeasuredHeight();
    }

    /**
     * 创建可刷新的view，布局里的属性传给它
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 是否已到顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 是否已到底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 显示或收起刷新中的头部（数据已由调用者在加载，不回调监听）
     */
    public void setRefreshing(boolean refreshing) {
        // true opens the header at full height with the loading label and calls no listener. false
        // collapses both ends.
        if (refreshing) {
            startRefreshing(true);
        } else {
            onRefreshComplete();
        }
    }

    /**
     * 刷新结束，收起头部和尾部
     */
    public void onRefreshComplete() {
        // Both ends collapse and pulledHeight resets, so a later release is not judged on an old
        // pull.
        refreshing = false;
        pulledHeight = 0;
        showLoadingView(headerView, 0, getPullLabel(true, false), false);
        showLoadingView(footerView, 0, getPullLabel(false, false), false);
    }

    /**
     * 已是最后一页：上拉时尾部提示没有更多数据，下次刷新开始时清除
     */
    public void showNoMoreData() {
        // The footer label becomes the no-more-data text until startRefreshing clears the flag.
        // Pull-down labels ignore it.
        noMoreData = true;
        showLoadingView(footerView, 0, getPullLabel(false, false), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, gestures always stay with the content.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            beingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(event.getY());
        }
        // Returning true takes the rest of the gesture from the content, which receives
        // ACTION_CANCEL.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                // Claiming DOWN keeps later events of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull is measured from the DOWN point, so the slop distance is part of the
                // opened height.
                if (startDragIfPulled(event.getY())) {
                    onPull(event.getY() - initialY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without an active drag changes nothing.
                if (beingDragged) {
                    beingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 移动超过touchSlop且列表在顶部（下拉）或底部（上拉）时开始拖动
     */
    private boolean startDragIfPulled(float y) {
        float dy = y - initialY;
        // The direction is fixed once per gesture. After that, reversing the finger shrinks the
        // pull toward 0 instead of switching ends.
        if (!beingDragged && Math.abs(dy) > touchSlop) {
            if (dy > 0 && isReadyForPullStart()) {
                beingDragged = true;
                pullingDown = true;
            } else if (dy < 0 && isReadyForPullEnd()) {
                beingDragged = true;
                pullingDown = false;
            }
        }
        return beingDragged;
    }

    private void onPull(float dy) {
        // Example: pulling up with dy = -300 gives 300 / 2 = 150. Moving back past the start gives
        // a negative value, which is clamped to 0.
        pulledHeight = (int) Math.max(0, (pullingDown ? dy : -dy) / FRICTION);
        showLoadingView(pullingDown ? headerView : footerView, pulledHeight,
                getPullLabel(pullingDown, pulledHeight >= refreshHeight), false);
    }

    /**
     * 松手：拉开不够就收回，够了就开始刷新并回调监听
     */
    private void onRelease() {
        // Example: with refreshHeight 120, a 100px pull collapses. A 130px pull refreshes.
        if (pulledHeight < refreshHeight) {
            onRefreshComplete();
            return;
        }
        // Refresh state is set first, so isRefreshing() is already true inside the callbacks.
        startRefreshing(pullingDown);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        // Both listener kinds may be set, and both are called.
        if (onRefreshListener2 != null) {
            if (pullingDown) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void startRefreshing(boolean fromHeader) {
        refreshing = true;
        // Every refresh start, in either direction, clears the no-more-data state.
        noMoreData = false;
        showLoadingView(fromHeader ? headerView : footerView, refreshHeight,
                getContext().getString(R.string.loading), true);
    }

    private String getPullLabel(boolean down, boolean release) {
        if (down) {
            return release ? "松开刷新" : "下拉刷新";
        }
        if (noMoreData) {
            return "没有更多数据了";
        }
        return release ? "松开加载更多" : "上拉加载更多";
    }

    /**
     * 设置头部或尾部拉开的高度、文字和进度圈
     */
    private void showLoadingView(View loadingView, int height, String label, boolean loading) {
        // The layout params are changed in place, and requestLayout applies the new height.
        loadingView.getLayoutParams().height = height;
        loadingView.requestLayout();
        ((TextView) loadingView.findViewById(R.id.pull_to_refresh_text)).setText(label);
        // The progress view is shown only while loading. Pulling shows only the label.
        loadingView.findViewById(R.id.pull_to_refresh_progress).setVisibility(loading ? VISIBLE : GONE);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
