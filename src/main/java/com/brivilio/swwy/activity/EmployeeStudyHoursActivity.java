/*
 * Pages study-hours log entries for the date passed in the "date" extra, ten per page, into a list
 * shown by StudyHoursAdapter. createRequest returns null; each page is loaded in onRequestBegin by
 * sending a StudyHoursLogRequest built from the paginator and the date.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.StudyHoursAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.StudyHoursItem;
import com.brivilio.swwy.network.ApiRequest.ResponseCallback;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest.Listener;
import com.brivilio.swwy.request.StudyHoursLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener;

public class EmployeeStudyHoursActivity extends RefreshListActivity<StudyHoursItem> implements OnLeftBtnClickListener {
	private static final String TAG = EmployeeStudyHoursActivity.class.getSimpleName();
	private String date = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amount);
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		date = intent.getStringExtra("date");
		
		TopNavigationBar nav = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		nav.setLeftBtnOnClickedListener(this);
		nav.setTitle(getString(R.string.study_hours));
		// Called after setContentView because it looks up R.id.amount_lv in that layout.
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
	protected PostRequest createRequest(Listener<PagedList<StudyHoursItem>> listener) {
		
		return null;
	}
	
	@Override
	protected void onRequestBegin(ResponseCallback callback) {
		super.onRequestBegin(callback);
		
		// A new request is built for each page so it carries the paginator's current state.
		new StudyHoursLogRequest(TAG, getPaginator(), date).send(callback);
	}

	@Override
	protected BaseListAdapter<StudyHoursItem> createAdapter() {
		
		return new StudyHoursAdapter(this);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
