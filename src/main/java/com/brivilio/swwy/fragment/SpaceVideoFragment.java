/*
 * Shows a grid of videos, courses and SOPs that belong to one user, and opens the matching detail
 * screen for a tapped item. The user id comes from the fragment arguments, preferring dovtor_uid
 * and falling back to check_uid. The first load starts from onViewCreated only once per fragment
 * instance, later loads go through the base grid's refresh calling sendRequest. Clicks dispatch on
 * the item's type string to one of three activities, each given the item id and a fixed source
 * flag.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MallGoodsAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SpaceVideoEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.VideoCenterRequest;

public class SpaceVideoFragment extends RefreshGridFragment<SpaceVideoEntity> {
    private static final String TAG = SpaceVideoFragment.class.getSimpleName();
    private MallGoodsAdapter adapter;
    private String doctorUid;
    private String checkUid;
    /**
     * Set to false after the first load so a recreated view of the same fragment does not start
     * another request on its own.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_space_video, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids default to an empty string when missing from the arguments, so the empty check
        // in sendRequest stays non-null.
        doctorUid = getArguments().getString("dovtor_uid", "");
        checkUid = getArguments().getString("check_uid", "");
        initGrid(view, R.id.space_video_gv);
        if (firstLoad) {
            // Started here because this grid's first page is not loaded anywhere else in this
            // class.
            startRequest(true);
            firstLoad = false;
        }
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<SpaceVideoEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The doctor id wins when set; with doctorUid empty and checkUid "u7", the request is made
        // for "u7".
        String uid = doctorUid.equals("") ? checkUid : doctorUid;
        // The request gets only the tag and user id, not the page helper, so the page size set
        // here does not reach it.
        VideoCenterRequest request = new VideoCenterRequest(TAG, uid);
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<SpaceVideoEntity> createAdapter() {
        adapter = new MallGoodsAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpaceVideoEntity videoEntity = (SpaceVideoEntity) parent.getItemAtPosition(position);
        openDetail(videoEntity);
    }

    private void openDetail(SpaceVideoEntity videoEntity) {
        String type = videoEntity.getType();
        // The type string selects the activity and its id key; any type other than video, course
        // or sop leaves the click without effect.
        if ("video".equals(type)) {
            startDetailActivity(VideoDetailActivity.class, "video_id", videoEntity.getId());
        } else if ("course".equals(type)) {
            startDetailActivity(CourseDetailActivity.class, "course_id", videoEntity.getId());
        } else if ("sop".equals(type)) {
            startDetailActivity(SopDetailActivity.class, "sop_id", videoEntity.getId());
        }

    }

    private void startDetailActivity(Class<?> activityClass, String paramName, String value) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(paramName, value);//id
        // Every detail screen opened from this grid gets videoDetailFromType set to 1 besides its
        // id.
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }
}
