/*
 * Shows a paged list of Consult items loaded with OfficeNewsApi and narrowed by a check_uid
 * fragment argument. onViewCreated reads the argument before initList sets up the list, so
 * checkUid is already set when sendRequest builds a request from it and the page helper. Tapping a
 * row opens ConsultDetailActivity with that row's link URL.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.ConsultDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.ConsultAdapter;
import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.OfficeNewsApi;

public class DynamicFragment extends RefreshListFragment<Consult> {
    public static final String TAG = DynamicFragment.class.getSimpleName();

    private ConsultAdapter adapter;
    /**
     * Empty until onViewCreated reads the argument, and it stays empty when the check_uid key is
     * absent because of the default.
     */
    private String checkUid="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professors, container, false);
    }

    private void readArguments(View rootView) {
        // The rootView parameter is not used; the value comes from the fragment arguments.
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
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Consult>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        // Each call builds a new OfficeNewsApi, so paging state comes from the page helper while
        // checkUid narrows the query.
        new OfficeNewsApi(TAG, getPageHelper(),checkUid).send(callback);
    }

    @Override
    protected BaseListAdapter<Consult> createAdapter() {
        adapter = new ConsultAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the AdapterView at position i, and its link URL is the only value
        // passed on, under the link_url key.
        Consult consult = (Consult)adapterView.getItemAtPosition(i);
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("link_url",consult.getLinkUrl());
        startActivity(intent);
           }
}
