/*
 * Pages expense log entries for the date given in the "date" extra, ten per page, shown by
 * StatisticsInfoAdapter under a fixed title. createRequest returns null; each page is fetched in
 * onRequestBegin with a PayOutLogRequest built from the paginator and the date. Item clicks do
 * nothing.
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
import com.brivilio.swwy.network.ApiRequest.ResponseCallback;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest.Listener;
import com.brivilio.swwy.request.PayOutLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener;

public class ExpenseDetailActivity extends RefreshListActivity<BillEntity> 
		implements OnLeftBtnClickListener {
	private static final String TAG = ExpenseDetailActivity.class.getSimpleName();
	private String date = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_bill_list);
		
		TopNavigationBar nav = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		nav.setLeftBtnOnClickedListener(this);
		nav.setTitle("支出详情");
		
		// Read before initRefreshList, so it is already set whenever onRequestBegin builds a
		// request; it is null if the extra is absent.
		date = getIntent().getStringExtra("date");
		
		initRefreshList(R.id.statistics_bill_lv);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(Listener<PagedList<BillEntity>> listener) {
		return null;
	}
	
	@Override
	protected void onRequestBegin(ResponseCallback callback) {
		super.onRequestBegin(callback);
		// The date is sent as stored, including a null value.
		new PayOutLogRequest(TAG, getPaginator(), date).send(callback);
	}

	@Override
	protected BaseListAdapter<BillEntity> createAdapter() {
		return new StatisticsInfoAdapter(this, true);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {} 
}
