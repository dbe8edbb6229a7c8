/*
 * Drives a paged pull-to-refresh auto list. initList creates a Volley queue, a PageHelper sized by
 * getPageSize, the adapter and the pull listeners, then loads the first page. Each load queues the
 * subclass's createRequest, and AutoListPageCallback hands the result to onPageLoaded or
 * onLoadFailed, which update the adapter, the helper and the refresh state. Pull-down resets the
 * helper and reloads page one, while pull-up fetches the next page unless the helper reports the
 * last page.
 */
package com.brivilio.swwy.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.widget.DialogFactory;
import com.brivilio.swwy.widget.MyListView;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshAutoListView;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

/**
 * 如果列表加载超过一屏可以使用此Fragment
 *
 * @param <T> list item type
 */
public abstract class RefreshAutoListFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener {
    private RequestQueue requestQueue;
    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the 100 ms
     * delayed spinner runnables that finishRefreshing cancels.
     */
    private Handler handler = new Handler();
    private PageHelper pageHelper;
    private PullToRefreshAutoListView listView;
    private BaseListAdapter<T> adapter;
    private boolean firstLoad = true;

    @Override
    public void onDestroyView() {
        // requestQueue exists only after initList, so a view destroyed before initList ran skips
        // the stop.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();
    }

    /**
     * 初始化列表
     *
     * @param view 页面根已拿到的view,通过findViewById可以拿到里面的控件
     * @param id   此列表的控件id，请在在参数view通过findViewById可以拿到此列表
     */
    protected void initList(View view, int id) {
        // Queue, helper and adapter are all created here, so reloadData, loadPage and the pull
        // handlers need initList to have run first.
        requestQueue = Volley.newRequestQueue(getActivity());
        pageHelper = new PageHelper(getPageSize());

        listView = (PullToRefreshAutoListView) view.findViewById(id);
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<MyListView> refreshView) {
                // false skips the delayed setRefreshing call that loadPage would otherwise
                // schedule.
                reloadData(false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<MyListView> refreshView) {
                // On the last page no request is sent; the pull is ended at once and the
                // no-more-data state is shown.
                if (pageHelper.isLastPage()) {
                    finishRefreshing();
                    listView.showNoMoreData();
                } else {
                    loadPage(false);
                }
            }
        });

        adapter = createAdapter();
        listView.setAdapter(adapter);
        loadPage(true);
    }


    /**
     * 重新加载第一页
     */
    public void reloadData(boolean isShow) {
        pageHelper.reset();
        loadPage(isShow);
    }

    /**
     * If createRequest returns null, nothing is queued and no spinner is scheduled, so the list
     * stays as it is.
     */
    protected void loadPage(boolean isShow) {
        PostRequest request = createRequest(new AutoListPageCallback());
        if (request != null) {
            if (isShow) {
                // The spinner turns on after 100 ms, and only if the list is not already
                // refreshing. A response handled within that window calls finishRefreshing, which
                // removes this runnable so the spinner never appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!listView.isRefreshing()) {
                            listView.setRefreshing(true);
                        }
                    }
                }, 100);
            }
            requestQueue.add(request);
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.newProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }


    protected PageHelper getPageHelper() {
        return pageHelper;
    }

    /**
     * 作用： 加载后的数据的处理方法，如果想处理其它的逻辑，可以重写此方法 加载完成后设置总页数
     *
     * @param page
     */
    protected void onPageLoaded(PagedList<T> page) {
        try {
            // Only the first page sets the total and clears old rows, so a reload replaces the
            // list while later pages append. For example, a count of "25" gives a total of 25,
            // while a null or non-numeric count makes parseInt throw and the catch uses 0.
            if (pageHelper.isFirst()) {
                pageHelper.setTotalCount(Integer.parseInt(page.getCount()));
                adapter.clear();
            }
        } catch (Exception e) {
            Logger.e("parse json error:" + e.getMessage());
            pageHelper.setTotalCount(0);
            adapter.clear();
        }
        adapter.addAll(page.getList());

        finishRefreshing();
        dismissProgress();
        // The item count is recorded and addPage advances the helper only after isFirst was read,
        // and isLastPage is checked on the advanced helper.
        pageHelper.setPageCount(page.getList().size());
        // 加1方法
        pageHelper.addPage();
        if (pageHelper.isLastPage()) {
            listView.showNoMoreData();
        }
    }

    /**
     * 加载失败，重写此方法可以处理失败情况
     *
     * @param message
     */
    protected void onLoadFailed(String message) {
        finishRefreshing();
        dismissProgress();
    }

    protected void finishRefreshing() {
        // Removing every pending callback also cancels a delayed spinner that has not fired yet.
        handler.removeCallbacksAndMessages(null);
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    protected BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    protected RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        onListItemClick(parent, view, position, id);
    }

    /**
     * 每页最多取多少条
     */
    protected abstract int getPageSize();

    protected abstract PostRequest createRequest(BaseRequest.Listener<PagedList<T>> listener);

    protected abstract BaseListAdapter<T> createAdapter();

    protected abstract void onListItemClick(AdapterView<?> parent, View view,
                                            int position, long id);

    /**
     * Shows a fixed list without paging. No queue, page helper or pull listeners are set up here,
     * and items are added with appendItems instead of addAll.
     */
    public void setListData(View view, int id, ArrayList<T> datas) {
        Log.i("info", "size:" + datas.size());
        listView = (PullToRefreshAutoListView) view.findViewById(id);
        listView.setOnItemClickListener(this);

        adapter = createAdapter();
        listView.setAdapter(adapter);
        adapter.appendItems(datas);
    }

    /**
     * A new instance is made for each loadPage call; it keeps no state and only forwards to the
     * overridable hooks.
     */
    private class AutoListPageCallback implements BaseRequest.Listener<PagedList<T>> {

        @Override
        public void onSucceed(PagedList<T> obj) {
            handleResult(obj);
        }

        public void handleResult(PagedList<T> page) {
            onPageLoaded(page);
        }

        @Override
        public void onFailed(String message) {
            onLoadFailed(message);
        }
    }


}
