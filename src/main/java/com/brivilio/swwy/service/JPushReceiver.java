/*
 * Reacts to JPush broadcasts. A custom message is forwarded to the main screen, and both a custom
 * message and a received notification send a local broadcast so the message list reloads. An
 * opened notification has its extras JSON parsed into a message entity, which decides which screen
 * opens.
 */
package com.brivilio.swwy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivilio.swwy.AppConstants;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.entity.MessageEntity2;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：接收 JPush 的自定义消息和通知（清单里声明）
 * 附加字段同消息中心的条目：type（msg:消息 其它:任务）、id、courseId
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A custom message passes through both this branch and the next one, because the second
        // check is a separate if, not an else-if.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // 自定义消息：交给主界面
            context.sendBroadcast(new Intent(SWWYMainActivity.MESSAGE_RECEIVED_ACTION)
                    .putExtra(SWWYMainActivity.MESSAGE_KEY, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE))
                    .putExtra(SWWYMainActivity.EXTRAS_KEY, intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // 消息中心重新加载未读消息
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppConstants.BroadcastActions.RECEIVE_NEW_MSG_ACTION));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            openNotification(context, JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), MessageEntity2.class));
        }
    }

    /**
     * 用户点开通知：消息进详情，任务进播放，其它进待办任务（同消息中心点条目）
     */
    private void openNotification(Context context, MessageEntity2 message) {
        // A null parse result is replaced with an empty entity so the branches below never see
        // null.
        if (message == null) {
            message = new MessageEntity2();
        }
        String type = message.getType();
        if ("msg".equals(type)) {
            ActivityLauncher.openInboxMsgDetail(context, message.getId() + "", true);
        } else if (message.getId() != 0) {
            // courseId must hold a decimal integer; a null or empty courseId gives 0.
            int taskId = TextUtils.isEmpty(message.getCourseId()) ? 0 : Integer.valueOf(message.getCourseId());
            // userId gets taskId only when type is an empty, non-null string; a null type or any
            // other value gives 0.
            int userId = "".equals(type) ? taskId : 0;  //SOP任务：courseId为SOP的id
            ActivityLauncher.openPlayTask(context, message.getId(), taskId, userId, false, true);
        } else {
            ActivityLauncher.openToDoTask(context, false, true);
        }
    }
}
