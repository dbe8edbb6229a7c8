/*
 * Fills the shared category-details list with hospitals, one page at a time, and opens a
 * hospital's home page on tap. After the base onViewCreated, the list view is passed to initList.
 * The inherited list code then uses the HospitalAdapter from createAdapter and calls sendRequest,
 * which sends a HosListRequest with the inherited page helper and a page size of 10. Tapping a row
 * sends its uid under "check_uid" to HomePageHospitalActivity.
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
import com.brivilio.swwy.activity.HomePageHospitalActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.HospitalAdapter;
import com.brivilio.swwy.entity.Hospital;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.HosListRequest;

/**
 * @Description: 医院下面跳转的列表
 */
public class CategoryDetailsHospitalFragment extends RefreshListFragment<Hospital> {
    private static final String TAG = CategoryDetailsHospitalFragment.class.getSimpleName();

    /**
     * Keeps the HospitalAdapter created in createAdapter; it remains null until the base class
     * asks for an adapter.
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
        // The list view found by R.id.listView becomes the target of the inherited paging and
        // item-click handling.
        initList(view, R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Hospital>> listener) {
        // Returns null because sendRequest builds the hospital request itself.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Builds a new HosListRequest on every call from the class tag and the inherited page
        // helper, and hands the response to the given callback.
        new HosListRequest(TAG, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<Hospital> createAdapter() {//整个界面的适配
        adapter = new HospitalAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is cast straight to Hospital, so the adapter must contain Hospital objects only.
        Hospital item = (Hospital) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageHospitalActivity.class);
        intent.putExtra("check_uid", item.getUid());
        startActivity(intent);
    }
}
