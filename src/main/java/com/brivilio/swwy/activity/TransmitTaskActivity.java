/*
 * Forwards a common or SOP task to chosen departments and members. onCreate registers with
 * EventCenter, creates a private Volley queue and requests the task detail. Only when that detail
 * arrives does showTaskInfo bind the views, wire the buttons, load up to three SOP courses and set
 * up the two grids. Tapping the target box opens SelectTrainTaskObjectActivity for a result, which
 * is merged into selectedDepartments and selectedMembers with duplicates skipped. Grid delete
 * callbacks and EventCenter cancel events remove entries from those lists. Publishing sends
 * comma-joined IDs; on success it notifies EventCenter and finishes, and onDestroy unregisters the
 * observer and cancels every queued request.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.adapter.DepartmentAdapter2;
import com.brivilio.swwy.adapter.MemberAdapter;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentNode;
import com.brivilio.swwy.entity.MemberEntity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberTaskDetailRequest;
import com.brivilio.swwy.request.SendMemberTaskRequest;
import com.brivilio.swwy.request.SopCourseRequest;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.MyGridView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发常规课程或SOP课程
 *
 */
public class TransmitTaskActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener,
		Observer {

	/**
	 * Also passed to the request helpers along with the context.
	 */
	private static final String TAG = TransmitTaskActivity.class.getSimpleName();
	/**
	 * Matched in onActivityResult to recognise the department/member picker's result.
	 */
	private static final int REQUEST_SELECT_OBJECT = 10;

	private View sopVideosBox, sopVideoBox1, sopVideoBox2, sopVideoBox3, sopVideoBoxMore;
	private TextView sopVideoLabel1, sopVideoRateLabel1;
	private TextView sopVideoLabel2, sopVideoRateLabel2;
	private TextView sopVideoLabel3, sopVideoRateLabel3;

	private TextView departmentCountText, memberCountText;// 已选择部门和人员的数量

	/**
	 * These two lists are the single source for the grids, the count labels and the publish
	 * parameters; they start empty rather than null.
	 */
	private ArrayList<MemberEntity> selectedMembers = new ArrayList<MemberEntity>();
	private ArrayList<DepartmentEntity> selectedDepartments = new ArrayList<DepartmentEntity>();

	private InputMethodManager inputMethodManager;

	private MyGridView departmentGrid, memberGrid;
	private MemberAdapter memberAdapter;
	private DepartmentAdapter2 departmentAdapter;

	private RequestQueue requestQueue;
	/**
	 * True when a non-empty "sop_id" extra was passed; it picks the "sort" parameter and the code
	 * sent to notifyTaskPublished.
	 */
	private boolean isSop;
	private String taskId;
	private String sopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_transmit_task);

		// EventCenter is a singleton that holds this activity as an observer, so the matching
		// deleteObserver in onDestroy is required.
		EventCenter.getInstance().addObserver(this);

		// A per-activity queue lets onDestroy cancel and stop everything this screen started
		// without touching other requests.
		requestQueue = Volley.newRequestQueue(TransmitTaskActivity.this);

		loadTaskInfo();
	}

	@Override
	protected void onDestroy() {
		EventCenter.getInstance().deleteObserver(this);
		// The filter accepts every request, so all pending requests in this queue are cancelled
		// before the queue's threads are stopped.
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		requestQueue.stop();
		super.onDestroy();
	}

	private void loadTaskInfo() {
		// Both success and failure callbacks hide the progress indicator, so it cannot stay on
		// screen.
		showProgress();

		taskId = getIntent().getStringExtra("task_id");
		sopId = getIntent().getStringExtra("sop_id");
		// A null or empty "sop_id" means a common task.
		isSop = !TextUtils.isEmpty(sopId);

		MemberTaskDetailRequest mtdRequest = new MemberTaskDetailRequest(this, TAG);
		PostRequest request = mtdRequest.postRequest(new BaseRequest.Listener() {

			@Override
			public void onSucceed(Object result) {
				handleResponse((JSONObject) result);
			}

			@Override
			public void onFailed(String errorMessage) {
				hideProgress();
			}

			public void handleResponse(JSONObject jObj) {
				// Progress is hidden before parsing, so a JSON error is only logged and the
				// spinner still goes away.
				hideProgress();
				try {
					showTaskInfo(jObj);
				} catch (JSONException e) {
					Logger.e("task info request parse json error:" + e.getMessage());
				}
			}

		}, taskId, sopId);

		requestQueue.add(request);
	}

	/**
	 * Throws JSONException if "taskName", "name", "issueTime" or "note" is missing; fields set
	 * before the failing key stay filled.
	 */
	private void showTaskInfo(JSONObject jObj) throws JSONException {
		TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavigationBar.setLeftBtnOnClickedListener(this);

		TextView titleText = (TextView) findViewById(R.id.title_text);
		TextView videoTitleText = (TextView) findViewById(R.id.video_title_text);

		sopVideosBox = (View) findViewById(R.id.sopVideosBox);
		sopVideoBox1 = (View) findViewById(R.id.sopVideoBox1);
		sopVideoLabel1 = (TextView) findViewById(R.id.sopVideoLabel1);
		sopVideoRateLabel1 = (TextView) findViewById(R.id.sopVideoRateLabel1);

		sopVideoBox2 = (View) findViewById(R.id.sopVideoBox2);
		sopVideoLabel2 = (TextView) findViewById(R.id.sopVideoLabel2);
		sopVideoRateLabel2 = (TextView) findViewById(R.id.sopVideoRateLabel2);

		sopVideoBox3 = (View) findViewById(R.id.sopVideoBox3);
		sopVideoLabel3 = (TextView) findViewById(R.id.sopVideoLabel3);
		sopVideoRateLabel3 = (TextView) findViewById(R.id.sopVideoRateLabel3);

		sopVideoBoxMore = (View) findViewById(R.id.sopVideoBoxMore);

		// 已选择部门和人员的数量
		departmentCountText = (TextView) findViewById(R.id.tv_lable1);
		memberCountText = (TextView) findViewById(R.id.tv_lable2);

		departmentGrid = (MyGridView) findViewById(R.id.grid_depart);
		memberGrid = (MyGridView) findViewById(R.id.grid_member);

		TextView beginTimeText = (TextView) findViewById(R.id.beginTime_text);
		TextView endTimeText = (TextView) findViewById(R.id.endTime_text);
		TextView taskIntroText = (TextView) findViewById(R.id.task_intro_text);

		// 任务标题
		titleText.setText(jObj.getString("taskName"));
		// 视频标题
		videoTitleText.setText(jObj.getString("name"));
		// 开始时间
		beginTimeText.setText(DateUtils.format(jObj.getLong("issueTime"), "yyyy/MM/dd"));
		// "endTime" is optional; without it the end-time label keeps its layout text.
		if (jObj.has("endTime")) {
			// 结束时间
			endTimeText.setText(DateUtils.format(jObj.getLong("endTime"), "yyyy/MM/dd"));
		}
		// 任务说明
		taskIntroText.setText(jObj.getString("note"));

		// publishBtn
		findViewById(R.id.publishBtn).setOnClickListener(this);
		// Publishing and target selection are wired only here, so neither works until the task
		// detail has loaded.
		findViewById(R.id.HuiYuanObjBox).setOnClickListener(this);

		// Only SOP tasks fetch their course list.
		if (!TextUtils.isEmpty(sopId)) {
			loadSopVideos(sopId);
		}

		// The grids and their adapters are created here, after the detail response.
		initDepartmentGrid();
		initMemberGrid();
	}

	/**
	 * Fills three fixed course slots in response order and shows the "more" box only when more
	 * than three courses exist. Example: with two courses, slots 1 and 2 are shown and slot 3 and
	 * the "more" box are hidden.
	 */
	private void loadSopVideos(final String sopId) {
		showProgress();
		
		SopCourseRequest scRequest = new SopCourseRequest(this, TAG);
		PostRequest request = scRequest.postRequest(new BaseRequest.Listener() {

			@Override
			public void onSucceed(Object result) {
				handleResponse((JSONObject) result);
			}

			@Override
			public void onFailed(String errorMessage) {
				hideProgress();
			}

			public void handleResponse(JSONObject jObj) {
				hideProgress();
				try {
					// Without a "list" key, the SOP views keep their layout visibility.
					if (jObj.has("list")) {
						JSONArray arr = jObj.getJSONArray("list");
						int length = arr.length();
						if (length > 0) {
							sopVideosBox.setVisibility(View.VISIBLE);
							sopVideoBox1.setVisibility(View.VISIBLE);
							JSONObject tmp = arr.getJSONObject(0);
							sopVideoLabel1.setText(tmp.getString("courseName"));
							// Each course label's tag holds that course's courseId.
							sopVideoLabel1.setTag(tmp.getString("courseId"));
							sopVideoRateLabel1.setText(tmp.getString("pass_rate") + "%");
							// Slot 1's rate label also keeps the raw pass_rate string as its tag.
							sopVideoRateLabel1.setTag(tmp.getString("pass_rate"));
							if (length > 1) {
								sopVideoBox2.setVisibility(View.VISIBLE);
								JSONObject tmp2 = arr.getJSONObject(1);
								sopVideoLabel2.setText(tmp2.getString("courseName"));
								sopVideoLabel2.setTag(tmp2.getString("courseId"));
								sopVideoRateLabel2.setText(tmp2.getString("pass_rate") + "%");
								if (length > 2) {
									sopVideoBox3.setVisibility(View.VISIBLE);
									JSONObject tmp3 = arr.getJSONObject(2);
									sopVideoLabel3.setText(tmp3.getString("courseName"));
									sopVideoLabel3.setTag(tmp3.getString("courseId"));
									sopVideoRateLabel3.setText(tmp3.getString("pass_rate") + "%");
									if (length > 3) {
										// Reached only when length is 4 or more.
										sopVideoBoxMore.setVisibility(View.VISIBLE);
									} else {
										sopVideoBoxMore.setVisibility(View.GONE);
									}
								} else {
									sopVideoBox3.setVisibility(View.GONE);
									sopVideoBoxMore.setVisibility(View.GONE);
								}
							} else {
								sopVideoBox2.setVisibility(View.GONE);
								sopVideoBox3.setVisibility(View.GONE);
								sopVideoBoxMore.setVisibility(View.GONE);
							}
						} else {
							// An empty list hides the whole SOP block and every slot.
							sopVideosBox.setVisibility(View.GONE);
							sopVideoBox1.setVisibility(View.GONE);
							sopVideoBox2.setVisibility(View.GONE);
							sopVideoBox3.setVisibility(View.GONE);
							sopVideoBoxMore.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					Logger.e("get sop video request parse json error:" + e.getMessage());
				}
			}

		}, sopId);

		requestQueue.add(request);
	}

	/**
	 * 左边按钮的监听事件
	 */
	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publishBtn:
			publishTask();
			break;
		case R.id.HuiYuanObjBox:
			Intent intent = new Intent(this,SelectTrainTaskObjectActivity.class);
			// The current department selection is sent under both "deps" and "department_data".
			intent.putExtra("is_select_transmit_task_obj",true);
			intent.putExtra("deps",selectedDepartments);
			intent.putParcelableArrayListExtra("department_data",selectedDepartments);
			startActivityForResult(intent,REQUEST_SELECT_OBJECT);
			break;
		default:
			break;
		}
	}

	/**
	 * 发布转发任务
	 */
	private void publishTask() {
		// Publishing needs at least one department or at least one member; either one is enough.
		if (selectedDepartments == null || selectedDepartments.size() == 0) {
			if (selectedMembers == null || selectedMembers.size() == 0) {
				showToast(getString(R.string.notice_please_select_department_or_person), false);
				return;
			}
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("sort", isSop ? "sop" : "common");

		// Joins IDs with commas without a trailing separator; for departments 3 and 7 the value is
		// "3,7", and with none an empty string is still sent.
		String deptIds = "";
		if (selectedDepartments != null) {
			for (DepartmentEntity obj : selectedDepartments) {
				if (!deptIds.equals("")) {
					deptIds += ",";
				}
				deptIds += obj.getDeptId();
			}
		}
		params.put("deptId", deptIds);

		String staffUids = "";
		if (selectedMembers != null) {
			for (MemberEntity obj : selectedMembers) {
				if (!staffUids.equals("")) {
					staffUids += ",";
				}
				staffUids += obj.getId();
			}
		}
		params.put("staffUid", staffUids);
		// The ID sent is the "task_id" extra, whether the task is common or SOP.
		params.put("memberTaskId", taskId);

		showProgress();

		new SendMemberTaskRequest(TAG, params).send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				hideProgress();
				Toast.makeText(TransmitTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
				// SOP tasks send event code 1 and common tasks send 2.
				if (isSop) {
					EventCenter.getInstance().notifyTaskPublished(1);
				} else {
					EventCenter.getInstance().notifyTaskPublished(2);
				}
				finish();
			}

			@Override
			public void onFailure(String msg) {
				hideProgress();
				showToast(msg, false);
			}
		});
	}

	/**
	 * 初始化部门的grid监听
	 */
	private void initDepartmentGrid() {
		ViewUtils.fitHeight(departmentGrid);
		ViewUtils.fitHeight((View) departmentCountText);
		departmentAdapter = new DepartmentAdapter2(context);
		departmentAdapter.setOnDeleteListener(new DepartmentAdapter2.OnDeleteListener() {
			@Override
			public void onDelete(int position) {
				removeDepartment(position);
			}
		});
		departmentGrid.setAdapter(departmentAdapter);
	}

	/**
	 * 初始化人员grid监听
	 */
	private void initMemberGrid() {
		ViewUtils.fitHeight(memberGrid);
		ViewUtils.fitHeight((View) memberCountText);
		memberAdapter = new MemberAdapter(context);
		memberAdapter.setOnDeleteListener(new MemberAdapter.OnDeleteListener() {
			@Override
			public void onDelete(int position) {
				removeMember(position);
			}
		});
		memberGrid.setAdapter(memberAdapter);
	}

	/**
	 * The position comes from the grid's delete callback and is used as an index into
	 * selectedDepartments. The count label is cleared when no department is left.
	 */
	private void removeDepartment(int position) {
		String msg;
		selectedDepartments.remove(position);
		if (selectedDepartments == null || selectedDepartments.size() == 0) {
			msg = "";
		} else {
			msg = "共选择了" + selectedDepartments.size() + "个部门";
		}
		departmentCountText.setText(msg);
	}

	private void removeMember(int position) {
		selectedMembers.remove(position);
		String msg;
		if (selectedMembers == null || selectedMembers.size() == 0) {
			msg = "";
		} else {
			msg = "共选择了" + selectedMembers.size() + "个人员";
		}
		memberCountText.setText(msg);
	}

	/**
	 * 影藏输入框的键盘显示
	 */
	private void toggleSoftInput() {
		// Toggles the keyboard only while the input method manager reports an active input.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive() == true) {
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 处理选择部门或人员界面的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加选择好的部门或人员
		if (resultCode == RESULT_OK) {
			// Other request codes and non-OK results are ignored.
			if(requestCode == REQUEST_SELECT_OBJECT) {
				Bundle bundle = data.getExtras();
				// A result intent with no extras returns here, leaving the current selection
				// unchanged.
				if(bundle == null) {
					return;
				}
				if(bundle.containsKey("departments")) {
					ArrayList<DepartmentEntity> deps = new ArrayList<>();
					// Unparcelled arrays come back as Parcelable[], so each element is cast on its
					// own instead of casting the whole array.
					Parcelable[] depArr = bundle.getParcelableArray("departments");
					for (Parcelable p : depArr) {
						deps.add((DepartmentEntity) p);
					}
					addDepartments(deps);
				}
				if(bundle.containsKey("members")) {
					ArrayList<MemberEntity> members = new ArrayList<>();
					Parcelable[] memberArr = bundle.getParcelableArray("members");
					for (Parcelable p : memberArr) {
						members.add((MemberEntity) p);
					}
					addMembers(members);
				}
			}
		}
	}
	
	/**
	 * Skips members already selected according to MemberEntity.equals, then refreshes the grid.
	 * The count label is updated only when the list is non-empty.
	 */
	private void addMembers(ArrayList<MemberEntity> members) {
		MemberEntity member;
		for (int i = 0; i < members.size(); i++) {
			member = members.get(i);
			if (!selectedMembers.contains(member)){
				selectedMembers.add(member);
			}
		}
		memberAdapter.updateMembers(selectedMembers);
		String msg;
		if (selectedMembers != null && selectedMembers.size() != 0) {
			msg = "共选择了" + selectedMembers.size() + "个人员";
			memberCountText.setText(msg);
		}
	}
	
	/**
	 * Duplicates are found by matching level, name and ID together, not by equals. Each accepted
	 * department is appended at once, so later items in the same batch are checked against it too.
	 * Example: with {level 1, "Sales", "5"} selected, an incoming batch of that same entry plus
	 * {2, "East", "9"} adds only the second. When nothing is selected yet, the whole batch is
	 * added without checking.
	 */
	private void addDepartments(ArrayList<DepartmentEntity> departments) {
		if(selectedDepartments.size() != 0) {
			for(int i = 0; i < departments.size(); i++) {
				DepartmentEntity newDepartment = departments.get(i);
				boolean isAdd = true;
				for (int j = 0; j < selectedDepartments.size(); j++) {
					DepartmentEntity selectedDepartment = selectedDepartments.get(j);
					int selectedDepartmentLevel = selectedDepartment.getLevel();
					String selectedDepartmentName = selectedDepartment.getDeptName();
					String selectedDepartmentId = selectedDepartment.getDeptId();
					if (newDepartment.getLevel() == selectedDepartmentLevel &&
							newDepartment.getDeptName().equals(selectedDepartmentName) &&
							newDepartment.getDeptId().equals(selectedDepartmentId)) {
						isAdd = false;
					}
				}
				Log.i("info", "isAdd:"+isAdd);
				if (isAdd) {
					selectedDepartments.add(newDepartment);
				}
			}
		} else {
			selectedDepartments.addAll(departments);
		}
		departmentAdapter.updateDepartments(selectedDepartments);
		String msg;
		if (selectedDepartments != null && selectedDepartments.size() != 0) {
			msg = "共选择了" + selectedDepartments.size() + "个部门";
			departmentCountText.setText(msg);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// EventCenter notifications reaching this observer are cast to UiState.
		UiState state = (UiState) data;

		switch (state.getEventType()) {
		// A matching department is found by level, ID and name, the same rule addDepartments uses
		// for duplicates.
		case 1:// 取消当前选中的部门
			Log.i("info", "============ACTION_CANCEL_CURRENT_ITEM===========");
			DepartmentNode department = state.getDepartmentNode();
			for (int i = 0; i < selectedDepartments.size(); i++ ) {
				DepartmentEntity entity = selectedDepartments.get(i);
				int level = entity.getLevel();
				String selectedDepartmentId = entity.getDeptId();
				String selectedDepartmentName = entity.getDeptName();
				if (department.getLevel() == level &&
						department.getId().equals(selectedDepartmentId) &&
						department.getText().equals(selectedDepartmentName)) {
					selectedDepartments.remove(entity);
				}
			}
			departmentAdapter.updateDepartments(selectedDepartments);
			String msg;
			// The count label is cleared when no department remains, as in removeDepartment.
			if (selectedDepartments == null || selectedDepartments.size() == 0) {
				msg = "";
			} else {
				msg = "共选择了" + selectedDepartments.size() + "个部门";
			}
			departmentCountText.setText(msg);
			break;

		default:
			break;
		}
	}
}
