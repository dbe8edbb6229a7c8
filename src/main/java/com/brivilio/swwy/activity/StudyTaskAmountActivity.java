/*
 * Lists study task amounts for the date that StatisticsActivity passes under "date", as a paged,
 * refreshable list. RefreshListActivity drives the paging. Each time it begins a request,
 * onRequestBegin sends a StudyTaskLogRequest with the base class's paginator and that date, and
 * the rows are shown through AmountAdapter2.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.AmountAdapter2;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.AmountEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.StudyTaskLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class StudyTaskAmountActivity extends RefreshListActivity<AmountEntity> implements TopNavigationBar.OnLeftBtnClickListener {

	private static final String TAG = StudyTaskAmountActivity.class.getSimpleName();
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amount);
		// Must be set before any page request, since onRequestBegin sends it with each one.
		date = getIntent().getStringExtra("date");

		TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);
		navigationBar.setTitle(getString(R.string.study_task_amount_detail));
		initRefreshList(R.id.amount_lv);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected int getPageSize() {
		// Page size reported to the base class: ten entries per page.
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<AmountEntity>> listener) {
		return null;
	}

	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
		// The base step runs first. The page request then goes out with the callback the base
		// class supplied, so results flow back into its list handling.
		super.onRequestBegin(callback);
		StudyTaskLogRequest request = new StudyTaskLogRequest(TAG, getPaginator(), date);
		request.send(callback);
	}

	@Override
	protected BaseListAdapter<AmountEntity> createAdapter() {
		return new AmountAdapter2(this);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
