/*
 * A tab of the paid-for-others order list that queries orders with status pending, sorted by a
 * field the user can switch. Each sort method stores the field and reloads, and createOrderQuery
 * reads the field when the next query is built.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.activity.EmployeePaidOptActivity;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.request.PayForOtherRequest;

public class EmployeePaidPendingFragment extends BaseEmployeePaidFrament {

    private String sortField = "updateTime";

    @Override
    protected PayForOtherRequest.OrderQuery createOrderQuery() {
        return new PayForOtherRequest.OrderQuery("pending", sortField);
    }

    @Override
    public void sortByNewest() {
        sortField = "updateTime";
        // Both sort methods in this tab pass true to reloadData.
        reloadData(true);
    }

    @Override
    public void sortByCount() {
        sortField = "totalApply";
        reloadData(true);
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onListItemClick(adapterView, view, i, l);
        Intent intent = new Intent(getActivity(), EmployeePaidOptActivity.class);
        // The adapter is indexed one below the list position, so position i maps to adapter item i
        // - 1.
        intent.putExtra("entity", (EmployeePaidItemEntity) getAdapter().getItem(i - 1));
        getActivity().startActivity(intent);
    }

}
