/*
 * Composes a message to a task member and sends it with MessageSendRequest. An optional
 * sendMessageEntity extra prefills the receiver; when it carries a receiver uid the field is
 * locked and that uid, not the shown text, is sent. send validates title and content lengths,
 * fills the entity, shows progress and then waits for the callback. On success it toasts and
 * finishes; on failure it hides progress and shows the error. The Volley queue is cancelled by tag
 * in onStop and stopped in onDestroy.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MessageSendEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.MessageSendRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

public class SendEmailToTaskMemberActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener{
    /**
     * Passed to MessageSendRequest and used again as the tag cancelled in onStop.
     */
    private static final String TAG = SendEmailToTaskMemberActivity.class.getSimpleName();
    
    private NormalEditView receiverView;
    private NormalEditView titleView;
    private NormalEditView contentView;
    /**
     * Null unless the caller passed sendMessageEntity; send creates one when needed.
     */
    private MessageSendEntity sendEntity;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("sendMessageEntity")) {
            sendEntity = bundle.getParcelable("sendMessageEntity");
        }
        
        requestQueue = Volley.newRequestQueue(this);
        
        TopNavigationBar topNavigationBar = (TopNavigationBar)findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        
        receiverView = (NormalEditView)findViewById(R.id.receiver_item);
        titleView= (NormalEditView)findViewById(R.id.title_item);
        contentView = (NormalEditView)findViewById(R.id.content_item);
        if(sendEntity != null){
        	//设置收件人
        	receiverView.setEditContent(sendEntity.getReceiverName());
        	//判断是新增还是回复
        	if (!TextUtils.isEmpty(sendEntity.getReceiverUid())) {
        		// A receiver uid means the entity names a fixed recipient, so the text cannot be
        		// changed and send uses the uid instead.
        		receiverView.setEditable(false);
			}
        }
        findViewById(R.id.send_message_btn).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }
    
    @Override
    protected void onStop() {
    	// Cancels requests in this queue whose tag equals TAG, so their responses are not
    	// delivered once the screen is stopped.
    	requestQueue.cancelAll(TAG);
    	super.onStop();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
    
    private void send() {
        // Title is trimmed before checks, so "  Hi  " becomes "Hi" with length 2 and passes;
        // content is checked untrimmed.
        String title = titleView.getEditContent().trim();
        
        String content = contentView.getEditContent();
        
        // Checks run in order and only the first failure shows a toast: title must be 2 to 40
        // characters and content 5 to 3000, so "abcd" as content is rejected.
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.notice_title_is_null, false);
        } else if (title.length() < 2 || title.length() > 40) {
            showToast(R.string.notice_msg_title_length_is_between_2_and_40, false);
        } else if (TextUtils.isEmpty(content)) {
            showToast(R.string.notice_content_is_null, false);
        } else if (content.length() < 5 || content.length() > 3000){
            showToast(R.string.notice_msg_length_is_between_5_and_3000, false);
        } else{
            //收件人
            String receiverUid = receiverView.getEditContent();
        	// A uid in the passed entity overrides the typed receiver text, which is locked in
        	// that case.
        	if (sendEntity != null && !TextUtils.isEmpty(sendEntity.getReceiverUid())) {
				receiverUid = sendEntity.getReceiverUid();		//保存转换id为uid
            }
        	// Reuses the passed entity when present, so any other fields it carried are sent
        	// unchanged.
        	if(sendEntity == null) sendEntity = new MessageSendEntity();
            sendEntity.setReceiverUid(receiverUid);
            sendEntity.setTitle(title);
            sendEntity.setContent(content);
            	
            //显示等待加载框
            showProgress();
            MessageSendRequest sendRequest = new MessageSendRequest(TAG, sendEntity);
            sendRequest.send(new ApiRequest.ResponseCallback() {
                
                @Override
                public void onSuccess(Object result) {
                    onSent((String)result);
                }
                
                // Progress is not hidden here because the activity finishes right after the toast.
                public void onSent(String result) {
                    int toastStringId = R.string.succeed_send_message;
                    Toast.makeText(SendEmailToTaskMemberActivity.this, toastStringId, Toast.LENGTH_SHORT).show();
                    SendEmailToTaskMemberActivity.this.finish();
                }
                
                @Override
                public void onFailure(String error) {
                    hideProgress();
                    showToast(error, false);
                }
            });
        }
    }
	
}
