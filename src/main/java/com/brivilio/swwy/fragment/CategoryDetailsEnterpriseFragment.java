/*
 * Lists enterprises page by page in the shared category-details layout and opens the enterprise
 * home page for the tapped row. onViewCreated gives the list view to the inherited initList. From
 * then on, the base list logic fills the list through the adapter from createAdapter and fetches
 * pages of 10 through sendRequest, which sends an EnterpriseListRequest with the inherited page
 * helper. A tap reads the Enterprise at that position and starts HomePageEnterPriceActivity with
 * its uid as "check_uid".
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.HomePageEnterPriceActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.EnterpriseAdapter;
import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.EnterpriseListRequest;

/**
 * @Description: 企业分类下的列表
 */
public class CategoryDetailsEnterpriseFragment extends RefreshListFragment<Enterprise> {
    private static final String TAG = CategoryDetailsEnterpriseFragment.class.getSimpleName();

    /**
     * Set only in createAdapter to the EnterpriseAdapter it returns; null before that call.
     */
    private BaseListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_details_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the listView widget from fragment_category_details_list to the base class. Without
        // it the inherited paging has no list to fill.
        initList(view, R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Enterprise>> listener) {
        // Null here; the fetch for this screen is done in sendRequest instead.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Each call creates a fresh EnterpriseListRequest from the class tag and the inherited
        // page helper, and the result goes to the supplied callback.
        new EnterpriseListRequest(TAG, getPageHelper()).send(callback);
    }

    @Override
    protected BaseListAdapter<Enterprise> createAdapter() {
        adapter = new EnterpriseAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cast without a check: every row the adapter supplies has to be an Enterprise.
        Enterprise item = (Enterprise) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageEnterPriceActivity.class);
        intent.putExtra("check_uid", item.getUid());
        startActivity(intent);
    }
}
