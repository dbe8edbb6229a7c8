/*
 * Shows a paged list of SOP videos from which one is picked with a radio-style adapter, and
 * exposes the picked video's id, name and used time to its owner. The list loads through
 * sendRequest, which builds a request from the page helper and a video filter Parcelable passed in
 * the fragment arguments. Tapping a row flips its checkbox.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.VideoRadioAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.SopListRequest;

public class SelectSopVideoFragment extends RefreshListFragment<VideoEntity> {

    /**
     * Set only in createAdapter, so the selection getters below work only after the base list has
     * asked for the adapter.
     */
    private VideoRadioAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is initialised in onViewCreated, once the inflated view is available.
        initList(view, R.id.listView);
    }

    /**
     * 获取选中sop视频的id
     */
    public String getSelectedId() {
        return adapter.getSelectedId();
    }

    public String getSelectedName() {
        return adapter.getSelectedName();
    }

    public int getSelectedUsedTime() {
        return adapter.getSelectedUsedTime();
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<VideoEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments containing a video_filter Parcelable, which
        // is passed unchanged to the request with the page helper.
        SopListRequest request = new SopListRequest("SelectSopVideoFragment", getPageHelper(), arguments.getParcelable("video_filter"));
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<VideoEntity> createAdapter() {
        adapter = new VideoRadioAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is expected to contain a CheckBox with this id; the click toggles it instead of
        // selecting through the list view.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

}
