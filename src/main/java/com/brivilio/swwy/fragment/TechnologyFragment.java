/*
 * Shows a paged list of news items for one fixed category. Each load sends a NewsListApi request
 * with the page helper, the category id and the label "technology". Tapping an item opens the
 * detail screen with that item's link URL.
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
import com.brivilio.swwy.activity.ConsultDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.ConsultAdapter;
import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.NewsListApi;

public class TechnologyFragment extends RefreshListFragment<Consult> {
    private static final String TAG = TechnologyFragment.class.getSimpleName();
    /**
     * Fixed category id sent with every request; nothing in this class changes it.
     */
    private String categoryId = "47";

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.consult_lv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Consult>> l) {
        // Returns null because the request is sent directly in sendRequest.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback responseCallback) {
        super.sendRequest(responseCallback);
        // Paging comes from the base class page helper; the page size is 10, as set above.
        new NewsListApi(TAG, getPageHelper(), categoryId, "technology").send(responseCallback);
    }

    @Override
    protected BaseListAdapter<Consult> createAdapter() {
        return new ConsultAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Consult consult = (Consult) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        // Only the item's link URL is passed on, under the key "link_url".
        intent.putExtra("link_url", consult.getLinkUrl());
        getActivity().startActivity(intent);
    }
}
