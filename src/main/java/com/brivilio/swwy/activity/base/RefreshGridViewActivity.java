/*
 * Builds a paged, pull-to-refresh grid screen on top of BaseActivity. Subclasses supply the page
 * size, the adapter, the Volley request for a page and the item-click handling, then call
 * bindGridView with the grid's view id. That call wires the listeners and starts the first load.
 * Each response goes through onPageLoaded, which asks the PageHelper whether to clear the adapter,
 * records the page and shows a no-more-data footer at the end. A Handler delays the refresh
 * indicator by 100 ms and stopRefreshing cancels it, so a quick response may never show the
 * indicator.
 */
package com.brivilio.swwy.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshGridView;

public abstract class RefreshGridViewActivity<T> extends BaseActivity
        implements AdapterView.OnItemClickListener {

    private RequestQueue requestQueue;
    /**
     * Created together with the activity on the main thread; it only holds the delayed indicator
     * runnables, which stopRefreshing removes.
     */
    private Handler handler = new Handler();
    private PageHelper paginator;
    private PullToRefreshGridView refreshGridView;
    private BaseListAdapter<T> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestQueue = Volley.newRequestQueue(this);
        // getPageSize is called during onCreate, so a subclass must be able to answer it before
        // the rest of its own onCreate body runs.
        paginator = new PageHelper(getPageSize());
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the Volley dispatchers, so no further queued page requests are sent once the
            // screen is being destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Returning null is allowed; requestNextPage then sends nothing.
     */
    protected abstract PostRequest createRequest(BaseRequest.Listener<PagedList<T>> listener);

    protected abstract void onGridItemClick(AdapterView<?> parent, View view, int position, long id);

    protected abstract int getPageSize();

    protected abstract BaseListAdapter<T> createAdapter();

    /**
     * Must run after setContentView because it looks the grid up by id. It sets the adapter before
     * the first load, so onPageLoaded always has an adapter to fill.
     */
    protected void bindGridView(int id) {
        refreshGridView = (PullToRefreshGridView) findViewById(id);
        refreshGridView.setOnItemClickListener(this);
        refreshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }
        });
        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pulling down restarts paging from the first page without the delayed indicator,
                // because the pull gesture already shows one.
                refresh(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // On the last page the pull ends at once and the footer is shown instead of a
                // request being sent.
                if (paginator.isLastPage()) {
                    stopRefreshing();
                    refreshGridView.showNoMoreData();
                } else {
                    requestNextPage(false);
                    loadData(false);
                }


            }

        });

        adapter = createAdapter();
        refreshGridView.setAdapter(adapter);

        // Starts loading the first page with the delayed refresh indicator.
        requestNextPage(true);
        loadData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onGridItemClick(parent, view, position, id);
    }

    protected void refresh(boolean showProgress) {
        // Resetting first makes the next onPageLoaded see the first page, so it replaces the
        // adapter contents instead of appending to them.
        paginator.reset();
        requestNextPage(showProgress);
        loadData(showProgress);
    }

    protected void stopRefreshing() {
        // Passing null removes every pending runnable, so a response that arrives within 100 ms
        // cancels the indicator before it appears.
        handler.removeCallbacksAndMessages(null);
        if (refreshGridView.isRefreshing()) {
            refreshGridView.onRefreshComplete();
        }
    }

    protected void requestNextPage(final boolean showProgress) {
        PostRequest request = createRequest(new ResponseCallback());
        if (request != null) {
            // The indicator is posted 100 ms later and only switched on if the grid is not already
            // refreshing.
            if (showProgress) {
                // Show the refresh indicator after a short delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!refreshGridView.isRefreshing()) {
                            refreshGridView.setRefreshing(true);
                        }
                    }
                }, 100);
            }
            requestQueue.add(request);
        }
    }

    public void loadData(final boolean showProgress) {
        if (showProgress) {
            // Show the refresh indicator after a short delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshGridView.isRefreshing()) {
                        refreshGridView.setRefreshing(true);
                    }
                }
            }, 100);
        }
        // The callback is handed to onRequestBegin, which does nothing here; this path only
        // delivers pages when a subclass overrides onRequestBegin and invokes the callback.
        onRequestBegin(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onPageLoaded((PagedList<T>) data);
            }

            @Override
            public void onFailure(String message) {
                onRequestError(message);
            }
        });
    }

    protected void onRequestBegin(ApiRequest.ResponseCallback responseCallback) {

    }

    /**
     * Ends both the grid indicator and the BaseActivity progress dialog before showing the message
     * as a short toast.
     */
    protected void onRequestError(String msg) {
        stopRefreshing();
        hideProgress();
        showToast(msg, false);
    }



    /**
     * Runs the same steps as onRequestError, for subclasses that report load failures through this
     * method.
     */
    protected void  onLoadError(String msg){
        stopRefreshing();
        hideProgress();
        showToast(msg, false);
    }

    protected void onPageLoaded(PagedList<T> data) {
        Logger.debug(data.getList().toString());

        // Only the first page sets the total and clears the adapter; later pages are appended. The
        // total is parsed from the count string, which throws NumberFormatException if it is not a
        // decimal integer.
        if (paginator.isFirst()) {
            paginator.setTotalCount(Integer.parseInt(data.getCount()));
            adapter.clear();
        }
        adapter.addAll(data.getList());
        stopRefreshing();
        hideProgress();

        // The size of this page and the addPage call update the PageHelper, which then answers
        // isLastPage for the next pull-up.
        paginator.setPageCount(data.getList().size());
        paginator.addPage();
        if (paginator.isLastPage()) {
            refreshGridView.showNoMoreData();
        }
    }

    protected RequestQueue getRequestQueue() {
        return requestQueue;
    }

    protected PageHelper getPaginator() {
        return paginator;
    }

    protected BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * Implements the raw Listener type, so the casts to PagedList<T> are unchecked; a payload of
     * any other type fails with ClassCastException at the cast.
     */
    private class ResponseCallback implements BaseRequest.Listener {

        @Override
        public void onSucceed(Object data) {
            handleResult((PagedList<T>) data);
        }

        public void handleResult(PagedList<T> data) {
            onPageLoaded(data);
        }

        @Override
        public void onFailed(String message) {
            onRequestError(message);
        }


    }

}
