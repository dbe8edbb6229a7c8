/*
 * Shows a paged, pull-to-refresh list of bill entries for the date passed in the date intent
 * extra, built on RefreshListActivity. Each page of 10 is fetched by sending an IncomeLogRequest
 * with the current paginator and the date from onRequestBegin, not through createRequest, which
 * returns null.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.StatisticsInfoAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.IncomeLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class IncomeDetailActivity extends RefreshListActivity<BillEntity> implements TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = IncomeDetailActivity.class.getSimpleName();

    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_bill_list);
        TopNavigationBar navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navBar.setLeftBtnOnClickedListener(this);

        date = getIntent().getStringExtra("date");

        initRefreshList(R.id.statistics_bill_lv);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected int getPageSize() {
        // Hexadecimal for 10 entries per page.
        return 0x000A;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<BillEntity>> requestListener) {
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        super.onRequestBegin(callback);
        // The base class's onRequestBegin runs first, then the request reports back through the
        // callback it was given.
        new IncomeLogRequest(TAG, getPaginator(), date).send(callback);
    }

    @Override
    protected BaseListAdapter<BillEntity> createAdapter() {
        return new StatisticsInfoAdapter(this, false);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
