/*
 * Paged grid of mall search results for one category, built on RefreshGridFragment with pages of
 * 10. Requests go through sendRequest, which builds a MallListRequest from the category argument
 * and the inherited page helper; createRequest takes no part in that and returns null. setKeyword
 * and setStatus change that same category object, so they shape the requests built after them.
 * Tapping an item opens the detail screen that matches its type.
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
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MallListRequest;

public class MallCategoryFragment extends RefreshGridFragment<SearchItem> {

    private static final String TAG = MallCategoryFragment.class
            .getSimpleName();

    private SearchMallCategoryEntity category;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_category, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before any sendRequest call, because it is passed to MallListRequest there;
        // setKeyword and setStatus also need it.
        category = getArguments().getParcelable("category");
        initGrid(view, R.id.mall_category_gv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<SearchItem>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // A new request object is built on each send, carrying the current category and page
        // state, and its results go to the callback given by the base class.
        new MallListRequest(TAG, category, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<SearchItem> createAdapter() {
        return new MediaAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        // Reads the item from the adapter view rather than from an index into a local list.
        SearchItem item = (SearchItem) l.getItemAtPosition(position);
        openDetail(item);
    }

    private void openDetail(SearchItem item) {
        String type = item.getType();

        // Each type has its own id extra key; types other than video, course and sop are ignored,
        // so tapping them does nothing.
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
        // Every detail screen opened here receives videoDetailFromType 1, whatever the item type.
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    /**
     * Only affects requests sent after this call; it does not trigger a reload by itself.
     */
    public void setKeyword(String keyword) {
        category.setKeyword(keyword);
    }

    public void setStatus(String status) {
        category.setStatus(status);
    }
}
