/*
 * Lists a doctor's comments page by page. The doctor uid comes from the arguments and is sent as
 * the query id, with type "4", in CommentListRequest. Tapping a row, or an EventCenter event of
 * type 24, opens a bottom popup. From it the user either sends a comment through the adapter or
 * sends a reply through EventCenter. The fragment subscribes to EventCenter in onCreateView;
 * onDestroyView unsubscribes both it and the adapter.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.CaseCenterAdapter;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CommentListRequest;

import java.util.Observable;
import java.util.Observer;

/**
 * 病例中心
 */
public class CaseCenterFragment extends RefreshListFragment<Comment> implements Observer {
	/**
	 * One instance is reused for every page request. Its id and type are set in onViewCreated
	 * before initList starts loading.
	 */
	private CommentTarget queryParams = new CommentTarget();
	public static final String TAG = CaseCenterFragment.class.getSimpleName();
	private CaseCenterAdapter caseCenterAdapter;
	private String uid;
	private View bottomView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 订阅事件
		EventCenter.getInstance().addObserver(this);
		return inflater.inflate(R.layout.fragment_case_center, container, false);
	}

	@Override
	public void onDestroyView() {
		// 取消订阅事件
		EventCenter.getInstance().deleteObserver(this);
		// The adapter is unsubscribed along with the fragment, so neither keeps receiving events
		// after the view is gone.
		EventCenter.getInstance().deleteObserver(caseCenterAdapter);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requires an arguments Bundle. A missing key gives an empty uid, which then becomes both
		// the query id and the adapter's target id.
		uid = getArguments().getString("dovtor_uid", "");
		queryParams.setId(uid);
		queryParams.setType("4");
		bottomView=view.findViewById(R.id.bottom);
		// Runs after queryParams is filled, so the first load already carries the doctor uid.
		initList(view, R.id.case_center_lv);
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.Listener<PagedList<Comment>> listener) {
		// Returns no request; this fragment sends its list request from sendRequest below.
		return null;
	}

	@Override
	protected void sendRequest(ApiRequest.ResponseCallback callback) {
		super.sendRequest(callback);
		// Paging state comes from getPageHelper(), and the callback passed in by the base class
		// receives the page.
		new CommentListRequest(TAG, getPageHelper(), queryParams).send(callback);//请求评论列表
	}

	@Override
	protected BaseListAdapter<Comment> createAdapter() {
		caseCenterAdapter = new CaseCenterAdapter(getActivity());
		// The doctor uid becomes the adapter's target id for comments sent from this screen.
		caseCenterAdapter.setTargetId(uid);//医生uid
		return caseCenterAdapter;
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击指定条目，弹出输入框，让用户输入评论
		final Comment comment =(Comment)parent.getItemAtPosition(position);
		// A row tap passes no reply header, so the popup opens in plain comment mode for that
		// comment.
		showCommentPopup(comment,null); 
	}

	
	@Override
	public void update(Observable observable, Object data) {
		// The cast assumes each EventCenter notification carries a UiState. Only event type 24 is
		// handled; it opens the popup in reply mode with the event's comment and reply.
		UiState uiState = (UiState) data;
		if (uiState.getEventType() == 24) {
			showCommentPopup(uiState.getComment(),uiState.getReply());
		}
	}
	/**
	 * 软键盘调整的高度
	 */
	private void adjustForKeyboard(final int item_hieght) {
			// 动态监听键盘高度
			final EditText editText = (EditText) bottomView.findViewById(R.id.et_cotent);
			editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Rect rect = new Rect();
					// 获取当前窗口
					((ViewGroup) editText.getParent()).getWindowVisibleDisplayFrame(rect);
					// 屏幕高度
					int screenHeight = ((ViewGroup) editText.getParent()).getRootView().getHeight();
					// 计算出键盘的高度
					int keyboardHeight = screenHeight - (rect.bottom - rect.top);
					// 指定偏移量
					int move_distance = item_hieght - keyboardHeight;
					Log.i("info", "item_hieght:" + item_hieght);
					Log.i("info", "heightDifference:" + keyboardHeight);
					Log.i("info", "move_distance:" + move_distance);
					listView.scrollWithGravity(move_distance, Gravity.BOTTOM);// 弹出键盘之后，滚动到指定位置
					Log.i("info", "Keyboard Size: " + keyboardHeight);
				}

			});
	}

	/**
	 * 获取view在屏幕中的Y坐标
	 */

	private int getScreenY(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[1];
	}

	/**
	 * 弹出评论的popwindow
	 */

	private void showCommentPopup(final Comment comment,final Comment2 header) {
		
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new content view, so every popup has its own EditText, button and
		// listeners.
		final View popWindow = inflater.inflate(R.layout.popwindow_item_comment, null); // 填充布局
		
		View mainViewContainer = getView();
		// The popup is created non-focusable and then made focusable before it is shown, so its
		// EditText can take keyboard input.
		final PopupWindow popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				 false); // 参数:(contentView, width, height, focusable)
		popupWindow.setAnimationStyle(R.style.PopupBottomBarAnim);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// With a background drawable set and outside touch enabled, a tap outside the popup
		// dismisses it.
		popupWindow.setBackgroundDrawable(getDrawableRes(R.drawable.bg_popwindow));
		// ADJUST_RESIZE lets the popup window resize when the soft keyboard opens, keeping the
		// input row visible.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		final EditText commentText = (EditText) popWindow.findViewById(R.id.et_cotent);
		final Button sendButton = (Button) popWindow.findViewById(R.id.btn_SendCommonts);

		final LinearLayout top = (LinearLayout) popWindow.findViewById(R.id.top);
		// 显示出软键盘
		InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			imm.showSoftInput(commentText, 0);
		} else {
			imm.showSoftInput(commentText, InputMethodManager.SHOW_FORCED);
		}

		// The top area of the popup content works as a close button.
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// A non-null header means reply mode: the hint addresses the replier, and the button sends
		// a reply instead of a comment.
		if(header!=null){//回复框
			commentText.setHint("@" + header.getReplyer());
			sendButton.setText("回复");
		}else{
			commentText.setHint("我要开始评论...");
			sendButton.setText("评论");
		}
		
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取editText中的评论内容
				String commentContent = commentText.getText().toString().trim();
				// The text is trimmed first, so whitespace-only input counts as empty. It shows a
				// toast and leaves the popup open.
				if(!TextUtils.isEmpty(commentContent)){
					if(header!=null){
						EventCenter.getInstance().sendReply(comment,commentContent,header);
						
					}else{
						// A plain comment goes through the adapter, with false and null as the
						// last two arguments.
						caseCenterAdapter.sendComment(comment,commentContent, false, null);
					}
					popupWindow.dismiss();
				}else{
					showToast("评论不能为空", false);
				}
			}
		});

		// Anchored to the fragment's root view, so this needs getView() to be non-null when the
		// popup opens.
		popupWindow.showAtLocation(mainViewContainer, Gravity.CENTER, 0, -1);

	};

	/**
	 * 获取图片资源，构造背景图
	 * 
	 * @param drawableRes
	 * @return
	 */
	private Drawable getDrawableRes(int drawableRes) {
		// Decodes the resource into a bitmap and wraps it so it can serve as the popup background.
		Bitmap draw = BitmapFactory.decodeResource(getResources(), drawableRes);
		return new BitmapDrawable(draw);
	}
}
