/*
 * Lists expert profiles in a paged list, ten per page, fetched by an OfficeListApi for the uid in
 * the "check_uid" argument. Tapping a row opens HomePageDepartActivity for that profile's uid. The
 * uid is read in onViewCreated before initList, and every page request uses it.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.brivilio.swwy.request.OfficeListApi;

public class DepartmentFragment extends RefreshListFragment<ExpertProfile> {
    public static final String TAG = DepartmentFragment.class.getSimpleName();
    /**
     * Stays empty until the arguments are read, and stays empty if the key is missing.
     */
    private String checkUid = "";
    private DepartmentAdapter departmentAdapter;

    public DepartmentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professors, container, false);
    }

    private void readArguments(View view) {
        checkUid = getArguments().getString("check_uid", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments(view);
        initList(view, R.id.professor_lv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<ExpertProfile>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback pageHelper) {
        super.sendRequest(pageHelper);
        // The base call runs first. The page state and checkUid then drive the request, whose
        // result is delivered to pageHelper.
        new OfficeListApi(TAG, getPageHelper(), checkUid).send(pageHelper);
    }

    @Override
    protected BaseListAdapter<ExpertProfile> createAdapter() {
        // Kept in a field as well as returned to the base list.
        departmentAdapter = new DepartmentAdapter(getActivity());
        return departmentAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExpertProfile depart = (ExpertProfile) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageDepartActivity.class);
        // Uses the same "check_uid" key read by this fragment, so the next screen receives the
        // tapped profile's uid the same way.
        intent.putExtra("check_uid", depart.getUid());
        startActivity(intent);
    }
}
