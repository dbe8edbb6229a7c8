/*
 * Shows a paged list of comments for the id and type passed in the fragment arguments, with a box
 * for posting a new comment. Loading goes through the list base class, which calls sendRequest to
 * fetch each page of ten. The send button checks the text, sends it, shows a progress dialog and
 * clears the box. A successful reply puts the new comment at the top of the list.
 */
package com.brivilio.swwy.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.CommentListAdapter;
import com.brivilio.swwy.entity.Comment3;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CommentListRequest2;
import com.brivilio.swwy.request.CommentSendRequest;
import com.brivilio.swwy.widget.DialogFactory;

/**
 * @Description: 评论动态
 */
public class CommentFragment extends RefreshListFragment<Comment3> {
    /**
     * Used as the request tag for both the list request and the send request.
     */
    private static final String TAG = CommentFragment.class.getSimpleName();

    private Dialog loadingDialog;

    private EditText replyEdit;
    private Button sendButton;

    private CommentListAdapter adapter;

    /**
     * Keeps the adapter from being rebuilt when the view is created again, so items already loaded
     * are kept.
     */
    private boolean firstLoad = true;//是否第一次加载

    private String commentId = "";//评论相关的id
    private String commentType = "";//评论的类型

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getString returns null for a missing key, replacing the empty-string defaults, so
        // callers should always supply both keys.
        commentId = getArguments().getString("comment_id");
        commentType = getArguments().getString("comment_type");

        if (firstLoad) {
            adapter = new CommentListAdapter(getActivity());
            firstLoad = false;
        }
        // The adapter must exist before initList runs, because createAdapter hands back this
        // field.
        initList(view, R.id.comment_lv);

        replyEdit = (EditText) view.findViewById(R.id.reply_edt);
        sendButton = (Button) view.findViewById(R.id.send_btn);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//执行评论
                String commentContent = replyEdit.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {//什么都没写
                    replyEdit.setError(getString(R.string.error_send_content_empty));
                    replyEdit.requestFocus();
                } else if (commentContent.length() < 5 || commentContent.length() > 300) {
                    replyEdit.setError(getString(R.string.notice_msg_length_is_between_5_and_3000));
                    replyEdit.requestFocus();
                } else {
                    new CommentSendRequest(TAG, commentId, commentType, replyEdit.getText().toString().trim(), false).send(new ApiRequest.ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            addComment((Comment3) o);
                        }

                        @Override
                        public void onFailure(String message) {//评论失败
                            // Falls back to a generic error text when the server message is empty.
                            dismissProgress();
                            String errorText = message;
                            if (TextUtils.isEmpty(errorText)) {
                                errorText = getString(R.string.notice_send_comment_error);
                            }
                            Toast.makeText(getActivity(), errorText, Toast.LENGTH_SHORT).show();
                        }

                        public void addComment(Comment3 comment) {//评论成功
                            dismissProgress();
                            Toast.makeText(getActivity(), getString(R.string.notice_send_comment_success), Toast.LENGTH_SHORT).show();
                            // Position 0 puts the newest comment at the top.
                            adapter.insert(comment, 0);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // The input is cleared once the request is sent, before any reply arrives, not
                    // only on success.
                    showProgress();
                    replyEdit.getText().clear();
                }
            }
        });
    }

    @Override
    protected void showProgress() {
        // The dialog is created on first use and then reused; it is shown only when not already
        // visible, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = createProgressDialog();
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.newProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    protected void dismissProgress() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Comment3>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        // The base call runs first, then the comment list for the current id and type is fetched,
        // using the page helper for paging and reporting to the same callback.
        super.sendRequest(callback);
        new CommentListRequest2(TAG, getPageHelper(), commentId, commentType, false).send(callback);
    }

    @Override
    protected BaseListAdapter<Comment3> createAdapter() {
        // Returns the retained adapter rather than a new one, so the list keeps its items across
        // view recreation.
        return adapter;
    }

    /**
     * Tapping a list item has no effect.
     */
    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
