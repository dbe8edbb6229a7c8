/*
 * Displays laboratory search results in a refreshable list of ten per page. The "keywords" intent
 * extra sets the keywords field and the search box text. onRequestBegin sends the field with the
 * base paginator through LabSearchRequest, and onSearch overwrites it before refresh().
 * EventCenter observation runs from initViews to onDestroy, and event type 22 closes the screen.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.LaboratoryAdapter;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.LabSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class SearchDetailsLaboratoryActivity extends RefreshListActivity<Laboratory> implements
        TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.OnLeftBtnClickListener,
        TopNavigationBar.SearchListener, Observer{
    private static final String TAG = SearchDetailsLaboratoryActivity.class.getSimpleName();
    private TopNavigationBar navBar;
    private TextView titleView;
    private BaseListAdapter adapter;
    private String keywords = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);
        initViews();
    }

    /**
     * Relies on the intent having extras, as getExtras() is unchecked; the refresh list is set up
     * only after keywords and the bar listeners.
     */
    private void initViews() {
        EventCenter.getInstance().addObserver(this);
        Bundle bundle = getIntent().getExtras();
        // A missing extra falls back to an empty string, so keywords stays non-null.
        keywords = bundle.getString("keywords", "");
        navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        titleView = (TextView) findViewById(R.id.title_notify);
        titleView.setText("实验室");
        navBar.setLeftBtnOnClickedListener(this);
        navBar.setCancelBtnClickedListener(this);
        navBar.setSearchBtnOnClickedListener(this);
        navBar.setNotifyText("请输入关键字...");
        navBar.setEditText(keywords);
        initRefreshList(R.id.listView);

    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Laboratory>> listener) {
        // The search request is sent directly in onRequestBegin.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        super.onRequestBegin(callback);
        new LabSearchRequest(TAG,getPaginator(),keywords).send(callback);
    }

    @Override
    protected BaseListAdapter<Laboratory> createAdapter() {
        adapter=new LaboratoryAdapter(context);
        return adapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        Laboratory laboratory = (Laboratory) parent.getItemAtPosition(position);
        Intent intent = new Intent(context,HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid",laboratory.getUid());
        startActivity(intent);
    }

    @Override
    public void onSearch(String keywords) {
        this.keywords = keywords;
        refresh();
    }

    @Override
    public void onCancelBtnClick() {
        EventCenter.getInstance().notifySearchClosed();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        int eventType = uiState.getEventType();
        if (eventType == 22) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
