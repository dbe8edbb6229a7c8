/*
 * Lets the user search members by keyword, pick some from a paged list, and return the picks to
 * the caller. The search button trims the keyword, resets the paginator and replaces the list with
 * the first page of results. Later page loads go through onRequestBegin with the base class's
 * callback. The right top-bar button returns the selected ids, names and parent ids with
 * RESULT_OK.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.PersonSelectAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.entity.PagedList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberSearchByTypeRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.List;

/**
 * 选择接收消息的成员
 */
public class SearchMemberActivity extends RefreshListActivity<MemberEntity>
		implements  TopNavigationBar.OnLeftBtnClickListener , TopNavigationBar.OnRightBtnClickedListener {
	private static final String TAG = SearchMemberActivity.class
			.getSimpleName();

	private RequestQueue volleyQueue;

	/**
	 * Created in onCreate before initRefreshList, since createAdapter hands back this field.
	 */
	private PersonSelectAdapter adapter;
	private EditText keywordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_member);

		volleyQueue = Volley.newRequestQueue(this);

		TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setTitle(getString(R.string.select_receive_member));
		topBar.setLeftBtnOnClickedListener(this);
		topBar.setRightBtnOnClickedListener(this);
		adapter=new PersonSelectAdapter(this);
		keywordEdit = (EditText) findViewById(R.id.search_content_edt);
		
    	initRefreshList(R.id.search_result_lv);
		
		findViewById(R.id.search_imbtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String keyword = keywordEdit.getText().toString().trim();
						if (TextUtils.isEmpty(keyword)) {
							showToast(R.string.notice_search_key_is_null, false);
						} else {
							search(keyword);
						}
					}
				});

	}

	@Override
	protected int getPageSize() {
		// Page size reported to the base class for its paging.
		return 10;
	}
	
	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<MemberEntity>> listener) {
		return null;
	}
	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
		super.onRequestBegin(callback);
		// Sends the raw, untrimmed box text with the shared paginator. Later pages therefore
		// follow whatever keyword is in the box now, not the one last searched.
		new MemberSearchByTypeRequest(TAG, keywordEdit.getText().toString(),getPaginator()).send(callback);
	}
	
	@Override
	protected BaseListAdapter<MemberEntity> createAdapter() {
		return adapter;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	private void search(String keyword) {
		showProgress();
		// The paginator is reset before the request so the search starts from the first page. The
		// result then replaces the list rather than adding to it.
		getPaginator().reset();
		new MemberSearchByTypeRequest(TAG, keyword,getPaginator()).send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object data) {
				@SuppressWarnings("unchecked")
				PagedList<MemberEntity> result=(PagedList<MemberEntity>) data;
				handleResult(result);
			}
			private void handleResult(PagedList<MemberEntity> result){
			    hideProgress();
			    adapter.clear();
			    List<MemberEntity> list=result.getList();
			    adapter.addAll(list);
			}
			@Override
			public void onFailure(String reerorMsg) {
				hideProgress();
				showToast(reerorMsg, true);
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

		// With no selected member, a toast is shown and the screen stays open.
		String ids = adapter.getSelectedIds();
		if (TextUtils.isEmpty(ids)) {
			showToast(R.string.notice_please_select_member, false);
		} else {

			String names = adapter.getSelectedNames();
			// The parent_ids extra is filled from the adapter's placeholder values.
			String parent_ids = adapter.getSelectedPlaceholders();
			Intent intent = new Intent();
			intent.putExtra("ids", ids);
			intent.putExtra("names", names);
			intent.putExtra("parent_ids", parent_ids);
			setResult(RESULT_OK, intent);
			finish();
		}
	
	
	
	}
}
