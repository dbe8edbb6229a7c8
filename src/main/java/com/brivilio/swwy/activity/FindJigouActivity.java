/*
 * Searches members by the keyword typed in the search field and pages the results, ten at a time,
 * into a list shown by MemberCompanyAdapter. One page is requested in onCreate, and the search
 * button refreshes the list when the field is not empty. Every page request reads the field's
 * current text, so it always searches for what is typed now. Tapping a result opens
 * JigouServiceInfoActivity with that entry's agencyId.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MemberCompanyAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.UserProfile;
import com.brivilio.swwy.network.ApiRequest.ResponseCallback;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest.Listener;
import com.brivilio.swwy.request.MemberSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener;

public class FindJigouActivity extends RefreshListActivity<UserProfile> implements OnLeftBtnClickListener {
	private static final String TAG = FindJigouActivity.class.getSimpleName();
	private TopNavigationBar topNavBar;
	private EditText searchEdit;
	private Button searchBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_jigou);
		
		searchEdit = (EditText) findViewById(R.id.searchET);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = searchEdit.getText().toString();
				// Only an exactly empty string is skipped; text is not trimmed, so a field of
				// spaces still triggers a refresh.
				if (!content.equals("")) {
					refresh();
				}
			}
		});
		
		topNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavBar.setLeftBtnOnClickedListener(this);
		
		initRefreshList(R.id.listView);
		// The first load runs right after the list is set up, using whatever the field holds at
		// creation as the key.
		super.requestPage();
	}
	
	/**
	 * Only delegates to the base class.
	 */
	@Override
	protected void requestPage() {
		super.requestPage();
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
	protected PostRequest createRequest(Listener<PagedList<UserProfile>> listener) {
		
		return null;
	}
	
	@Override
	protected void onRequestBegin(ResponseCallback callback) {
		super.onRequestBegin(callback);
		
		// Read on every page request rather than stored at search time, so editing the field
		// without pressing search changes the key used for later pages.
		String key = searchEdit.getText().toString();
		new MemberSearchRequest(TAG, getPaginator(), key).send(callback);
	}

	@Override
	protected BaseListAdapter<UserProfile> createAdapter() {
		
		return new MemberCompanyAdapter(this);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is cast to UserProfile, and only its agencyId is passed on under the "agencyId"
		// extra.
		UserProfile profile = (UserProfile) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, JigouServiceInfoActivity.class);
		intent.putExtra("agencyId", profile.agencyId);
		startActivity(intent);
	}
}
