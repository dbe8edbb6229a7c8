/*
 * Shows SOP items of one category as a grid, narrowed by a keyword and by the inherited filter,
 * and opens the SOP detail screen on tap. onViewCreated reads a SearchMallCategoryEntity from the
 * arguments and keeps it in keywordEntity. The keyword callbacks write into that entity, and
 * sendRequest passes it, together with getFilter() and the page helper, to each
 * MallCategoryListRequest. As a result, later fetches carry the latest keyword. keywordEntity is
 * set only in onViewCreated, so a keyword callback that runs before it throws
 * NullPointerException.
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
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MallGoodsAdapter2;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MallCategoryListRequest;

/**
 * @Description: 分类中的SOP列表
 */
public class CategorySopFragment extends BaseCategoryFragment {
    private static final String TAG = CategorySopFragment.class.getSimpleName();

    private MallGoodsAdapter2 adapter;
    /**
     * Shared between the keyword callbacks, which modify it, and sendRequest, which sends it. It
     * comes from the "category" argument.
     */
    private SearchMallCategoryEntity keywordEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categroy_video, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs a parcelable under "category"; getArguments() returns null when no bundle was set,
        // and then this line throws.
        keywordEntity = getArguments().getParcelable("category");
        // Uses the inherited grid setup rather than initList, bound to R.id.categroy_video_gv in
        // fragment_categroy_video.
        initGrid(view, R.id.categroy_video_gv);
    }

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
        // Sends the current filter and keyword entity with every page request, so any change made
        // through the keyword callbacks applies from the next fetch.
        new MallCategoryListRequest(TAG, getPageHelper(), getFilter(), keywordEntity).send(callback);
    }

    @Override
    protected BaseListAdapter<CourseEntity2> createAdapter() {
        adapter = new MallGoodsAdapter2(getActivity());
        // Marks the shared adapter class with "sop"; CategoryVideoFragment uses the same class
        // marked "video".
        adapter.setCategory("sop");
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cast without a check, so the grid must hold CourseEntity2 items.
        CourseEntity2 course = (CourseEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), SopDetailActivity.class);
        intent.putExtra("videoDetailFromType", 2);//来自category类型
        intent.putExtra("sop_id",course.getId());
        startActivity(intent);
    }

    @Override
    public void onKeywordChanged(String keyword) {
        super.onKeywordChanged(keyword);
        // Runs after the base handling and stores the keyword on the entity that sendRequest
        // passes along.
        keywordEntity.setKeyword(keyword);
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        super.onKeywordSubmitted(keyword);
        // The submitted keyword is stored through setStatus on the same entity, after the base
        // class has handled the submission.
        keywordEntity.setStatus(keyword);
    }
}
