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
    protected PayForOtherRequest.OrderQuery createProgressDialog() {
        return new PayForOtherRequest.OrderQuery("processed", sortField);
    }

    @Override
    public void finishRefreshing() {
        sortField = "updateTime";
        reloadData(false);
    }

    @Override
    public void bindFooter() {
        sortField = "totalApply";
        reloadData(false);
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), EmployeePaidOptActivity.class);
        intent.putExtra("entity", (EmployeePaidItemEntity) adapterView.getItemAtPosition(i));
        getActivity().startActivity(intent);
    }
}
