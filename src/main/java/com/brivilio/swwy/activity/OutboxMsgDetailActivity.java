/*
 * Shows one sent message, fetched by the id in the launching intent, and lets the user delete it
 * or start a resend. onCreate binds the views and wires the back button and the two action
 * layouts, then loads the message. The loaded entity is kept in outMessage, which the resend paths
 * read and skip while it is still null. A delete goes through a confirmation dialog and the delete
 * request, removes the id from EventCenter, and finishes with result code 11. resendMessage posts
 * through the activity's own Volley queue and finishes with 13; that queue is stopped in
 * onDestroy.
 */
package com.brivilio.swwy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.entity.MessageEntity;
import com.brivilio.swwy.entity.MessageSendEntity;
import com.brivilio.swwy.entity.OutMessageEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MessageDeleteApi;
import com.brivilio.swwy.request.MessageSendDetailRequest;
import com.brivilio.swwy.request.RequestFactory;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.RoundProgressBar;
import com.brivilio.swwy.widget.TopNavigationBar;

public class OutboxMsgDetailActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {
    
    /**
     * Tag handed to every request this screen builds.
     */
    private static final String TAG = InboxMsgDetailActivity.class.getSimpleName();
    
    private TextView senderView;
    private TextView receiverView;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private TextView taskTitleView;
    private TextView taskLimitTimeView;
    private RoundProgressBar progressBar;
    
    private RequestQueue requestQueue;
    /**
     * Null until the detail request succeeds; the send-again click and resendMessage both do
     * nothing while it is null.
     */
    private OutMessageEntity outMessage;
    
    /**
     * Taken from the "msg_id" extra; the delete request and the delete result both reuse it.
     */
    private String msgId = "";
    private String receiverNameCache;
    private String sendTimeCache;
    
    /**
     * Codes passed to showConfirmDialog; they choose both the prompt text and what the positive
     * button runs.
     */
    private static final int DELETE_ACTION = 1;
    private static final int SEND_AGAIN_ACTION = 2;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbox_msg_detail);
        // Private queue used only by resendMessage, and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        
        initViews();

        findViewById(R.id.delete_layout).setOnClickListener(this);
        findViewById(R.id.send_again_layout).setOnClickListener(this);

        // Null when the extra is absent, and that null is passed straight to the detail request.
        msgId = getIntent().getStringExtra("msg_id");
        loadMessage(msgId);
    }
    
    private void initViews() {        
        senderView = (TextView) findViewById(R.id.tv_sender);
        receiverView = (TextView) findViewById(R.id.tv_receiver);
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.addtime);
        contentView = (TextView) findViewById(R.id.content);
        taskLimitTimeView = (TextView) findViewById(R.id.tv_task_limt_time);
        taskTitleView = (TextView) findViewById(R.id.tv_task_title);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progressbar);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.delete_layout:
            showConfirmDialog(DELETE_ACTION);
            break;
        case R.id.send_again_layout:
            if (outMessage != null) {
                // Does not post anything itself; it opens a compose screen prefilled with the
                // original recipient's name, user id and department id.
                ActivityLauncher.openResend(this, outMessage.getReceiverName(), 
                        outMessage.getSendToUid(), outMessage.getSendToDeptId());
            }
            break;
        }
    }
    
    private void loadMessage(String id) {
        showProgress();
        // Progress is shown before the request and hidden in both callbacks, so either outcome
        // clears it.
        new MessageSendDetailRequest(TAG, id).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object outMessageEntity) {
                onLoaded((OutMessageEntity) outMessageEntity);
            }
            
            public void onLoaded(OutMessageEntity outMessageEntity) {
                // Stored before display so the send-again actions can use it once the content is
                // on screen.
                outMessage = outMessageEntity;
                hideProgress();
                showMessage(outMessageEntity);  //显示消息内容
            }
            
            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, true);
            }
        });
    }
    
    private void showMessage(MessageEntity message) {
        Logger.debug(message.toString());

        // The sender line is always the signed-in user, because every message here was sent by
        // them.
        senderView.setText(App.getInstance().getUserInfo().getName());
        String _name = message.getReceiverName();
        
        // Names over 26 characters keep their first 26 plus "...", so a 30-character recipient
        // list shows 26 characters and an ellipsis; getReceiverName must not return null here.
        if (_name.length() > 26) {
            _name = _name.substring(0, 26) + "...";
        }
        
        receiverView.setText(_name);
        
        // Send time arrives as an epoch number in a string; an empty value leaves the time view
        // untouched, while any other non-numeric text makes parseLong throw.
        if (!TextUtils.isEmpty(message.getSendTime())) {
            timeView.setText(DateUtils.formatDate(Long.parseLong(message.getSendTime())));
        }
        
        titleView.setText(message.getTitle());
        contentView.setText(message.getContent());
    }    
    
    private void showConfirmDialog(final int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        // Both actions share the same title and buttons; only the message text differs.
        builder.setMessage(action == DELETE_ACTION ? R.string.prompt_delete : R.string.prompt_send_again);
        builder.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (action == DELETE_ACTION) {
                    deleteMessage();
                } else if (action == SEND_AGAIN_ACTION) {
                    resendMessage();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog; no request is made.
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    /**
     * On success the server's returned text is ignored, a local success string is shown, and the
     * screen closes through returnDeletedResult.
     */
    private void deleteMessage() { 
        showProgress();
        //删除发件箱
        new MessageDeleteApi(TAG, msgId, true).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object value) {
                onDeleted((String) value);
            }
            
            public void onDeleted(String successMessage) {
                hideProgress();
                showToast(getString(R.string.succeed_delete_message), true);
                returnDeletedResult();
            }
            
            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, true);
            }
        });
    }
    
    private void resendMessage() {
        if (outMessage == null) {
            return;
        }
        
        // The body, title and department come from the loaded message, but the receiver field is
        // filled from getEmailOrUname rather than the display name.
        MessageSendEntity dataEntity = new MessageSendEntity();
        dataEntity.setContent(outMessage.getContent());
        dataEntity.setReceiverName(outMessage.getEmailOrUname());
        dataEntity.setTitle(outMessage.getTitle());
        dataEntity.setDeptId(outMessage.getSendToDeptId());
        
        BaseRequest.Listener listener = new BaseRequest.Listener() {
            @Override
            public void onSucceed(Object response) {
                onResent((String) response);
            }
            
            @Override
            public void onFailed(String errorMessage) {
                hideProgress();
                showToast(errorMessage, true);
            }
            
            public void onResent(String successMessage) {
                hideProgress();
                showToast(successMessage, true);
                // Result 13 lets the caller tell a resend apart from a delete, which returns 11.
                finishWithResult();
            }
        };
        
        showProgress();
        // The factory builds the POST from the entity, and it runs on this activity's queue, the
        // same queue onDestroy stops.
        PostRequest postRequest = RequestFactory.getRequest(this, TAG).postRequest(listener, dataEntity);
        requestQueue.add(postRequest);
    }
    
    //删除的返回结果
    private void returnDeletedResult() {
        Intent data = new Intent();
        data.putExtra("msg_id", msgId);
        // The id is also removed from EventCenter, with 1 as the first argument, before the screen
        // finishes.
        EventCenter.getInstance().removeMessage(1, msgId); // 站内信列表里也去掉
        // Result 11 carries the deleted id in "msg_id" so the caller can drop that row.
        setResult(11, data);
        finish();
    }
    
    private void finishWithResult() {
        setResult(13);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate never reached the queue creation.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
