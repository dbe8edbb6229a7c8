/*
 * Shows courses in a paged grid, ten per page. The data comes from a CourseListApi built from the
 * inherited page helper and video filter. Tapping a cell opens CourseDetailActivity for that
 * course. Grid handling and paging come from VideoSpaceFragment, and only the request, adapter and
 * click target are set here.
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
import com.brivilio.swwy.adapter.VideoSpaceAdapter;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseListApi;

public class CourseCenterFragment extends VideoSpaceFragment {
    private static final String TAG = CourseCenterFragment.class.getSimpleName();

    public CourseCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the inherited grid handling to the video_space_gv view of the inflated layout.
        initGrid(view, R.id.video_space_gv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<VideoEntity2>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback pageHelper) {
        super.sendRequest(pageHelper);
        // The base call runs first. The current page and filter then go into the course request,
        // whose result is delivered to pageHelper.
        new CourseListApi(TAG, getPageHelper(), getVideoFilter()).send(pageHelper);
    }

    @Override
    protected BaseListAdapter<VideoEntity2> createAdapter() {
        // Each cell is rendered by VideoSpaceAdapter, created with the value 1.
        return new VideoSpaceAdapter(getActivity(), 1);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity2 course = (VideoEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // Passes the tapped course's id under "course_id" for the detail screen.
        intent.putExtra("course_id", course.getId());
        startActivity(intent);
    }
}
