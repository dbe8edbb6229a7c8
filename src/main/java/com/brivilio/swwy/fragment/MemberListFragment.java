/*
 * Paged list of members built on RefreshListFragment with pages of 10. createRequest builds a
 * MemberManagerListRequest from the inherited page helper and the "action" argument, while
 * sendRequest hands off to the inherited startRequest. Tapping a row opens MemberInfoActivity for
 * that member's uid.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.MemberInfoActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MemberManagerAdapter;
import com.brivilio.swwy.entity.MemberManagerEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberManagerListRequest;

public class MemberListFragment extends RefreshListFragment<MemberManagerEntity> {

    private static final String TAG = MemberListFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_manager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the list on the listView found in this fragment's own layout.
        initList(view, R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<MemberManagerEntity>> listener) {
        // "action" is read from the arguments each time a request is built; Bundle.getString
        // returns null when the argument is absent.
        return new MemberManagerListRequest(getActivity(), TAG).postRequest(listener, getPageHelper(), getArguments().getString("action"));
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Sends through startRequest with false; the callback is passed only to the base
        // sendRequest.
        startRequest(false);
    }

    @Override
    protected BaseListAdapter<MemberManagerEntity> createAdapter() {
        return new MemberManagerAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        MemberManagerEntity item = (MemberManagerEntity) l.getItemAtPosition(position);
        // Only the uid travels to the member screen, under the key "uid".
        intent.putExtra("uid", item.getUid());
        startActivity(intent);
    }
}
