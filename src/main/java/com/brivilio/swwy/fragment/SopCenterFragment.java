/*
 * Shows SOP videos in a paged grid and opens the SOP detail screen for a tapped item. It extends
 * VideoSpaceFragment, inflating the shared video space layout and setting up the grid once the
 * view exists. Pages are fetched through sendRequest with a SOP list request built from the page
 * helper and the inherited video filter, ten items per page.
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
import com.brivilio.swwy.adapter.VideoSpaceAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.SopListRequest;

public class SopCenterFragment extends VideoSpaceFragment {

    private static final String TAG = SopCenterFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is set up after super.onViewCreated, so anything the parent does there is
        // already in place.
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
        // The filter comes from the parent's getVideoFilter, so the parent's current filter
        // applies to every page requested here.
        new SopListRequest("SelectSopVideoFragment", getPageHelper(), getVideoFilter()).send(callback);
    }

    @Override
    protected BaseListAdapter<VideoEntity2> createAdapter() {
        // A new adapter is created on each call; the fragment keeps no reference to it.
        return new VideoSpaceAdapter(getActivity(), 2);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item is fetched through the parent view, so the position is resolved the
        // same way the grid lays out its rows.
        VideoEntity2 entity2 = (VideoEntity2) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), SopDetailActivity.class);
        intent.putExtra("sop_id", entity2.getId());
        startActivity(intent);
    }

}
