/*
 * Presents laboratories as a paged list in the shared category-details layout, and a tap leads to
 * that laboratory's home page. onViewCreated attaches the list view through the inherited
 * initList. The base list code then pulls rows from the LaboratoryAdapter built in createAdapter
 * and pages of 10 from sendRequest, which sends a LabListRequest with the inherited page helper.
 * The tapped Laboratory's uid goes to HomePageLaboratoryActivity under the extra key "check_uid".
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
import com.brivilio.swwy.activity.HomePageLaboratoryActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.LaboratoryAdapter;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.LabListRequest;

/**
 * @Description: 实验室分类下的列表
 */
public class CategoryDetailsLaboratoryFragment extends RefreshListFragment<Laboratory> {
    private static final String TAG = CategoryDetailsLaboratoryFragment.class.getSimpleName();

    /**
     * Refers to the LaboratoryAdapter that createAdapter returns; null before that call.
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
        // Connects the listView widget to the inherited list logic. Without this call, the fetched
        // pages would have no list to appear in.
        initList(view, R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Laboratory>> listener) {
        // Returns null: the laboratory request is sent from sendRequest, not built here.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // A new LabListRequest per call, built from the class tag and the inherited page helper,
        // with its result handed to the callback.
        new LabListRequest(TAG, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<Laboratory> createAdapter() {
        adapter = new LaboratoryAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecked cast: the adapter must supply a Laboratory for every position.
        Laboratory item = (Laboratory) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid", item.getUid());
        startActivity(intent);
    }
}
