/*
 * Shows a paged list of ExpertProfile entries in the shared category-details layout and opens a
 * department home page when a row is tapped. Once the view exists, onViewCreated hands the list
 * view to the inherited initList. The inherited list code then takes rows from the adapter built
 * in createAdapter, and sendRequest fetches pages through an OfficeListRequest with a page size of
 * 10. A tap passes the row's uid to HomePageDepartActivity under the extra key "check_uid".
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
import com.brivilio.swwy.activity.HomePageDepartActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.DepartmentAdapter;
import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.OfficeListRequest;

/**
 * @Description: 科室分类下的列表
 */
public class CategoryDetailsDepartFragment extends RefreshListFragment<ExpertProfile> {
    private static final String TAG = CategoryDetailsDepartFragment.class.getSimpleName();

    /**
     * Holds the DepartmentAdapter built in createAdapter, so it stays null until that method has
     * run.
     */
    private BaseListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_details_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches the list view from the inflated layout. This fragment sets up nothing else, so
        // paging and row display come from the overridden hooks below.
        initList(view, R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<ExpertProfile>> listener) {
        // Returns null because the request for this list is built directly in sendRequest, not
        // through a listener-based PostRequest.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Builds a new OfficeListRequest on each call, tagged with the class name and given the
        // inherited page helper, and delivers the result to the caller's callback.
        new OfficeListRequest(TAG, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<ExpertProfile> createAdapter() {
        adapter = new DepartmentAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row is cast without a check, so the adapter must hold an ExpertProfile at
        // every position.
        ExpertProfile item = (ExpertProfile) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageDepartActivity.class);
        intent.putExtra("check_uid", item.getUid());
        startActivity(intent);
    }
}
