/*
 * Lists UserProfile rows page by page through RefreshListActivity, ten per page, shown by
 * MemberCompanyAdapter. Each fetch is sent from onRequestBegin as a MemberListRequest built with
 * the current paginator. Tapping a row opens MemberInfoQiyeActivity for that row's agency, and a
 * button opens FindJigouActivity.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MemberCompanyAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.UserProfile;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberListRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class MemberManagerCompanyActivity extends RefreshListActivity<UserProfile> implements TopNavigationBar.OnLeftBtnClickListener {
		
	// 日志TAG
	private static final String TAG = MemberManagerCompanyActivity.class.getSimpleName();
	
	// 导航条
	private TopNavigationBar navigationBar;
	
	private Button findJigouButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_manager_qiye);

		navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		findJigouButton = (Button) findViewById(R.id.findJigouBtn);
		bindListeners();

		// Runs after setContentView because it is given a view id from that layout.
		initRefreshList(R.id.listView);
	}
	
	private void bindListeners() { 
		navigationBar.setLeftBtnOnClickedListener(this);
		findJigouButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberManagerCompanyActivity.this, FindJigouActivity.class);			
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onLeftBtnClicked() {
		finish();
	}
	
	@Override
	protected int getPageSize() {
		return 10;//每页记录条数
	}
	
	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<UserProfile>> listener) {
		// Returns null; fetching is done in onRequestBegin instead, which sends its own request
		// with the callback it receives.
		return null;
	}
	
	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback responseCallback) {
		super.onRequestBegin(responseCallback);
		
		// Runs after the base class's begin step; the request carries TAG and the current
		// paginator and reports to responseCallback.
		new MemberListRequest(TAG, getPaginator()).send(responseCallback);
	}
	
	@Override
	protected BaseListAdapter<UserProfile> createAdapter() {
		return new MemberCompanyAdapter(this);
	}
	
	@Override
	protected void handleItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		
		// The row's UserProfile supplies the agencyId that MemberInfoQiyeActivity reads from its
		// "agencyId" extra; without it that screen returns before building its layout.
		UserProfile userProfile = (UserProfile)parent.getItemAtPosition(position);
		
		Intent intent = new Intent(this,
				MemberInfoQiyeActivity.class);
		intent.putExtra("agencyId", userProfile.agencyId);
		startActivity(intent);
	}
	
}
