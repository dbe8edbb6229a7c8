/*
 * Shows the video tab of the video space as a paged grid: it inflates the shared layout, wires the
 * grid, and loads ten items per page by sending a VideoListRequest built from the page helper and
 * the current filter. Tapping an item opens VideoDetailActivity with that item's id as the
 * video_id extra. Filter state and reload rules come from VideoSpaceFragment.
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
import com.brivilio.swwy.adapter.VideoSpaceAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.VideoListRequest;

/**
 * 视频空间：视频列表
 */
public class VideoCenterFragment extends VideoSpaceFragment {
    /**
     * Tag handed to VideoListRequest to mark requests sent from this fragment.
     */
    private static final String TAG = VideoCenterFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, on the view returned by onCreateView, using the grid id
        // from that layout.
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
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // getVideoFilter never returns null, so the request always gets a filter, an all-"0" one
        // before any search or applyFilter.
        new VideoListRequest(TAG, getPageHelper(), getVideoFilter()).send(callback);
    }

    @Override
    protected BaseListAdapter<VideoEntity2> createAdapter() {
        return new VideoSpaceAdapter(getActivity(), VideoSpaceAdapter.TYPE_VIDEO);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because createAdapter builds a VideoSpaceAdapter over VideoEntity2 items.
        VideoEntity2 video = (VideoEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("video_id", video.getId());
        startActivity(intent);
    }
}
