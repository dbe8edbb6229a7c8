/*
 * Shows a paged list of doctors loaded with DoctorListApi and opens a doctor's home page when a
 * row is tapped. The parent class drives paging through getPageHelper and fills the adapter
 * returned by createAdapter. This class supplies the layout, page size, request and click
 * handling.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.DoctorAdapter;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.DoctorListApi;
import com.brivilio.swwy.widget.TopNavigationBar;

public class FamousDoctorFragment extends RefreshListFragment<Doctor> {
    public static final String TAG = FamousDoctorFragment.class.getSimpleName();

    private DoctorAdapter adapter;
    private TopNavigationBar topBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_famous_doctor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        initList(view, R.id.doctors_lv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Doctor>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);

        // No filter is applied beyond paging, so each call requests the next page from the
        // helper's current state.
        new DoctorListApi(TAG, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<Doctor> createAdapter() {
        adapter = new DoctorAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The Doctor comes from the AdapterView at position i, and its uid is the only value
        // handed to ActivityLauncher.
        Doctor doctor = (Doctor) adapterView.getItemAtPosition(i);
        ActivityLauncher.openHomePageDoctor(getActivity(), doctor.getUid());
    }
}
