/*
 * Lists AmountEntity records for the date given in the date extra, ten per page, on top of
 * RefreshListActivity. Each load goes through onRequestBegin, which sends a ServerLogRequest built
 * from the paginator and that date to the callback it receives.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.adapter.AmountAdapter;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.entity.AmountEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.ServerLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class ServiceDetailActivity extends RefreshListActivity<AmountEntity> implements TopNavigationBar.OnLeftBtnClickListener {
	private final static String TAG = ServiceDetailActivity.class.getSimpleName();
	private String dateParam = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amount);
		// Becomes null when the extra is absent, replacing the "" default.
		dateParam = getIntent().getStringExtra("date");

		TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setLeftBtnOnClickedListener(this);
		topBar.setTitle(getString(R.string.service_detail));

		initRefreshList(R.id.amount_lv);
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
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<AmountEntity>> listener) {
		// Returns null; this screen's data is fetched in onRequestBegin instead.
		return null;
	}

	@Override
	protected BaseListAdapter<AmountEntity> createAdapter() {
		return new AmountAdapter(this);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback responseCallback) {
		// The base step runs first, then the log request for the current page and date.
		super.onRequestBegin(responseCallback);
		new ServerLogRequest(TAG, getPaginator(), dateParam).send(responseCallback);
	}
}
