/*
 * Lists videos in a pull-to-refresh list, twenty per page, for the user to pick from. The query
 * comes from CourseListApi with the page helper and the "video_filter" argument. The adapter
 * created here is kept so getSelectedId and getSelectedName can read the selection from it.
 * Tapping a row toggles that row's checkbox.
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
import com.brivilio.swwy.adapter.VideoSelectAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseListApi;

public class SelectLessonVideoFragment extends RefreshListFragment<VideoEntity2> {
    /**
     * Reference kept from createAdapter; it stays null until the base class calls that method, so
     * the selection getters depend on it having run.
     */
    private VideoSelectAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root parameters are not applied against a
        // container.
        return inflater.inflate(R.layout.fragment_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.listView);
    }

    /**
     * Returns the selected id as the adapter reports it.
     */
    public String getSelectedId() {
        return adapter.getSelectedId();
    }

    public String getSelectedName() {
        return adapter.getSelectedName();
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<VideoEntity2>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback responseCallback) {
        super.sendRequest(responseCallback);
        // Needs a "video_filter" parcelable in the arguments; it is read again on every page
        // request.
        CourseListApi request = new CourseListApi("SelectLessonVideoFragment", getPageHelper(), getArguments().getParcelable("video_filter"));
        request.send(responseCallback);
    }


    @Override
    protected BaseListAdapter<VideoEntity2> createAdapter() {
        adapter = new VideoSelectAdapter(getActivity());
        return adapter;
    }
    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the CheckBox with id checkBox inside the tapped row view; each tap flips it, so
        // a second tap clears it.
        CheckBox box = (CheckBox) view.findViewById(R.id.checkBox);
        box.setChecked(!box.isChecked());
    }
}
