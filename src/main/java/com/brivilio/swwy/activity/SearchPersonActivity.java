/*
 * Searches staff by keyword and returns the selected people to the caller. A non-empty keyword
 * sends one StaffSearchRequest, and its result replaces the whole list, with no paging. The right
 * top-bar button puts ids, parent ids, names and user names on the result with RESULT_OK.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.PersonListAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PersonEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.StaffSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

/**
 * 搜索员工
 */
public class SearchPersonActivity extends BaseActivity implements
		TopNavigationBar.OnLeftBtnClickListener, 
		TopNavigationBar.OnRightBtnClickedListener 
		{
	public static final int REQUEST_SINGLE = 1;
	public static final int REQUEST_MULTI = 2;
 
	private static final String TAG = SearchPersonActivity.class
			.getSimpleName();

	private RequestQueue volleyQueue;

	private PersonListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_person);

		volleyQueue = Volley.newRequestQueue(this);
  
		TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setTitle(getString(R.string.select_receive_person));
		topBar.setLeftBtnOnClickedListener(this);
		topBar.setRightBtnOnClickedListener(this);

		ListView resultLV = (ListView) findViewById(R.id.search_result_lv);
		adapter = new PersonListAdapter(this);
		 
		resultLV.setAdapter(adapter);

		final EditText keywordEdit = (EditText) findViewById(R.id.search_content_edt);
		findViewById(R.id.search_imbtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The keyword is not trimmed, so spaces alone still start a search. An
						// empty box is ignored without a toast.
						String keyword = keywordEdit.getText().toString();
						if (!TextUtils.isEmpty(keyword)) {
							search(keyword);
						}
					}
				});

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops pending requests tagged with TAG from this activity's queue when the screen is
		// left.
		volleyQueue.cancelAll(TAG);
	}

	@Override
	protected void onDestroy() {
		volleyQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		this.finish();
	}

	@Override
	public void onRightBtnClicked() {

		String ids = adapter.getSelectedIds();
		// With no selection, a toast is shown and the screen stays open.
		if (TextUtils.isEmpty(ids)) {
			showToast(R.string.notice_please_select_person, false);
		} else {
			String names = adapter.getSelectedNames();
			String userNames = adapter.getSelectedUserNames();
			String parent_ids = adapter.getSelectedParentIds();
			Intent intent = new Intent();
			intent.putExtra("ids", ids);
			intent.putExtra("parent_ids", parent_ids);
			intent.putExtra("names", names);
			intent.putExtra("userNames", userNames);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 搜索
	 */
	private void search(String keyword) {

		requestSearch(keyword);
	}

	/**
	 * 请求搜索
	 */
	private void requestSearch(String keyword) {
		// The progress indicator is hidden on both success and failure. A failure leaves the
		// previous list in place and shows the error text.
		showProgress();
		new StaffSearchRequest(TAG, keyword)
		.send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object data) { 
				@SuppressWarnings("unchecked")
				PagedList<PersonEntity> result=(PagedList<PersonEntity>) data;
				handleResult(result);
			}
			private void handleResult(PagedList<PersonEntity> result){
			    hideProgress();
				// Cleared first so that each new search replaces the earlier results.
				adapter.clear();
				adapter.addAll(result.getList());
			}
			@Override
			public void onFailure(String reerorMsg) {
				hideProgress();
				showToast(reerorMsg, true);
			}
		});
	}
	
	
}
