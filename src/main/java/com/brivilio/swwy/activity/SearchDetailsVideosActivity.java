/*
 * Searches videos and shows the results in a paged, refreshable grid of ten per page, built on
 * RefreshGridViewActivity. It reads no intent extras and does not observe EventCenter, so keywords
 * start empty and change only through onSearch. Tapping a cell routes the SearchItem by its type
 * to a video, course or sop detail screen. Each of those screens is started with
 * "videoDetailFromType" set to 1.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.RefreshGridViewActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.VideoSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class SearchDetailsVideosActivity extends RefreshGridViewActivity<SearchItem>implements
        TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.SearchListener{
    private static final String TAG = SearchDetailsVideosActivity.class.getSimpleName();
    private TopNavigationBar navBar;
    private BaseListAdapter adapter;
    private String keywords = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        initViews();
    }

    /**
     * The grid is bound after both bar listeners are set, so the back and search buttons are wired
     * before the grid appears.
     */
    private void initViews() {
        navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navBar.setLeftBtnOnClickedListener(this);

        navBar.setSearchBtnOnClickedListener(this);
        bindGridView(R.id.grid_view);

    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<SearchItem>> listener) {
        // The search request is sent directly in onRequestBegin.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        super.onRequestBegin(callback);
        new VideoSearchRequest(TAG,getPaginator(),keywords,"").send(callback);
    }

    @Override
    protected BaseListAdapter<SearchItem> createAdapter() {
        adapter=new MediaAdapter(context);
        return adapter;
    }

    @Override
    protected void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchItem searchItem = (SearchItem) parent.getItemAtPosition(position);
        openEntityDetail(searchItem);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onSearch(String keywords) {
        this.keywords = keywords;
        refresh(true);
    }

    /**
     * Puts the id under the given key and always adds "videoDetailFromType" as 1 before starting
     * the target.
     */
    private void startDetailActivity(Class<?> to, String paramName, String value) {
        Intent intent = new Intent(context, to);
        intent.putExtra(paramName, value);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    /**
     * Maps the type to a screen and id key, e.g. type "sop" with id "7" opens SopDetailActivity
     * with sop_id "7"; a null or unknown type starts nothing.
     */
    private void openEntityDetail(SearchItem item) {
        String itemType = item.getType();
        if ("video".equals(itemType)) {
            startDetailActivity(VideoDetailActivity.class,
                    "video_id", item.getId());
        } else if ("course".equals(itemType)) {
            startDetailActivity(CourseDetailActivity.class,
                    "course_id", item.getId());
        } else if ("sop".equals(itemType)) {
            startDetailActivity(SopDetailActivity.class, "sop_id",
                    item.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
