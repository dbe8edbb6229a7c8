/*
 * Base for paged list fragments of EmployeePaidItemEntity rows, shown through an
 * EmployeePaidAdapter in the fragment's own layout, 10 rows per page. Loading goes through
 * sendRequest: after the parent's sendRequest runs, it sends a PayForOtherRequest built from the
 * page helper and the order query that each subclass supplies through createOrderQuery. Subclasses
 * also supply the two sort actions.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.EmployeePaidAdapter;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.PayForOtherRequest;

public abstract class BaseEmployeePaidFrament extends RefreshListFragment<EmployeePaidItemEntity> {
    private static final String TAG = BaseEmployeePaidFrament.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employee_paid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up on the employee_lv view of the layout inflated in onCreateView, so
        // this must run after the view exists.
        initList(view, R.id.employee_lv);
    }

    @Override
    protected int getPageSize() {
        // Page size used for this list's paging: 10 rows.
        return 10;
    }

    /**
     * Field names for sorting, sent as they stand; sortByTime holds updateTime and sortByTotal
     * holds totalApply.
     */
    protected final String sortByTime = "updateTime";
    protected final String sortByTotal = "totalApply";

    protected abstract PayForOtherRequest.OrderQuery createOrderQuery();

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<EmployeePaidItemEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // A new request is built on every call, so the page helper's current page and a fresh
        // order query are read each time.
        new PayForOtherRequest(TAG, getPageHelper(), createOrderQuery()).send(callback);
    }

    @Override
    protected BaseListAdapter<EmployeePaidItemEntity> createAdapter() {
        return new EmployeePaidAdapter(getActivity());
    }

    /**
     * Clicks on list rows have no effect here.
     */
    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
    }

    protected abstract void sortByNewest();

    protected abstract void sortByCount();
}
