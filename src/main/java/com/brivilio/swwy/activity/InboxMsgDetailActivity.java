/*
 * Displays one inbox message fetched by the msg_id intent extra and offers delete, reply and
 * forward actions. loadMessage stores the result in message and bindMessage fills the header, body
 * and an optional task panel that can open PlayTaskActivity. The delete button asks for
 * confirmation, sends MessageDeleteApi, then returns result code 12 with the id and tells
 * EventCenter to drop the message. The reply button opens a bottom popup with reply, forward and
 * cancel; it does nothing until message has loaded.
 */
package com.brivilio.swwy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.activity.playvideo.PlayTaskActivity;
import com.brivilio.swwy.entity.InboxMessageEntity;
import com.brivilio.swwy.entity.TaskStatus;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.InboxDetailRequest;
import com.brivilio.swwy.request.MessageDeleteApi;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.RoundProgressBar;

public class InboxMsgDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = InboxMsgDetailActivity.class.getSimpleName();

    /**
     * Label prefixes from string resources, prepended to the sender and receiver names in
     * bindMessage.
     */
    private String senderLabel, receiverLabel;
    /**
     * Null until loadMessage succeeds; showMoreMenu checks it so the popup cannot act on a missing
     * message.
     */
    private InboxMessageEntity message;

    private TextView senderView;
    private TextView receiverView;
    private TextView titleView;
    private TextView taskTitleView;
    private TextView timeView;
    private TextView contentView;
    private TextView taskLimitView;
    private RoundProgressBar progressBar;

    private RelativeLayout taskLayout;
    private RequestQueue volleyQueue;
    private ImageButton backButton;

    /**
     * Replaced by the intent extra in onCreate and reused by deleteMessage and finishWithDeleted.
     */
    private String msgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_msg_detail);
        volleyQueue = Volley.newRequestQueue(this);
        senderLabel = getResources().getString(R.string.sender);
        receiverLabel = getResources().getString(R.string.receiv);
        backButton = (ImageButton) findViewById(R.id.left_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();

        findViewById(R.id.delete_layout).setOnClickListener(this);
        findViewById(R.id.reply_layout).setOnClickListener(this);
        msgId = getIntent().getStringExtra("msg_id");
        loadMessage(msgId);
    }

    @Override
    protected void onDestroy() {
        volleyQueue.stop();
        super.onDestroy();
    }

    private void initViews() {
        senderView = (TextView) findViewById(R.id.tv_sender);
        receiverView = (TextView) findViewById(R.id.tv_receiver);
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.addtime);
        contentView = (TextView) findViewById(R.id.content);

        taskLayout = (RelativeLayout) findViewById(R.id.task_layout);
        taskLimitView = (TextView) findViewById(R.id.tv_task_limt_time);
        taskTitleView = (TextView) findViewById(R.id.tv_task_title);

        progressBar = (RoundProgressBar) findViewById(R.id.round_progressbar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_layout:
                showDeleteConfirm();
                break;
            case R.id.reply_layout:
                showMoreMenu(context);
                break;
        }
    }

    /**
     * Builds a new popup on every tap: full width, content height, not focusable, shown centered
     * on the window's decor view with a vertical offset of -1. Each button dismisses it first if
     * it is showing, then reply or forward launches through ActivityLauncher with the sender or
     * content of the loaded message.
     */
    private void showMoreMenu(final Context context) {
        if (message == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_item, null);
        View main = getWindow().getDecorView();

        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);

        popupWindow.setAnimationStyle(R.style.PopupBottomBarAnim);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        view.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ActivityLauncher.openReply(context, message.getSenderName(), message.getSenderUid(), message.getId());
            }
        });

        view.findViewById(R.id.forwarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ActivityLauncher.openForward(context, message.getTitle(), message.getContent());
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.showAtLocation(main, Gravity.CENTER, 0, -1);
    }

    /**
     * Progress is hidden on both paths; a failure shows the server message as a toast and leaves
     * message null.
     */
    private void loadMessage(String msgId) {
        showProgress();
        InboxDetailRequest request = new InboxDetailRequest(TAG, msgId);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onMessageLoaded((InboxMessageEntity) data);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                InboxMsgDetailActivity.this.showToast(message, true);
            }

            public void onMessageLoaded(InboxMessageEntity entity) {
                message = entity;
                hideProgress();
                bindMessage();
            }
        });
    }

    /**
     * The task panel is shown only when the message carries a task with a non-empty id; otherwise
     * it is hidden. The deadline text is set only when the end time is non-empty.
     */
    private void bindMessage() {
        senderView.setText(senderLabel + message.getSenderName());
        receiverView.setText(receiverLabel + message.getReceiverName() + "我");
        titleView.setText(message.getTitle());
        timeView.setText(ViewUtils.formatTime(message.getSendTime()));
        contentView.setText(message.getContent());
        final TaskStatus task = message.getEntity();
        if (task != null) {
            if (task.getmId() != null && !task.getmId().equals("")) {
                taskLayout.setVisibility(View.VISIBLE);
                taskTitleView.setText(task.getmTitle());
                if (task.getmEndTime() != null && !task.getmEndTime().equals("")) {
                    taskLimitView.setText("截止时间：" + ViewUtils.formatTime(task.getmEndTime()));
                }
                progressBar.setProgress(task.getmProgress());
                taskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isEnd of 0 means the task can still be played; any other value shows the
                        // out-of-date toast.
                        if (task.getIsEnd() == 0) {
                            Intent intent = new Intent(context, PlayTaskActivity.class);
                            // A course task passes its cid as course_id with sop_id -1, a sop task
                            // the other way round; any other type sets neither extra. cid and id
                            // must be numeric strings, since Integer.parseInt throws on anything
                            // else.
                            if (task.getmType().equals("course")) {
                                intent.putExtra("course_id", Integer.parseInt(task.getmCid()));
                                intent.putExtra("sop_id", -1);
                            } else if (task.getmType().equals("sop")) {
                                intent.putExtra("course_id", -1);
                                intent.putExtra("sop_id", Integer.parseInt(task.getmCid()));
                            }
                            intent.putExtra("task_id", Integer.parseInt(task.getmId()));
                            startActivity(intent);
                        } else {
                            showToast(R.string.notice_task_is_out_of_date, false);
                        }
                    }
                });
            } else {
                taskLayout.setVisibility(View.GONE);
            }
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the positive button deletes; cancel just dismisses the dialog.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt_delete);
        builder.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMessage();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void deleteMessage() {
        showProgress();
        // Deletes by the id from the intent, not the loaded message, so it also works when loading
        // failed.
        MessageDeleteApi request = new MessageDeleteApi(TAG, msgId, true);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The returned string is not shown; onDeleted always shows the fixed success text
                // and closes the screen.
                onDeleted((String) data);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                InboxMsgDetailActivity.this.showToast(message, true);
            }

            public void onDeleted(String message) {
                hideProgress();
                InboxMsgDetailActivity.this.showToast(getString(R.string.succeed_delete_message), true);
                finishWithDeleted();
            }
        });
    }

    private void finishWithDeleted() {
        // Hand the deleted message id back to the caller
        Intent data = new Intent();
        data.putExtra("msg_id", msgId);
        EventCenter.getInstance().removeMessage(0, msgId); // 站内信列表里也去掉
        // A caller reading the result must check for code 12 to find the msg_id extra.
        this.setResult(12, data);
        this.finish();
    }
}
