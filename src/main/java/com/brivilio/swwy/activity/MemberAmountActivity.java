/*
 * Shows a paged list of member amount records for the date passed in the "date" extra, ten per
 * page, through the RefreshListActivity base. Each page load is sent from onRequestBegin as a
 * MemberLogRequest carrying the paginator and that date. Rows are drawn by AmountAdapter.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.AmountAdapter;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.AmountEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class MemberAmountActivity extends RefreshListActivity<AmountEntity> implements TopNavigationBar.OnLeftBtnClickListener {

	private static final String LOG_TAG = MemberAmountActivity.class.getSimpleName();

	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amount);
		// getStringExtra gives null when the extra is absent, replacing the empty default; the
		// value goes unchanged into every request.
		date = getIntent().getStringExtra("date");

		TopNavigationBar homeTopNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		homeTopNavBar.setLeftBtnOnClickedListener(this);
		homeTopNavBar.setTitle(getString(R.string.member_amount_detail));

		initRefreshList(R.id.amount_lv);
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<AmountEntity>> responseListener) {
		return null;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
		// The base hook runs first, then a request for the paginator's current page is sent with
		// the given callback.
		super.onRequestBegin(callback);
		MemberLogRequest request = new MemberLogRequest(LOG_TAG, getPaginator(), date);
		request.send(callback);
	}

	@Override
	protected BaseListAdapter<AmountEntity> createAdapter() {
		return new AmountAdapter(this);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

}
