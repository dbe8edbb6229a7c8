/*
 * Shows a paged list of laboratories, ten per page, under a fixed title, and opens a laboratory's
 * home page when a row is tapped. RefreshListActivity drives loading: this class supplies the page
 * size, a LaboratoryAdapter for the rows, and, in onRequestBegin, a LabListRequest built from the
 * base class's paginator and sent with the callback the base class passes in.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.LaboratoryAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.LabListRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class CategoryDetailsLaboratoryActivity extends RefreshListActivity<Laboratory> implements TopNavigationBar.OnLeftBtnClickListener {
    private static final String tag = CategoryDetailsLaboratoryActivity.class.getSimpleName();
    private TopNavigationBar navigationBar;
    private BaseListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details_list);
        initViews();
    }

    private void initViews() {
        navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setTitle("实验室");
        navigationBar.setLeftBtnOnClickedListener(this);
        // Called once the layout is set, since the list view has to exist first.
        initRefreshList(R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(final BaseRequest.Listener<PagedList<Laboratory>> listener) {
        // Returns null; loading is done in onRequestBegin.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        // Base handling runs first; the request then uses the same callback so its response
        // reaches the base list logic.
        super.onRequestBegin(callback);
        new LabListRequest(tag, getPaginator()).send(callback);
    }

    @Override
    protected BaseListAdapter<Laboratory> createAdapter() {
        adapter = new LaboratoryAdapter(context);
        return adapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> view, View itemView, int position, long id) {
        // The tapped Laboratory is read by position and its uid is handed to the home page under
        // "check_uid".
        Laboratory profile = (Laboratory) view.getItemAtPosition(position);
        Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid", profile.getUid());
        startActivity(intent);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
