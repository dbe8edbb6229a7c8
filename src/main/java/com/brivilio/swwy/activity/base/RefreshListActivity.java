/*
 * Base screen for a pull-to-refresh list that is filled page by page from POST requests built by
 * subclasses. onCreate only creates the request queue and the PageHelper, so a subclass must set
 * its layout and then call initRefreshList, which looks up the list view by id, installs the
 * subclass adapter and asks for the first page. Pulling down resets the helper and reloads;
 * pulling up asks for the next page unless the helper reports the last page. Every response goes
 * through onPageLoaded, which clears the adapter on the first page only, appends the rows and
 * advances the helper; failures stop the spinner and show a toast.
 */
package com.brivilio.swwy.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

/**
 * Description:
 * 刷新listview的activity
 * <p/>
 */
public abstract class RefreshListActivity<T> extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Stays null until initRefreshList runs, and stopRefreshing and onPageLoaded dereference it,
     * so neither may run before that call.
     */
    private PullToRefreshListView refreshListView;

    private BaseListAdapter<T> adapter;

    /**
     * Shared page state: the pull-up handler reads isLastPage, refresh resets it, and onPageLoaded
     * records the total and the size of each page.
     */
    private PageHelper paginator;

    private RequestQueue requestQueue;
    /**
     * Posts the delayed spinner from fetchData; stopRefreshing removes everything queued here.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Volley queue per screen, stopped again in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        // getPageSize is read once here, before any view exists, so a subclass must not base it on
        // views.
        paginator = new PageHelper(getPageSize());
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * 填写布局文件
     *
     * @return 布局文件id
     */
    protected abstract int getPageSize();

    /**
     * 初始化刷新listview
     *
     * @param refreshViewId 刷新listview的id
     */
    protected void initRefreshList(int refreshViewId) {
        refreshListView = ((PullToRefreshListView) findViewById(refreshViewId));
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnLastItemVisibleListener(
                new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {

                    }
                });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the last page no request is sent; the pull-up animation is ended and the
                // no-more-data footer is shown instead.
                if (paginator.isLastPage()) {
                    stopRefreshing();
                    refreshListView.showNoMoreData();
                } else {
                    requestPage();
                    fetchData(false);
                }
            }
        });
        // The adapter has to exist before the first request, because onPageLoaded clears it and
        // appends to it.
        adapter = createAdapter();
        refreshListView.setAdapter(adapter);
        requestPage();
        fetchData(false);
    }

    protected void refresh() {
        // Resetting first makes isFirst true again, so the next response clears the old rows and
        // re-reads the total count.
        paginator.reset();
        requestPage();
        fetchData(false);
    }

    /**
     * 停止刷新
     */
    protected void stopRefreshing() {
        // Drops a still-pending delayed setRefreshing(true) from fetchData, so the spinner does
        // not come back after the load has already finished.
        handler.removeCallbacksAndMessages(null);
        if (refreshListView.isRefreshing()) {
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * 显示加载下一页
     */
    protected void requestPage() {
        // createRequest may return null, in which case nothing is queued and no progress is shown.
        PostRequest request = createRequest(new ResultCallback());
        if (request != null) {
            showProgress();
            requestQueue.add(request);
        }
    }

    /**
     * 页面加载完成
     */
    protected void onPageLoaded(PagedList<T> result) {
        Logger.debug(result.getList().toString());
        if (paginator.isFirst()) {
            // The count arrives as a string. For example, "" becomes a total of 0 and "45" becomes
            // 45; a non-numeric string throws NumberFormatException.
            paginator.setTotalCount(
                    result.getCount().isEmpty() ? 0 : Integer.parseInt(result.getCount()));
            adapter.clear();
        }
        adapter.addAll(result.getList());
        stopRefreshing();
        hideProgress();
        // The helper gets the row count of this page and is then advanced; its isLastPage answer
        // decides whether the footer is shown.
        paginator.setPageCount(result.getList().size());
        paginator.addPage();
        Logger.debug("is last page----->" + paginator.isLastPage());
        if (paginator.isLastPage()) {
            refreshListView.showNoMoreData();
        }
    }

    /**
     * 处理请求网络错误
     *
     * @param errorMsg 错误信息
     */
    protected void handleFailure(String errorMsg) {
        stopRefreshing();
        hideProgress();
        showToast(errorMsg, false);
    }

    protected void showLoadError(String errorMsg) {
        stopRefreshing();
        hideProgress();
        showToast(errorMsg, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        handleItemClick(adapterView, view, i, l);
    }

    /**
     * 子类处理item点击事件
     */
    protected abstract void handleItemClick(AdapterView<?> adapterView, View view, int i, long l);

    /**
     * 网络加载数据
     */
    public void fetchData(boolean showDialog) {
        // With showDialog true, the spinner is switched on 100 ms later, and only if it is not
        // already on; a response that arrives first cancels this through stopRefreshing.
        if (showDialog) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshListView.isRefreshing()) {
                        refreshListView.setRefreshing(true);
                    }
                }
            }, 100);
        }
        // The base onRequestBegin is empty, so this callback fires only if a subclass override
        // sends a request and calls it. The response is cast unchecked to PagedList<T>.
        onRequestBegin(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onPageLoaded((PagedList<T>) response);
            }

            @Override
            public void onFailure(String errorMsg) {
                handleFailure(errorMsg);
            }
        });
    }

    /**
     * 请求之前的操作
     * @param callback 请求的回调
     */
    protected void onRequestBegin(ApiRequest.ResponseCallback callback){

    }

    /**
     * 创建请求对象
     */
    protected abstract PostRequest createRequest(BaseRequest.Listener<PagedList<T>> listener);

    /**
     * 创建适配器
     */
    protected abstract BaseListAdapter<T> createAdapter();

    protected BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * Listener handed to createRequest. It routes results into the same onPageLoaded and
     * handleFailure path that fetchData uses.
     */
    private class ResultCallback implements BaseRequest.Listener<PagedList<T>> {

        @Override
        public void onSucceed(PagedList<T> response) {
            onPageLoaded(response);
        }

        @Override
        public void onFailed(String errorMsg) {
            handleFailure(errorMsg);
        }
    }

    protected PageHelper getPaginator() {
        return paginator;
    }

    protected RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
