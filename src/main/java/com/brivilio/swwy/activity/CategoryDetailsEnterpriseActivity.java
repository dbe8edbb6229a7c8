/*
 * Shows a paged list of enterprises, ten per page, under a fixed title, and opens an enterprise's
 * home page when a row is tapped. RefreshListActivity drives loading: this class supplies the page
 * size, an EnterpriseAdapter for the rows, and, in onRequestBegin, an EnterpriseListRequest built
 * from the base class's paginator and sent with the callback the base class passes in.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.EnterpriseAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.EnterpriseListRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class CategoryDetailsEnterpriseActivity extends RefreshListActivity<Enterprise> implements TopNavigationBar.OnLeftBtnClickListener {
    private static final String tag = CategoryDetailsEnterpriseActivity.class.getSimpleName();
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
        navigationBar.setTitle("企业");
        navigationBar.setLeftBtnOnClickedListener(this);
        // Runs after setContentView so the list view can be found.
        initRefreshList(R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(final BaseRequest.Listener<PagedList<Enterprise>> listener) {
        // Returns null; each page is requested in onRequestBegin.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        // Base handling runs before the request is sent, and the shared callback routes the
        // response back to the base list logic.
        super.onRequestBegin(callback);
        new EnterpriseListRequest(tag, getPaginator()).send(callback);
    }

    @Override
    protected BaseListAdapter<Enterprise> createAdapter() {
        adapter = new EnterpriseAdapter(context);
        return adapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> view, View itemView, int position, long id) {
        // The tapped Enterprise is read by position, and its uid goes to
        // HomePageEnterPriceActivity under "check_uid".
        Enterprise profile = (Enterprise) view.getItemAtPosition(position);
        Intent intent = new Intent(context, HomePageEnterPriceActivity.class);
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
