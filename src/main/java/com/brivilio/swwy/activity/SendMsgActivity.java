/*
 * Composes and sends a message in plain, reply, forward or resend mode, chosen by intent extras
 * read in onCreate. Agency and enterprise users pick receivers through a popup that starts picker
 * activities. Each picker result comes back to onActivityResult, is split into DepartmentEntity
 * items and merged into departments, which the grid shows at most six at a time behind an expand
 * bar. The right top-bar button runs submit, which checks title and content and then posts a
 * MessageSendEntity on the Volley queue; on success EventCenter is notified and the screen closes.
 * The activity also observes EventCenter, so an event of type 2 removes matching entries from
 * departments.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.DepartmentAdapter2;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.MessageSendEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.RequestFactory;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.ReceiverPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * <pre>
 *     desc   :发送消息
 * </pre>
 */
public class SendMsgActivity extends BaseActivity implements View.OnClickListener
		, TopNavigationBar.OnLeftBtnClickListener, Observer, TopNavigationBar.OnRightBtnClickedListener {
	private static final String TAG = SendMsgActivity.class.getSimpleName();
	private EditText receiverEdit;
	private Button selectButton;
	private GridView gridView;
	private EditText titleEdit;
	private NormalEditView contentEdit;
	private DepartmentAdapter2 adapter;
	private ReceiverPopup selectPopup;
	private TopNavigationBar topBar;
	private Context activityContext;
	/**
	 * In reply mode the receiver uid comes from the to_uid extra and submit goes through sendReply
	 * instead of sendNewMessage.
	 */
	private boolean isReply;
	private boolean isSendAgain;   //是否是重新发送
	private boolean isForwarding;  //是否是转发消息
	private String linkId, fromName, receiverName;
	/**
	 * Filled by onActivityResult from picker results; in resend mode deptIds is instead loaded
	 * from the dept_id extra and sent as is.
	 */
	private String toUid, deptIds = "", gradeIds = "", userNames = "";     //已选部门，班级和人员
	private String receiverAccount;
	private RequestQueue requestQueue;  //volley网络请求对列
	private UserInfo userInfo;
	/**
	 * Request code of the last picker that returned data; when the selection is not mixed,
	 * sendNewMessage uses it to pick which single id kind to send, and 0 means no picker has
	 * returned yet.
	 */
	private int requestCode = 0;
	private RelativeLayout bottomLayout, receiverLayout;
	private ImageView bottomImage;
	private TextView bottomText;
	/**
	 * False means the grid holds only the first six entries; flipped by each tap on the bottom
	 * bar.
	 */
	private boolean isExpanded = false;

	/**
	 * Selected receivers in pick order. The grid always shows this list or a prefix of it, so a
	 * grid position indexes this list directly. Type 1 marks a department, type 2 a class, and any
	 * other type a person.
	 */
	ArrayList<DepartmentEntity> departments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with deleteObserver in onDestroy; without it the singleton would keep calling and
		// referencing a finished activity.
		EventCenter.getInstance().addObserver(this);
		setContentView(R.layout.activity_send_msg);
		activityContext = this;
		requestQueue = Volley.newRequestQueue(this);
		activityContext = this;
		topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setLeftBtnOnClickedListener(this);
		topBar.setRightBtnOnClickedListener(this);

		gridView = (GridView) findViewById(R.id.grid_view);
		titleEdit = (EditText) findViewById(R.id.title_item);
		contentEdit = (NormalEditView) findViewById(R.id.content_item);

		receiverLayout = (RelativeLayout) findViewById(R.id.rl_receiver);
		receiverEdit = (EditText) findViewById(R.id.receiver);
		selectButton = (Button) findViewById(R.id.select_btn);
		selectButton.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.ll_bottom);
		bottomText = (TextView) findViewById(R.id.btn_bottom);
		bottomImage = (ImageView) findViewById(R.id.image);
		// The bar is only visible after limitDepartments found more than six entries. A tap
		// switches between the full list (text shown) and the first six (image shown).
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isExpanded) {
					if (departments != null && departments.size() > 0) {
						adapter.updateDepartments(departments);
					}
					bottomText.setVisibility(View.VISIBLE);
					bottomImage.setVisibility(View.GONE);
				} else {
					if (departments != null && departments.size() > 0) {
						adapter.updateDepartments(firstSix(departments));
					}
					bottomImage.setVisibility(View.VISIBLE);
					bottomText.setVisibility(View.INVISIBLE);
				}
				isExpanded = !isExpanded ? true : false;
			}
		});

		userInfo = App.getInstance().getUserInfo();
		// Agency and enterprise users fill the grid through pickers; all others type a receiver
		// name, which sendNewMessage sends as the receiver name.
		if (userInfo.isAgency() || userInfo.isEnterprise()) {
			selectButton.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.VISIBLE);
			receiverEdit.setVisibility(View.GONE);
			adapter = new DepartmentAdapter2(this);
			adapter.setOnDeleteListener(new DepartmentAdapter2.OnDeleteListener() {
				@Override
				public void onDelete(int position) {
					// The position matches departments because the grid list is always departments
					// or its first six. Example: removing one of 7 entries leaves 6, so the bar
					// hides and all six are shown.
					departments.remove(position);
					if (departments.size() <= 6) {
						bottomLayout.setVisibility(View.GONE);
					}
					adapter.updateDepartments(limitDepartments(departments));
				}
			});
			gridView.setAdapter(adapter);
		} else {
			//直接输入接收人
			selectButton.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.GONE);
			receiverEdit.setVisibility(View.VISIBLE);
		}

		// Mode extras are applied in the order reply, forward, resend; reply and resend both
		// switch to the text field and set their own title, so the later one wins if both are set.
		isReply = getIntent().getBooleanExtra("is_reply", false);
		if (isReply) {
			selectButton.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.GONE);
			receiverEdit.setVisibility(View.VISIBLE);
			fromName = getIntent().getStringExtra("from_name");
			toUid = getIntent().getStringExtra("to_uid");
			linkId = getIntent().getStringExtra("link_id");
			receiverEdit.setText(fromName);
			topBar.setTitle(getString(R.string.title_reply_msg));
		}
		isForwarding = getIntent().getBooleanExtra("is_forwardding", false);
		// Forwarding only prefills title and content; receivers are chosen as for a new message.
		if (isForwarding) {
			topBar.setTitle(getString(R.string.title_forwarding));
			titleEdit.setText(getIntent().getStringExtra("send_title"));
			contentEdit.setEditContent(getIntent().getStringExtra("send_content"));
		}

		isSendAgain = getIntent().getBooleanExtra("is_send_again", false);
		if (isSendAgain) {
			selectButton.setVisibility(View.INVISIBLE);
			gridView.setVisibility(View.GONE);
			receiverEdit.setVisibility(View.VISIBLE);

			receiverName = getIntent().getStringExtra("receiver_name");
			receiverAccount = getIntent().getStringExtra("receiver_account");
			deptIds = getIntent().getStringExtra("dept_id");
			receiverEdit.setText(receiverName);
			topBar.setTitle(getString(R.string.title_send_msg_again));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops queued requests tagged with TAG, so their callbacks are not delivered to a stopped
		// screen.
		requestQueue.cancelAll(TAG);
	}

	@Override
	protected void onDestroy() {
		EventCenter.getInstance().deleteObserver(this);
		// Stops the queue created in onCreate, which belongs to this activity alone.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.select_btn:
				// popupwindow 显示下拉框
				showSelectMenu();
				break;
			default:
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without a result gives null data and leaves the selection untouched.
		// Otherwise the request code decides which id string is stored, then names, ids and
		// parent_ids are parsed with the pager extra as entity type, merged without duplicates and
		// shown through limitDepartments.
		if (data != null) {
			this.requestCode = requestCode;
			if (requestCode == 1008) {          //选择部门
				deptIds = data.getStringExtra("ids");
			} else if (requestCode == 1009) {   //搜索人员
				gradeIds = data.getStringExtra("ids");
				userNames = data.getStringExtra("userNames");
			} else if (requestCode == 1011) {   //选择班级
				gradeIds = data.getStringExtra("ids");
			} else if (requestCode == 1010) {   //搜索成员
				gradeIds = data.getStringExtra("ids");
			}
			//集合中数据
			String names = data.getStringExtra("names");     //部门/班级/联系人
			String ids = data.getStringExtra("ids");
			String parentId = data.getStringExtra("parent_ids");
			int type = data.getIntExtra("pager", 0);  //接到类型
			ArrayList<DepartmentEntity> arrayList = parseDepartments(type, names, parentId, ids);
			addDepartments(arrayList);
			adapter.updateDepartments(limitDepartments(departments));

		}
	}

	//限制显示一屏6个选项
	public ArrayList<DepartmentEntity> limitDepartments(ArrayList<DepartmentEntity> list) {
		// Example: 9 entries return the first six with the bar shown in its collapsed look
		// (image); 4 entries return the same list with the bar hidden.
		if (list.size() > 6) {
			ArrayList<DepartmentEntity> newList = firstSix(list);
			bottomLayout.setVisibility(View.VISIBLE);
			bottomText.setVisibility(View.INVISIBLE);
			bottomImage.setVisibility(View.VISIBLE);
			return newList;
		} else {
			bottomLayout.setVisibility(View.GONE);
			return list;
		}
	}


	//取前6位数据
	private ArrayList<DepartmentEntity> firstSix(ArrayList<DepartmentEntity> list) {
		ArrayList<DepartmentEntity> newList = new ArrayList<>();
		// Math.min keeps the loop inside lists shorter than six.
		for (int i = 0; i < Math.min(6, list.size()); i++) {
			newList.add(list.get(i));
		}
		return newList;
	}

	//点击发送按钮
	private void submit() {
		// The title is trimmed but the content is not. Checks stop at the first failure with a
		// toast, in this order: empty title, title outside 2 to 40 characters, empty content,
		// content outside 5 to 3000 characters; e.g. a 4-character content fails the last check.
		String title = titleEdit.getText().toString().trim();

		if (TextUtils.isEmpty(title)) {
			showToast("请输入标题", true);
			return;
		}

		if (title.length() < 2 || title.length() > 40) {
			showToast(R.string.notice_msg_title_length_is_between_2_and_40, false);
			return;
		}

		String content = contentEdit.getEditContent();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入发送内容", true);
			return;
		}

		if (content.length() < 5 || content.length() > 3000) {
			showToast(R.string.notice_msg_length_is_between_5_and_3000, false);
			return;
		}

		if (isReply) {
			sendReply(title, content);
		} else {
			sendNewMessage(title, content);
		}
	}


	//回复Message
	private void sendReply(String title, String content) {
		// A reply carries only the receiver uid from to_uid plus title and content, no department
		// or class ids.
		MessageSendEntity sendReplyEntity = new MessageSendEntity();
		sendReplyEntity.setReceiverUid(toUid);
		sendReplyEntity.setContent(content);
		sendReplyEntity.setTitle(title);
		showProgress();
		// Both outcomes hide the progress; only success notifies EventCenter and finishes, so
		// after a failure the text stays for another try.
		PostRequest request = RequestFactory.getRequest(this, TAG).postRequest(new BaseRequest.Listener() {
			@Override
			public void onSucceed(Object tip) {
				handleSuccess((String) tip);
			}

			@Override
			public void onFailed(String tip) {
				hideProgress();
				showToast(tip, true);
			}

			public void handleSuccess(String tip) {
				hideProgress();
				showToast(tip, true);
				//更新消息列表界面
				EventCenter.getInstance().notifySearchClosed();
				finish();
			}
		}, sendReplyEntity);
		requestQueue.add(request);
	}

	/**
	 * 发送新消息
	 */
	private void sendNewMessage(String title, String content) {
		MessageSendEntity sendEntity = new MessageSendEntity();
		// Personal and employee users send the typed name; a blank field leaves the receiver name
		// unset.
		if (userInfo.isPersonal() || userInfo.isEmployee()) {
			String deptName = receiverEdit.getText().toString().trim();
			if (deptName != null && !deptName.equals("")) {
				sendEntity.setReceiverName(deptName);    //发送名称 ，而不是deptId
			}
		} else {
			//收件人
			String mDepartmentIds = collectDeptIds();    //取出已添加的部门
			String mReceiverId = collectReceiverIds();   //取出已添加的人员，被选人员
			String mGradeIds = collectGradeIds();        //取出已添加的班级
			Log.i("info", "是否并发：" + isMixedSelection());
			Log.i("info", "mDepartmentIds：" + mDepartmentIds);
			Log.i("info", "mReceiverId：" + mReceiverId);
			// A mixed selection sends all three id strings, any of which may be empty. Otherwise
			// the last request code picks one: 1008 sends department ids, 1011 class ids, and
			// anything else (1009, 1010, or 0) receiver uids.
			if (isMixedSelection()) {
				//并发
				//取出已选的Id，deptId，和被选的人员（uid），班级
				sendEntity.setDeptId(mDepartmentIds);
				sendEntity.setReceiverUid(mReceiverId);
				sendEntity.setGradeId(mGradeIds);
			} else {
				if (requestCode == 1008) {
					sendEntity.setDeptId(mDepartmentIds);
				} else if (requestCode == 1011) {
					sendEntity.setGradeId(mGradeIds);
				} else {
					sendEntity.setReceiverUid(mReceiverId);
				}
			}
		}
		sendEntity.setTitle(title);
		sendEntity.setContent(content);
		// Runs after the receiver logic so resend values override it: the name is blanked and
		// department id and receiver uid come from the intent extras.
		if (isSendAgain) {
			sendEntity.setReceiverName("");
			sendEntity.setDeptId(deptIds);
			sendEntity.setReceiverUid(receiverAccount);
		}
		showProgress();  //显示进度
		PostRequest request = RequestFactory.getRequest(this, TAG).postRequest(new BaseRequest.Listener() {
			@Override
			public void onSucceed(Object tip) {
				handleSuccess((String) tip);
			}

			@Override
			public void onFailed(String tip) {
				hideProgress();
				showToast(tip, true);
			}

			public void handleSuccess(String tip) {
				hideProgress();
				showToast(tip, true);
				//更新消息列表界面
				EventCenter.getInstance().notifySearchClosed();
				finish();
			}
		}, sendEntity);
		requestQueue.add(request);
	}

	private void showSelectMenu() {
		//选项显示位置
		if (selectPopup == null) {
			// The popup is built once, so this offset is measured from the grid and top bar
			// heights at the first open only.
			int contentTop = gridView.getHeight() + topBar.getHeight() + getResources().getDimensionPixelSize(
					R.dimen.margin_ten);
			selectPopup = new ReceiverPopup(this, contentTop, userInfo.isEnterprise());
			selectPopup.setOnReceiverListener(new ReceiverPopup.OnReceiverSelectListener() {

				@Override
				public void onSelectDepartment() {
					// 选择部门
					Intent departmentIntent = new Intent(activityContext, SelectDepartmentActivity.class);
					departmentIntent.putExtra("data", 1);
					departmentIntent.putExtra("type", 1);
					// The current selection is passed along so the picker knows what is already
					// chosen.
					departmentIntent.putExtra("list", departments);  //已选中数据
					startActivityForResult(departmentIntent, 1008);
				}

				@Override
				public void onSelectPerson() {
					startSearchPerson(1009, 2);
				}

				@Override
				public void onSelectMember() {
					Intent departmentIntent = new Intent(activityContext, SearchMemberActivity.class);
					startActivityForResult(departmentIntent, 1010);
				}

				@Override
				public void onSelectByService() {
					// Picker mode 2 with request code 1011, whose result onActivityResult stores
					// as class ids.
					Intent departmentIntent = new Intent(activityContext, SelectDepartmentActivity.class);
					departmentIntent.putExtra("data", 2);
					departmentIntent.putExtra("type", 2);
					departmentIntent.putExtra("list", departments);  //已选中数据
					startActivityForResult(departmentIntent, 1011);
				}
			});
		}
		selectPopup.showDropDown(receiverLayout);
	}


	private void startSelectDepartment(int requestCode, int deptMode) {
		Intent intent = new Intent(this, SelectDepartmentActivity.class);
		intent.putExtra("data", deptMode);
		intent.putExtra("department_ids", deptIds);

		startActivityForResult(intent, requestCode);
	}


	private void startSearchPerson(int requestCode, int deptMode) {
		startActivityForResult(new Intent(this, SearchPersonActivity.class), requestCode);
	}


	//添加选择的数据
	private void addDepartments(ArrayList<DepartmentEntity> arrayList) {
		//比较已选
		if (departments.size() != 0) {
			// An incoming entry is skipped when an entry with the same name and id is already
			// present; entries added earlier in this pass count too. With an empty list the whole
			// batch is appended without this check.
			for (int i = 0; i < arrayList.size(); i++) {
				boolean isAdd = true;
				DepartmentEntity entity1 = arrayList.get(i);
				for (int j = 0; j < departments.size(); j++) {
					DepartmentEntity entity2 = departments.get(j);
					String name = entity2.getDeptName();
					String id = entity2.getDeptId();
					if (entity1.getDeptName().equals(name) && entity1.getDeptId().equals(id)) {
						isAdd = false;
					}
				}
				Log.i("info", "isAdd:" + isAdd);
				if (isAdd) {
					departments.add(entity1);
				}
			}
		} else {
			departments.addAll(arrayList);
		}
	}


	//格式化数据
	private ArrayList<DepartmentEntity> parseDepartments(int pager, String names, String parentId, String Ids) {
		ArrayList<DepartmentEntity> list = new ArrayList<>();
		//一个
		if (!names.contains(",")) {
			DepartmentEntity departmentEntity = new DepartmentEntity();
			departmentEntity.setParentId(parentId);    //父亲Id
			departmentEntity.setDeptId(Ids);
			departmentEntity.setDeptName(names);
			departmentEntity.setType(pager);
			list.add(departmentEntity);
		} else {
			String[] deptNameArr = names.split(",");
			String[] deptIdArr = Ids.split(",");
			String[] deptParentIdArr = parentId.split(",");
			for (int i = 0; i < deptNameArr.length; i++) {
				DepartmentEntity departmentEntity = new DepartmentEntity();
				departmentEntity.setParentId(deptParentIdArr[i]);
				departmentEntity.setDeptId(deptIdArr[i]);
				departmentEntity.setDeptName(deptNameArr[i]);
				departmentEntity.setType(pager);
				list.add(departmentEntity);
			}
		}
		return list;
	}

	//判断是否是并发：从第二项起统计部门或班级类型的数量，不等于总数时视为并发
	private boolean isMixedSelection() {
		int sum = 0;
		int count = departments.size();
		// With an empty list both sum and count are 0, so the result is false.
		for (int j = 1; j < departments.size(); j++) {
			if (departments.get(j).getType() == 1 || departments.get(j).getType() == 2) {
				sum++;
			}
		}
		Log.i("info", "sum:" + sum + "\n");
		return sum == count ? false : true;
	}


	//收集部门（类型1）的Id，以，号分隔
	private String collectDeptIds() {
		// Each id is followed by a comma, so ids 3 and 7 give "3,7," and no department entries
		// give "".
		StringBuffer sb = new StringBuffer();
		for (DepartmentEntity entity : departments) {
			if (entity.getType() == 1) {
				sb.append(entity.getDeptId()).append(",");
			}
		}
		return sb.toString();
	}


	//收集被选用户的Id，以，号分隔
	private String collectReceiverIds() {
		StringBuffer sb = new StringBuffer();
		for (DepartmentEntity entity : departments) {
			int type = entity.getType();
			// Every type other than 1 and 2 counts as a person id.
			if (type != 1 && type != 2) {
				sb.append(entity.getDeptId()).append(",");
			}
		}
		return sb.toString();
	}


	//收集班级（类型2）的Id，以，号分隔
	private String collectGradeIds() {
		StringBuffer sb = new StringBuffer();
		for (DepartmentEntity entity : departments) {
			if (entity.getType() == 2) {
				sb.append(entity.getDeptId()).append(",");
			}
		}
		return sb.toString();
	}


	@Override
	public void update(Observable observable, Object o) {
		// Events of other types are ignored; type 2 carries an account whose id and content are
		// matched against the entries.
		UiState uiState = (UiState) o;
		if (uiState.getEventType() == 2) {
			AccountInfo accountInfo = uiState.getAccount();
			String deptId = String.valueOf(accountInfo.getId());
			String deptName = accountInfo.getContent();
			Iterator iterator = departments.iterator();
			// Iterator.remove drops entries while looping without a
			// ConcurrentModificationException; an entry goes when its parent id equals the account
			// id or when both name and id match.
			while (iterator.hasNext()) {
				DepartmentEntity entity = (DepartmentEntity) iterator.next();
				if (deptId.equals(entity.getParentId())) {
					iterator.remove();   //同时移除该父亲的孩子。
					continue;
				}
				if (entity.getDeptName().equals(deptName) && entity.getDeptId().equals(deptId)) {
					iterator.remove();
				}
			}
			// The full list is pushed to the grid, not the six-item view.
			adapter.updateDepartments(departments);
		}
	}

	@Override
	public void onRightBtnClicked() {
		submit();
	}
}
