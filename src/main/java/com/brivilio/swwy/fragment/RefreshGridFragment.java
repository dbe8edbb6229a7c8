/*
 * Provides a base fragment for a pull-to-refresh grid that loads data page by page and appends
 * each page to an adapter supplied by a subclass. After onViewCreated builds a Volley queue and a
 * PageHelper sized by getPageSize, a subclass calls initGrid, which wires the pull listeners,
 * installs the adapter and starts the first load. Pages arrive either through a PostRequest from
 * createRequest or through the callback passed to sendRequest, and both routes end in onPageLoaded
 * or onLoadFailed. PageHelper holds the shared paging state: reloadData resets it, onPageLoaded
 * records the total and advances it, and a pull up checks it before asking for more.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public abstract class RefreshGridFragment<T> extends LoadingFragment
        implements AdapterView.OnItemClickListener {

    private RequestQueue requestQueue;
    /**
     * Tied to the looper of the thread that constructs the fragment, and used only to run the 100
     * ms delayed refresh steps.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until initGrid or setListData runs, so bindEmptyView and finishRefreshing must
     * not be called before one of them.
     */
    private PullToRefreshGridView gridView;
    private PageHelper pageHelper;
    private BaseListAdapter<T> adapter;


    @Override
    public void onViewCreated(View view,
                              @NonNull Bundle savedInstanceState) {
        // A subclass must call this super method before initGrid, because initGrid and the loads
        // it starts use requestQueue and pageHelper.
        super.onViewCreated(view, savedInstanceState);
        requestQueue = Volley.newRequestQueue(getActivity());
        pageHelper = new PageHelper(getPageSize());
    }

    @Override
    public void onDestroyView() {
        // Stops the queue before the view is torn down, so no more queued requests are processed
        // after that.
        requestQueue.stop();
        super.onDestroyView();
    }

    /**
     * 初始化列表
     *
     * @param view 页面根已拿到的view,通过findViewById可以拿到里面的控件
     * @param id   此列表的控件id，请在在参数view通过findViewById可以拿到此列表
     */
    protected void initGrid(View view, int id) {
        gridView = (PullToRefreshGridView) view.findViewById(id);

        gridView.setOnItemClickListener(this);
        gridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                reloadData(true);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // When PageHelper says the last page is already loaded, the spinner is closed and
                // no request is made; otherwise the next page is requested without the delayed
                // spinner.
                if (pageHelper.isLastPage()) {
                    finishRefreshing();
                    gridView.showNoMoreData();
                } else {
                    startRequest(false);
                    loadPage(false);
                }
            }
        });

        adapter = createAdapter();
        gridView.setAdapter(adapter);

        startRequest(true);
        loadPage(true);
    }

    protected void bindEmptyView(View emptyView) {
        gridView.getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        onListItemClick(parent, view, position, id);
    }

    /**
     * page size
     */
    protected abstract int getPageSize();

    /**
     * send request
     */
    protected  void sendRequest(ApiRequest.ResponseCallback callback){

    }

    /**
     * create adapter
     */
    protected abstract BaseListAdapter<T> createAdapter();

    protected BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    protected abstract void onListItemClick(AdapterView<?> parent, View view,
                                            int position, long id);


    protected abstract PostRequest createRequest(BaseRequest.Listener<PagedList<T>> listener);

    /**
     * 加载完成后设置总页数
     */
    protected void onPageLoaded(PagedList<T> page) {
        Logger.debug(pageHelper.toString());
        // The total is taken only from the first page, which also clears the adapter, so a reload
        // replaces the items instead of appending to them. For example, a count of "25" gives 25,
        // while null, "null" or "" give 0; any other non-numeric text makes parseInt throw
        // NumberFormatException.
        if (pageHelper.isFirst()) {
            int i = page.getCount() == null || "null".equals(page.getCount())
                    || "".equals(page.getCount()) ? 0 : Integer.parseInt(page
                    .getCount());
            pageHelper.setTotalCount(i);
            adapter.clear();
        }
        adapter.addAll(page.getList());
        finishRefreshing();
        dismissProgress();
        // page.getList() must not be null here. The page is counted only after its items are
        // added, so isLastPage below sees the new total.
        pageHelper.setPageCount(page.getList().size());
        // 加1方法
        pageHelper.addPage();
        if (pageHelper.isLastPage()) {
            gridView.showNoMoreData();
        }
    }

    protected PageHelper getPageHelper() {
        return pageHelper;
    }

    /**
     * 加载失败，重写此方法可以处理失败情况
     *
     * @param message
     */
    protected void onLoadFailed(String message) {
        finishRefreshing();
        dismissProgress();
        if (!TextUtils.isEmpty(message)) {
            showToast(message, false);
        }
    }

    protected void finishRefreshing() {
        // Removing every callback also drops any 100 ms runnable from startRequest or loadPage
        // that has not run yet, including a delayed queue add.
        handler.removeCallbacksAndMessages(null);
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }
    }

    /**
     * 重新加载第一页
     */
    public void reloadData(boolean refresh) {
        Logger.debug("refresh");
        // Resetting PageHelper makes the next onPageLoaded treat its result as the first page.
        pageHelper.reset();
        startRequest(refresh);
        loadPage(refresh);
    }

    public void startRequest(boolean refresh) {
        final PostRequest request = createRequest(new GridPageCallback());
        // A null request from createRequest means nothing is queued. With refresh set, the request
        // is queued 100 ms later, after the spinner is shown.
        if (request != null) {
            if (refresh) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!gridView.isRefreshing()) {
                            gridView.setRefreshing(true);
                        }
                        requestQueue.add(request);
                    }
                }, 100);
            }else{
                requestQueue.add(request);
            }
        }
    }


    public void loadPage(boolean refresh) {
        if (refresh) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!gridView.isRefreshing()) {
                        gridView.setRefreshing(true);
                    }
                }
            }, 100);
        }
        // The base sendRequest does nothing, so this callback fires only when a subclass overrides
        // it; the data it passes must be a PagedList of the adapter's item type.
        sendRequest(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((PagedList<T>) data);
            }

            public void handleResult(PagedList<T> page) {
                onPageLoaded(page);
            }

            @Override
            public void onFailure(String message) {
                onLoadFailed(message);
            }
        });
    }

    /**
     * Routes Volley results into the same onPageLoaded and onLoadFailed path that loadPage uses.
     */
    private class GridPageCallback implements BaseRequest.Listener<PagedList<T>> {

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

    /**
     * Shows a fixed list with no paging: no refresh listener is set and no request is made, and a
     * new adapter replaces any earlier one.
     */
    public void setListData(View view, int id, ArrayList<T> datas) {
        gridView = (PullToRefreshGridView) view.findViewById(id);

        gridView.setOnItemClickListener(this);

        adapter = createAdapter();
        gridView.setAdapter(adapter);

        adapter.addAll(datas);
    }
}
