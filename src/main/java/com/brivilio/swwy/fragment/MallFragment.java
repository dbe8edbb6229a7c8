/*
 * Abstract paged grid of mall items with a banner carousel as its header; subclasses choose the
 * category and the page size. refresh resets the page tracker and calls loadPage, which sends a
 * HomeIndexRequest. Each successful page is appended to allItems, then filterItems rebuilds the
 * adapter contents from allItems using the current filter, and the banner is refilled from the
 * response's focus items. Pull-down reloads from the first page, and pull-up loads the next page
 * unless the tracker reports the last one. A shared Handler delays the refreshing indicator, and
 * finishRefresh cancels it, so fast responses never show it.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.entity.HomeIndexEntity;
import com.brivilio.swwy.entity.SearchItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.request.HomeIndexRequest;
import com.brivilio.swwy.widget.GridViewWithHeaderAndFooter;
import com.brivilio.swwy.widget.ViewPagerLayout;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshGridViewWithHeaderAndFooter;

import java.util.ArrayList;

public abstract class MallFragment extends LoadingFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = MallFragment.class.getSimpleName();
    private RequestQueue requestQueue;
    /**
     * Carries the delayed refreshing indicator; finishRefresh clears all of its pending posts.
     */
    private Handler handler = new Handler();
    private View noDataView;
    private PullToRefreshGridViewWithHeaderAndFooter pullToRefreshGrid;
    private ViewPagerLayout bannerLayout;
    private MediaAdapter adapter;
    private PageHelper pageTracker;
    private LayoutInflater inflater;

    private int itemHeight;
    /**
     * The current filter, "all", "pay" or "free", kept so that each newly loaded page is shown
     * through the same filter.
     */
    private String filterType = "all";

    /**
     * Every item loaded since the last first-page load; filtering reads it but never changes it.
     */
    private ArrayList<SearchItem> allItems = new ArrayList<>();
    private ArrayList<SearchItem> filteredItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_mall, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requestQueue = Volley.newRequestQueue(getActivity());
        // Height of a 16:9 tile in a two-column grid: with a 1080px screen where 10dp is 30px,
        // (1080 - 30) / 2 = 525, and 525 * 9 / 16 gives 295.
        itemHeight = (int) ((ViewUtils.getScreenWidth(getActivity()) - ViewUtils.dp2px(getActivity(), 10)) / 2 * 9 / 16.0F);
       
        // Created before initViews, because the pull-up listener set there reads it.
        pageTracker = new PageHelper(getPageSize());
        initViews(view);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner scrolls only while the fragment is started, paired with stopAutoScroll in
        // onStop.
        bannerLayout.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        requestQueue.stop();
        super.onDestroyView();
    }

    protected abstract int getPageSize();

    protected abstract String getCategory();

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        Logger.debug("得到的item前的数据为： " + position + "  " + id);
        SearchItem item = (SearchItem) l.getItemAtPosition(position);
        Logger.debug("得到的item数据为：" + item);
        openDetail(item);
    }

    private void openDetail(SearchItem item) {
        Log.i("info", "item:" + item);
        String type = item.getType();

        Log.i("info", "type:" + type);
        // Types other than video, course and sop fall through and open no screen.
        if ("video".equals(type)) {
            String videoId = item.getId();
            openDetailActivity(VideoDetailActivity.class, "video_id", videoId);
        } else if ("course".equals(type)) {
            String courseId = item.getId();
            openDetailActivity(CourseDetailActivity.class, "course_id", courseId);
        } else if ("sop".equals(type)) {
            String sopId = item.getId();
            openDetailActivity(SopDetailActivity.class, "sop_id", sopId);
        }
    }

    private void openDetailActivity(Class<?> clazz, String idField, String id) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(idField, id);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }


    private void initViews(View view) {
        // The banner is built in code rather than taken from the layout, and is later added to the
        // grid as a header.
        bannerLayout = new ViewPagerLayout(getActivity());

        bannerLayout.setOnAdClickListener(new ViewPagerLayout.OnAdClickListener() {
            @Override
            public void onClick(SearchItem item) {
                openDetail(item);
            }
        });

        noDataView = view.findViewById(R.id.no_data_view);
        pullToRefreshGrid = (PullToRefreshGridViewWithHeaderAndFooter) view.findViewById(R.id.mall_gv);
        pullToRefreshGrid.setOnItemClickListener(this);

        pullToRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // Pull-down restarts from the first page without the delayed indicator, since the
                // pull gesture already shows one.
                refresh(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // At the last page no request is sent; the pull animation is ended and the
                // no-more-data footer is shown.
                if (pageTracker.isLastPage()) {
                    finishRefresh();
                    pullToRefreshGrid.showNoMoreData();
                } else {
                    loadPage(false);
                }
            }
        });
        // 轮播图作为网格的头部
        pullToRefreshGrid.addHeaderView(bannerLayout);
        // The initial keyword "all" matches the default filterType.
        adapter = new MediaAdapter(getActivity(), "all");
        pullToRefreshGrid.setAdapter(adapter);
    }

    private void loadPage(boolean withProgress) {
        // Sends a request for the subclass category using the shared page tracker; the callback
        // below handles the result.
        new HomeIndexRequest(TAG, getCategory(), pageTracker).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleHomeIndex((HomeIndexEntity) result);
            }

            public void handleHomeIndex(HomeIndexEntity entity) {
                // Ends the pull animation and cancels the pending indicator before anything else,
                // including when the page is empty.
                finishRefresh();
                ArrayList<SearchItem> pageItems = entity.getData();

                // An empty or missing page shows the no-data view and returns before the list, the
                // tracker or the banner is touched.
                if (pageItems == null || pageItems.size() <= 0) {
                    ViewUtils.show(noDataView);
                    return;
                } else {
                    ViewUtils.setInvisible(noDataView);
                }
                // On the first page the total is parsed, so it must be a numeric string, and both
                // the adapter and allItems are cleared; a refresh therefore replaces the items
                // instead of appending to them.
                if (pageTracker.isFirst()) {
                    int totalCount = Integer.parseInt(entity.getTotal());
                    pageTracker.setTotalCount(totalCount);
                    adapter.clear();
                    allItems.clear();

                }
                allItems.addAll(pageItems);
                // The page size is recorded and the tracker advanced only after the items are
                // added; isLastPage below reads the updated tracker.
                pageTracker.setPageCount(pageItems.size());
                pageTracker.addPage();

                if (pageTracker.isLastPage()) {
                    pullToRefreshGrid.showNoMoreData();
                }

                // Passing isUpdate as true forces a rebuild even when the filter has not changed.
                filterItems(filterType,true);
                
                // Old banner views are removed before this response's focus items are set, so each
                // successful page load resets the carousel.
                bannerLayout.removeAllViews();
				bannerLayout.setAdItems(entity.getFocus());
                
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure shows the no-data view and the error text as a long toast.
                ViewUtils.show(noDataView);
                finishRefresh();
                showToast(errorMsg, true);
            }
        });

        if (withProgress) {
            // The indicator appears only if the request is still pending after 300ms;
            // finishRefresh removes this post when the response comes first.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!pullToRefreshGrid.isRefreshing()) {
                        pullToRefreshGrid.setRefreshing(true);
                    }
                }
            }, 300);
        }

    }

    protected void finishRefresh() {
        // Clears every pending post on the handler, including the delayed indicator.
        handler.removeCallbacksAndMessages(null);
        if (pullToRefreshGrid.isRefreshing()) {
            pullToRefreshGrid.onRefreshComplete();
        }
    }

    public void refresh(boolean progress) {
        Logger.debug("refresh");
        // Resets paging so that the next success is treated as the first page.
        pageTracker.reset();
        loadPage(progress);
    }

    private View createNoDataView() {
        return inflater.inflate(R.layout.item_no_data, null);
    }

    public void filterItems(String filterType, boolean isUpdate) {

        // Returns early only when the filter is unchanged and isUpdate is false, for example when
        // "free" is chosen twice in a row.
        if (adapter.getKeyword().equals(filterType) && !isUpdate)
            return;

        ArrayList<SearchItem> items = new ArrayList<SearchItem>();
        // "all" copies every item, "pay" keeps the non-free ones and "free" keeps the free ones;
        // any other value yields an empty list.
        if ("all".equals(filterType)) {
            items = new ArrayList<SearchItem>(this.allItems);
        } else if ("pay".equals(filterType)) {
            for (SearchItem item : this.allItems) {
                if (!item.isFree()) {
                    items.add(item);
                }
            }
        } else if ("free".equals(filterType)) {
            for (SearchItem item : this.allItems) {
                if (item.isFree()) {
                    items.add(item);
                }
            }
        }
        this.filterType = filterType;
        adapter.setKeyword(filterType);
        // An empty result hides the whole grid, including the banner header, and shows the no-data
        // view.
        if (items == null || items.size() == 0) {
            ViewUtils.show(this.noDataView);
            ViewUtils.hide(pullToRefreshGrid);
        } else {
            ViewUtils.show(pullToRefreshGrid);
            ViewUtils.hide(noDataView);
            // Only a user filter change stores the list in filteredItems; page loads pass the new
            // list to the adapter directly.
            if (!isUpdate) {
                filteredItems = items;
                adapter.setItems(filteredItems);
            }else{
                adapter.setItems(items);
            }
        }
    }

}
