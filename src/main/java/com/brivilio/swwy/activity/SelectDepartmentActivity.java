/*
 * Shows a department tree as a flat, expandable list and returns the chosen departments. The
 * "data" extra picks the source: 1 loads departments with DeptRequest, and any other value loads
 * service grades with GradeRequest. Both results feed showDepartments, which starts with the first
 * level only. Tapping a node with children either inserts its direct children just below it or
 * removes every deeper row beneath it, using the level numbers in the flat list. The right top-bar
 * button returns ids, parent ids, names and a pager value that matches the mode.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.DepartmentSelectAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentTree;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.DeptRequest;
import com.brivilio.swwy.request.GradeRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TopNavigationBar.OnLeftBtnClickListener,
		TopNavigationBar.OnRightBtnClickedListener {
	public static final int REQUEST_SINGLE = 1;
	public static final int REQUEST_MULTI = 2;

	private static final String TAG = SelectDepartmentActivity.class
			.getSimpleName();

	private RequestQueue volleyQueue;

	private DepartmentSelectAdapter adapter;

	/**
	 * Tree from the last successful load. expandChildren reads each child level from it.
	 */
	private DepartmentTree departmentData;

	/**
	 * 1 means departments and any other value means service grades. It is also sent back as pager
	 * 1 or 2.
	 */
	private int mode;
	/**
	 * Previously chosen departments, passed in under "list" and handed to each new adapter.
	 */
	private ArrayList<DepartmentEntity> selectedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_department);

		TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setLeftBtnOnClickedListener(this);
		topBar.setRightBtnOnClickedListener(this);

		selectedList = (ArrayList<DepartmentEntity>) this.getIntent()
				.getExtras().get("list");
		mode = this.getIntent().getIntExtra("data", 0);
		if (mode == 1) {
			topBar.setTitle(getString(R.string.select_receive_department));
			loadDepartments();
		} else {
			topBar.setTitle(getString(R.string.select_receiver_by_service));
			loadServiceDepartments();
		}
	}

	@Override
	protected void onDestroy() {
		// volleyQueue is created by whichever load method onCreate called, so it is already set
		// here.
		volleyQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		this.finish();
	}

	@Override
	public void onRightBtnClicked() {

		// The adapter is null until a load succeeds, so the button does nothing before the list
		// appears. An empty selection also returns nothing, and shows no toast.
		if (adapter == null) {
			return;
		}
		String ids = adapter.getSelectedIds();
		String names = adapter.getSelectedNames();
		String parent_ids = adapter.getSelectedParentIds();
		if (!TextUtils.isEmpty(ids)) {
			Intent intent = new Intent();
			if (mode == 1) {
				intent.putExtra("pager", 1);
			} else {
				intent.putExtra("pager", 2);
			}

			intent.putExtra("ids", ids);
			intent.putExtra("parent_ids", parent_ids);
			intent.putExtra("names", names);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows without children ignore the tap. Positions index the adapter's own item list, which
		// is edited in place before notifyDataSetChanged.
		AccountInfo info = (AccountInfo) parent.getItemAtPosition(position);
		if (info.isHasChildren()) {
			int level = info.getLevel();
			ArrayList<AccountInfo> itemList = (ArrayList<AccountInfo>) adapter.getItemList();
			Logger.debug("index = " + itemList.indexOf(info) + ", position = "
					+ position);
			if (info.isExpanded()) {
				info.setExpanded(false);
				collapseChildren(itemList, position, level);

			} else {
				info.setExpanded(true);
				expandChildren(itemList, position, info.getId(), level);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 按服务加载列表
	 */
	private void loadServiceDepartments() {

		showProgress();
		// Each load method creates the queue that onDestroy later stops.
		volleyQueue = Volley.newRequestQueue(this);
		
		new GradeRequest(TAG)
		.send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object data) { 
				DepartmentTree result=(DepartmentTree) data;
				handleResult(result);
			}
			private void handleResult(DepartmentTree result){
			    hideProgress();
				departmentData = result;
				showDepartments(departmentData);
			}
			@Override
			public void onFailure(String reerorMsg) {
				hideProgress();
				showToast(reerorMsg, true);
			}
		});
		
		
	}

	/**
	 * 加载科室列表
	 */
	private void loadDepartments() {
		showProgress();
		volleyQueue = Volley.newRequestQueue(this);
		
		new DeptRequest(TAG)
		.send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object data) { 
				DepartmentTree result=(DepartmentTree) data;
				handleResult(result);
			}
			private void handleResult(DepartmentTree result){
			    hideProgress();
				departmentData = result;
				showDepartments(departmentData);
			}
			@Override
			public void onFailure(String reerorMsg) {
				hideProgress();
				showToast(reerorMsg, true);
			}
		});
	}

	/**
	 * 显示科室列表
	 */
	private void showDepartments(DepartmentTree departmentTree) {
		ListView departmentLV = (ListView) findViewById(R.id.department_lv);
		adapter = new DepartmentSelectAdapter(this, departmentTree,
				selectedList);

		departmentLV.setAdapter(adapter);
		departmentLV.setOnItemClickListener(this);

		// Only first-level nodes are shown at first. Deeper levels appear as their parents are
		// expanded.
		List firstLevelDepartments = (List) departmentTree
				.getFirstLevelData();
		adapter.setItems(firstLevelDepartments);
	}

	/**
	 * 折叠子项目
	 */
	private void collapseChildren(ArrayList<AccountInfo> itemList,
			int position, int parentLevel) {

		// Rows are collected first and removed afterwards, so the list does not change while it is
		// being scanned.
		ArrayList<AccountInfo> removeList = new ArrayList<AccountInfo>();

		int start = position + 1;
		int count = itemList.size();
		// Removes the run of rows after the parent that sit at a deeper level, and stops at the
		// first row at the parent's level or higher. For example, with rows A(0), B(1), C(2),
		// D(1), collapsing B at position 1 removes C and stops at D.
		for (int i = start; i < count; i++) {
			AccountInfo info = itemList.get(i);

			if (info.getLevel() <= parentLevel) {
				break;
			}

			if (info.isExpanded()) {
				// Descendants are marked collapsed as well. Expanding the parent again then shows
				// only its direct children, which matches what expandChildren inserts.
				info.setExpanded(false);
			}

			removeList.add(info);
		}

		itemList.removeAll(removeList);
	}

	/**
	 * 显示子项目
	 */
	private void expandChildren(ArrayList<AccountInfo> itemList, int position,
			int parentId, int parentLevel) {
		Logger.debug("parentId = " + parentId + ", position = " + position);

		ArrayList<AccountInfo> levelList = departmentData
				.getData(parentLevel + 1);
		int count = levelList.size();
		// Offset from the parent row. Matching children are inserted in the order they appear at
		// the next level: a parent at position 3 with children X and Y puts X at 4 and Y at 5.
		int addCount = 1;
		for (int i = 0; i < count; i++) {
			AccountInfo info = levelList.get(i);
			if (info.getParentId() == parentId) {
				itemList.add(position + addCount, info);
				addCount++;
			}
		}
	}
}
