/*
 * Shows the videos of one category as a grid, filtered by a keyword and by the inherited filter,
 * and opens the video detail screen when a cell is tapped. onViewCreated takes a
 * SearchMallCategoryEntity from the "category" argument. onKeywordChanged and onKeywordSubmitted
 * update that entity. sendRequest passes it, with getFilter() and the page helper, to a
 * VideoCategoryListRequest, so each fetch uses the keyword state current at that moment. Keyword
 * callbacks depend on onViewCreated having run first; otherwise keywordEntity is null and they
 * throw.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MallGoodsAdapter2;
import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.VideoCategoryListRequest;

/**
 * @Description: 分类中的视频列表
 */
public class CategoryVideoFragment extends BaseCategoryFragment {
    private static final String TAG = CategoryVideoFragment.class.getSimpleName();

    /**
     * Built in createAdapter and marked with the "video" category.
     */
    private MallGoodsAdapter2 adapter;
    private SearchMallCategoryEntity keywordEntity;//用于存放关键字
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categroy_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle makes getArguments() null and this line throws; the
        // "category" entry must hold the entity.
        keywordEntity = getArguments().getParcelable("category");//获取实体类对象
        // Binds the inherited grid handling to R.id.categroy_video_gv in fragment_categroy_video.
        initGrid(view, R.id.categroy_video_gv);
    }

    @Override
    public void setFilter(CategroyFilterEntity filter) {
        // Only passes the filter to the base class. sendRequest reads it back through getFilter()
        // when it builds the next request.
        super.setFilter(filter);
    }
    //列表一页中列出的数据数量
    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<CourseEntity2>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Every page request carries the current filter and keywordEntity. A keyword changed
        // between pages therefore applies from the next page on.
        new VideoCategoryListRequest(TAG, getPageHelper(), getFilter(), keywordEntity).send(callback);//封装视频列表请求，发送给Api
    }

    @Override
    protected BaseListAdapter<CourseEntity2> createAdapter() {
        adapter = new MallGoodsAdapter2(getActivity());
        // Same adapter class as CategorySopFragment; the "video" category is what separates the
        // two.
        adapter.setCategory("video");
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecked cast: every grid cell must be a CourseEntity2.
        CourseEntity2 course = (CourseEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        // Sends 2 under both "where" and "videoDetailFromType", and the course id under
        // "video_id".
        intent.putExtra("where", 2);
        intent.putExtra("videoDetailFromType", 2);//来自category类型
        intent.putExtra("video_id",course.getId());
        startActivity(intent);
    }

    @Override
    public void onKeywordChanged(String keyword) {//关键字改变时
        super.onKeywordChanged(keyword);
        // After the base class handles the change, the new keyword is written into the entity that
        // the next request sends.
        keywordEntity.setKeyword(keyword);
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        super.onKeywordSubmitted(keyword);
        // The submitted keyword is stored through setStatus, not setKeyword, on the same entity.
        keywordEntity.setStatus(keyword);
    }
}
