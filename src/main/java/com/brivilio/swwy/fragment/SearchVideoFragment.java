/*
 * Shows video search results in a grid for one category, ten per page, and loads the first page
 * itself. The category entity from the arguments holds the keyword and status that the change
 * handlers update. sendRequest passes that entity, with the page helper and filter, to
 * VideoCategoryListRequest. Tapping a video opens VideoDetailActivity.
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
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MallGoodsAdapter2;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.CourseEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.VideoCategoryListRequest;

public class SearchVideoFragment extends BaseSearchFragment {


    private static final String TAG = SearchVideoFragment.class.getSimpleName();
    /**
     * Search criteria from the "category" argument. It is assigned in onViewCreated and read by
     * sendRequest and the change handlers, so those need the view to exist first.
     */
    private SearchMallCategoryEntity category;
    /**
     * Instance-level flag, so it survives view recreation. The automatic first request therefore
     * runs once per fragment instance, not each time the view is rebuilt.
     */
    private boolean firstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categroy_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        category = getArguments().getParcelable("category");
        initGrid(view, R.id.categroy_video_gv);
        // The category is assigned and the grid set up before this point, so the request started
        // here already has its criteria and a grid to fill. Clearing the flag afterward means a
        // rebuilt view keeps the loaded data instead of reloading.
        if (firstLoad) {
            startRequest(true);
            firstLoad = false;
        }
    }

    /**
     * Only delegates to the base class; a filter set here is returned by getFilter in the next
     * sendRequest.
     */
    @Override
    public void setFilter(CategroyFilterEntity filter) {
        super.setFilter(filter);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * No request object is produced; the query is sent directly in sendRequest.
     */
    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<CourseEntity2>> listener) {
        return null;
    }

    /**
     * Sends the video query after the base step, using the current filter and category.
     */
    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        new VideoCategoryListRequest(TAG, getPageHelper(), getFilter(), category).send(callback);
    }

    @Override
    protected BaseListAdapter<CourseEntity2> createAdapter() {
        return new MallGoodsAdapter2(getActivity());
    }

    /**
     * Each row is a CourseEntity2 from MallGoodsAdapter2. The detail screen receives "where" = 2,
     * a source type of 2 and the video id.
     */
    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        CourseEntity2 entity = (CourseEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("where", 2);
        intent.putExtra("videoDetailFromType", 2);
        intent.putExtra("video_id", entity.getId());
        startActivity(intent);
    }

    /**
     * Saves the keyword into the category for the next request.
     */
    @Override
    public void onKeywordChanged(String s) {
        super.onKeywordChanged(s);
        category.setKeyword(s);
    }

    /**
     * Saves the status into the category for the next request.
     */
    @Override
    public void onStatusChanged(String s) {
        super.onStatusChanged(s);
        category.setStatus(s);
    }
}
