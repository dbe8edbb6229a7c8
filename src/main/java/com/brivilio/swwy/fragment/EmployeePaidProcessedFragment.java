/*
 * Queries orders with status processed. The sort field chosen by sortByNewest or sortByCount is
 * kept in a field and put into the OrderQuery built for each reload.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.activity.EmployeePaidOptActivity;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.request.PayForOtherRequest;

public class EmployeePaidProcessedFragment extends BaseEmployeePaidFrament {

    private String sortField = "updateTime";

    @Override
    protected PayForOtherRequest.OrderQuery createOrderQuery() {
        return new PayForOtherRequest.OrderQuery("processed", sortField);
    }

    @Override
    public void sortByNewest() {
        sortField = "updateTime";
        // Both sort methods in this tab reload with false.
        reloadData(false);
    }

    @Override
    public void sortByCount() {
        sortField = "totalApply";
        reloadData(false);
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), EmployeePaidOptActivity.class);
        // The item is taken from the AdapterView at position i, not from the adapter directly, and
        // is sent as the entity extra.
        intent.putExtra("entity", (EmployeePaidItemEntity) adapterView.getItemAtPosition(i));
        getActivity().startActivity(intent);
    }
}
