/*
 * Shows a paged list of posts tied to one id taken from the arguments, ten per page. A logged-in
 * user can comment on a post or reply to a comment through one shared dialog. The list is loaded
 * by sendRequest, using a CommentListApi built from queryParams. Tapping a row starts a new
 * comment, and an EventCenter notification of type 16 starts a reply to a given comment. Both go
 * through showCommentDialog, or open LoginActivity when nobody is logged in, and the fragment
 * listens to EventCenter from onCreateView until onDestroyView.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.CommunicationAdapter;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Post;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CommentListApi;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.dialogs.CommentDialog;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class CommunicationFragment extends RefreshListFragment<Post> implements Observer {
    public static final String TAG = CommunicationFragment.class.getSimpleName();
    private CommunicationAdapter commentAdapter;
    private CommentDialog commentDialog;
    private View bottomView;
    /**
     * Query sent with every page request. It is filled in onViewCreated with the id from the
     * arguments and type "0", before initList runs.
     */
    private CommentTarget queryParams = new CommentTarget();
    /**
     * Id read from the "dovtor_uid" argument, or empty when the key is absent. It is also handed
     * to the adapter as its reply id.
     */
    private String doctorUid;

    public CommunicationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so events reach the fragment only while
        // its view exists.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_communication, container, false);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        // The adapter is removed too, so EventCenter keeps no reference to it once the view is
        // gone.
        EventCenter.getInstance().deleteObserver(commentAdapter);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be present, but a missing key gives an empty id rather than
        // null.
        doctorUid = getArguments().getString("dovtor_uid", "");
        queryParams.setId(doctorUid);
        queryParams.setType("0");

        bottomView = view.findViewById(R.id.bottom);
        // doctorUid and queryParams are assigned above this call, so they are ready when
        // createAdapter and sendRequest read them.
        initList(view, R.id.communicate_lv);
        // One dialog instance is reused for every comment and reply, and showCommentDialog swaps
        // its listener on each use.
        commentDialog = new CommentDialog();
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Post>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback pageHelper) {
        super.sendRequest(pageHelper);
        // The base call runs first. The page state from getPageHelper plus queryParams then drive
        // the comment list request, whose result is delivered to pageHelper.
        new CommentListApi(TAG, getPageHelper(), queryParams).send(pageHelper);
    }

    @Override
    protected BaseListAdapter<Post> createAdapter() {
        // Kept in a field because showCommentDialog sends plain comments through it and attaches
        // the dismiss listener to it.
        commentAdapter = new CommunicationAdapter(getActivity());
        commentAdapter.setReplyId(doctorUid);
        return commentAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) parent.getItemAtPosition(position);
        // Needs a logged-in user. Otherwise the login screen opens and no dialog is shown.
        if (App.getInstance().isLoggedIn()) {
            showCommentDialog(post, null);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState state = (UiState) data;
        if (state.getEventType() == 16) {
            Post post = state.getPost();
            Comment2 header = state.getReply();
            if (App.getInstance().isLoggedIn()) {
                showCommentDialog(post, header);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    private int getScreenY(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[1];
    }

    private void showCommentInput(View contentView, final Post post) {
        ViewUtils.hideSoftInput(contentView, contentView.getContext());
        final EditText editText = (EditText) contentView.findViewById(R.id.et_cotent);
        Button btnSend = (Button) contentView.findViewById(R.id.btn_SendCommonts);
        //点击输入框弹出键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        //显示键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 998);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    commentAdapter.sendReply(post, msg, false, null);
                } else {
                    showToast("评论不能为空", false);
                }
            }
        });
    }

    /**
     * 添加评论
     */
    private void showReplyInput(View contentView, final Post post, final Comment2 comment2) {
        ViewUtils.hideSoftInput(contentView, contentView.getContext());
        final EditText editText = (EditText) contentView.findViewById(R.id.et_cotent);
        Button buttonSend = (Button) contentView.findViewById(R.id.btn_SendCommonts);
        //点击输入框弹出键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        //显示键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 998);

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    EventCenter.getInstance().sendReply(post, msg, comment2);
                } else {
                    showToast("评论不能为空", false);
                }
            }
        });
    }

    /**
     * Rebinds the shared dialog to this post and an optional comment. With a comment, submit goes
     * to EventCenter.sendReply and the dialog shows that comment's replyer. With null, submit goes
     * to the adapter as a new comment and an empty name is shown. Empty text only shows the
     * empty-content toast.
     */
    private void showCommentDialog(final Post post, final Comment2 comment) {
        commentDialog.setListener(new CommentDialog.CommentSubmitListener() {
            @Override
            public void onSubmit(String content) {
                if (!TextUtils.isEmpty(content)) {
                    if (comment != null) {
                        EventCenter.getInstance().sendReply(post, content, comment);
                    } else {
                        commentAdapter.sendReply(post, content, false, null);
                    }
                } else {
                    showToast(R.string.error_send_content_empty, false);
                }
            }
        });
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (comment != null) {
            commentDialog.showComment(true, comment.getReplyer(), manager);
        } else {
            commentDialog.showComment(false, "", manager);
        }
        // Replaces the adapter's listener on every call, so when the adapter reports its action
        // the dialog is cleared and dismissed.
        commentAdapter.setCommunicationListener(new CommunicationAdapter.OnCommunicationListener() {
            @Override
            public void onAction() {
                commentDialog.clearAndDismiss();
            }
        });
    }

    private Drawable getDrawableFromResource(int resId) {
        Bitmap btm = BitmapFactory.decodeResource(getResources(), resId);
        return new BitmapDrawable(btm);
    }
}
