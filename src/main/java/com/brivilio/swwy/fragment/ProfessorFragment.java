/*
 * Shows a pull-to-refresh list of Doctor entries, ten per page, through RefreshListFragment, and
 * opens HomePageActivity with the tapped doctor's details. The check_uid argument is read before
 * initList starts the first load. Every page request is sent from sendRequest as a
 * DoctorListRequest built from the shared page helper and that uid.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.DoctorAdapter;
import com.brivilio.swwy.activity.HomePageActivity;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.DoctorListRequest;

public class ProfessorFragment extends RefreshListFragment<Doctor> {

    public static final String TAG = ProfessorFragment.class.getSimpleName();

    /**
     * Filter sent with every DoctorListRequest; it stays empty when the fragment's arguments carry
     * no check_uid.
     */
    private String checkUid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_professors, container, false);
        return rootView;
    }

    private void readArguments(View view) {
        // getArguments() returns null for a fragment created without a Bundle, so a Bundle must be
        // set before the view is created.
        checkUid = getArguments().getString("check_uid", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initList, because initList calls loadPage at once and that first request
        // already sends checkUid.
        readArguments(view);
        initList(view, R.id.professor_lv);
    }


    /**
     * page size
     */
    @Override
    protected int getPageSize() {
        // Passed to the PageHelper that initList builds.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Doctor>> listener) {
        // Returns null, so the base class's startRequest queues nothing and pages arrive only
        // through sendRequest.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        // The base implementation is empty; the request's result reaches onPageLoaded or
        // onLoadFailed through the callback that loadPage supplies.
        super.sendRequest(callback);
        new DoctorListRequest(TAG, getPageHelper(), checkUid).send(callback);
    }

    @Override
    protected BaseListAdapter<Doctor> createAdapter() {
        return new DoctorAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Doctor des = (Doctor) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        // Whatever reads these extras must use the same key strings, spelled exactly as written
        // here.
        intent.putExtra("dovtor_uid", des.getUid());
        intent.putExtra("image", des.getImgUrl());
        intent.putExtra("name", des.getRealname());
        intent.putExtra("hospital", des.getHospital());
        intent.putExtra("divsition", des.getDivisionName());
        intent.putExtra("auth_div", des.getIsAuthByDiv());
        intent.putExtra("auth_hoc", des.getIsAuthByHos());
        intent.putExtra("mobile", des.getMobile());
        intent.putExtra("email", des.getEmail());
        intent.putExtra("address", des.getAddress());
        intent.putExtra("job_title", des.getJobTitleName());
        startActivity(intent);
    }

}
