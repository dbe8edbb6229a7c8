/*
 * Drives a paged pull-to-refresh swipe list in which each load starts two requests. startRequest
 * queues the subclass's createRequest on a Volley queue, and loadPage calls the overridable
 * sendRequest. initList creates the queue, the PageHelper and the adapter, wires the pull
 * listeners and starts the first load. Responses from either path reach onPageLoaded, which fills
 * the adapter and advances the helper, or onLoadFailed, which ends the refresh and shows a toast.
 * The firstLoad flag makes startRequest show the progress dialog once, and onPageLoaded or
 * onLoadFailed dismisses it.
 */
package com.brivilio.swwy.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.entity.PagedList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.widget.SwipeListView;
import com.brivilio.swwy.widget.DialogFactory;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshSwipeListView;

import java.util.ArrayList;

/**
 * 如果列表加载超过一屏可以使用此Fragment
 *
 * @param <T> list item type
 */
public abstract class RefreshSwipeListFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener {
    private RequestQueue requestQueue;
    private Handler handler = new Handler();
    private PageHelper pageHelper;
    private PullToRefreshSwipeListView swipeListView;
    private BaseListAdapter<T> adapter;
    /**
     * Set to false by the first queued request and never reset, so the progress dialog appears at
     * most once per fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    public void onDestroyView() {
        // requestQueue is assigned only in initList, hence the null check.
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
        requestQueue = Volley.newRequestQueue(getActivity());
        pageHelper = new PageHelper(getPageSize());

        swipeListView = (PullToRefreshSwipeListView) view.findViewById(id);

        swipeListView.setOnItemClickListener(this);
        swipeListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });
        swipeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<SwipeListView> refreshView) {
                // Pull-down resets to page one, and reloadData passes false, so no delayed spinner
                // is scheduled.
                reloadData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<SwipeListView> refreshView) {
                if (pageHelper.isLastPage()) {
                    finishRefreshing();
                    swipeListView.showNoMoreData();
                } else {
                    // Both paths start for the next page, and a null from createRequest or the
                    // default empty sendRequest leaves that path silent.
                    startRequest();
                    loadPage(false);
                }
            }
        });

        adapter = createAdapter();
        swipeListView.setAdapter(adapter);

        startRequest();
        // Only this first call asks loadPage for the delayed spinner; startRequest just before it
        // may already have shown the progress dialog.
        loadPage(true);

    }

    /**
     * 请求后台数据
     */
    private void loadPage(boolean refresh) {
        if(refresh){
            // The spinner turns on after 100 ms unless the list is already refreshing, and
            // finishRefreshing cancels it if a response arrives first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!swipeListView.isRefreshing()) {
                        swipeListView.setRefreshing(true);
                    }
                }
            }, 100);
        }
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

    public void reloadData() {
        pageHelper.reset();
        startRequest();
        loadPage(false);
    }

    protected abstract PostRequest createRequest(BaseRequest.Listener<PagedList<T>> listener);


    protected void startRequest() {
        PostRequest request = createRequest(new SwipeListPageCallback());
        if (request != null) {
            // Progress is shown only when a request is actually queued, and only for the first
            // such request.
            if (firstLoad) {
                showProgress();
                firstLoad = false;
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
            Log.i("info","isFirst:"+ pageHelper.isFirst());
            // Only the first page sets the total and clears old rows. For example, a count of "8"
            // gives 8, while null or non-numeric text makes parseInt throw and the catch uses 0
            // without logging.
            if (pageHelper.isFirst()) {
                pageHelper.setTotalCount(Integer.parseInt(page.getCount()));
                adapter.clear();
            }
        } catch (Exception e) {
            pageHelper.setTotalCount(0);
            adapter.clear();
        }
        ArrayList<T> list=page.getList();
        Log.i("info","收件箱列表标题数："+list.size());
        for(int i=0;i<list.size();i++) {
            // Only MessageEntity items are logged; items of other types are skipped here but still
            // added below.
            if (!(list.get(i) instanceof MessageEntity)) continue;
            Log.i("info","收件箱列表标题："+ ((MessageEntity)list.get(i)).getTitle());
            Log.i("info","收件箱列表发件人："+ ((MessageEntity)list.get(i)).getSenderName());

        }

        adapter.addAll(page.getList());

        finishRefreshing();
        dismissProgress();
        // The item count is recorded and the helper advanced only after isFirst was read above,
        // and isLastPage is checked afterwards.
        pageHelper.setPageCount(page.getList().size());
        // 加1方法
        pageHelper.addPage();
        if (pageHelper.isLastPage()) {
            swipeListView.showNoMoreData();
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
        // The toast is shown for any message, empty or not.
        showToast(message, false);
    }

    protected void finishRefreshing() {
        // Removes the pending delayed spinner along with any other handler runnable.
        handler.removeCallbacksAndMessages(null);
        if (swipeListView.isRefreshing()) {
            swipeListView.onRefreshComplete();
        }
    }


    protected BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    protected RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * send request
     */
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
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

    protected abstract BaseListAdapter<T> createAdapter();

    /**
     * Empty hook that subclasses may override to react to a changed query.
     */
    public void onQueryChanged(String query) {

    }

    protected abstract void onListItemClick(AdapterView<?> parent, View view,
                                            int position, long id);

    /**
     * Volley listener that startRequest hands to createRequest; it forwards to the same hooks as
     * the sendRequest callback.
     */
    private class SwipeListPageCallback implements BaseRequest.Listener<PagedList<T>> {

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
