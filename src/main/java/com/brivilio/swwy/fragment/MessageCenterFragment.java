/*
 * Shows unread messages in a pull-to-refresh list, shows or hides a reminder badge from message
 * counts, and opens a mailbox screen. Messages are fetched with TipsRequest when the view is
 * created, on each pull, and when the local new-message or login-success broadcast arrives, and
 * each reply replaces the adapter's items. Tapping a message opens it according to its type and
 * removes it from the list. EventCenter events of type 4 carry a task count that toggles the
 * reminder view.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.MailBoxActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.adapter.UnreadMessageAdapter;
import com.brivilio.swwy.entity.MessageEntity2;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.TipsRequest;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

import java.util.Observable;
import java.util.Observer;

public class MessageCenterFragment extends BaseFragment implements Observer {

    /**
     * Used as the request tag.
     */
    private final String TAG = MessageCenterFragment.class.getSimpleName();

    private View remindView;
    private PullToRefreshListView messageList;
    private UnreadMessageAdapter adapter;
    private RequestQueue requestQueue;

    private RelativeLayout mailBoxLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_message_center, container, false);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        // The queue is created in onViewCreated, so this relies on that method having run.
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestQueue = Volley.newRequestQueue(getActivity());
        // Views and the adapter must exist before loadMessages runs, because its callbacks use
        // messageList and adapter.
        initViews(view);
        loadMessages();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers the two actions handled in onBroadcastReceived.
        listenForAction("local.RECEIVE_NEW_MSG_ACTION");
        listenForAction("local.LOGIN_SUCCESS");
    }

    private void loadMessages() {
        TipsRequest tipsRequest = new TipsRequest(TAG);
        // Both outcomes call onRefreshComplete so the pull indicator always stops; on failure the
        // old items stay.
        tipsRequest.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                showMessages((PagedList<MessageEntity2>) data);
            }

            @Override
            public void onFailure(String reason) {
                messageList.onRefreshComplete();
            }

            public void showMessages(PagedList<MessageEntity2> data) {
                messageList.onRefreshComplete();
                // The page's list replaces the current items rather than being appended.
                adapter.setItems(data.getList());
            }
        });
    }

    private void initViews(View view) {
        remindView = view.findViewById(R.id.remind_view);
        mailBoxLayout = (RelativeLayout) view.findViewById(R.id.mail_box_rl);

        messageList = (PullToRefreshListView) view.findViewById(R.id.unread_msg_list_lv);
        messageList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMessages();
            }
        });
        adapter = new UnreadMessageAdapter(getActivity());
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so list position 1 maps to
                // the first message; the same offset is used when removing it below.
                MessageEntity2 message = adapter.getMessage(position - 1);
                String type = message.getType();
                // Entries of type "msg" open the inbox detail by id; any other type opens a task.
                if ("msg".equals(type)) {
                    ActivityLauncher.openInboxMsgDetail(getActivity(), message.getId() + "");
                } else {
                    // An empty courseId gives 0. A non-empty one must be numeric, because
                    // Integer.valueOf throws NumberFormatException otherwise.
                    int taskId = TextUtils.isEmpty(message.getCourseId()) ? 0 : (Integer
                            .valueOf(message.getCourseId()));
                    // userId takes the same courseId value only when the type is the empty string;
                    // every other type passes 0. Example: type "" with courseId "42" gives taskId
                    // 42 and userId 42, while any other non-"msg" type gives taskId 42 and userId
                    // 0.
                    int userId = "".equals(type) ? (TextUtils.isEmpty(message.getCourseId()) ? 0 :
                            (Integer.valueOf(message.getCourseId()))) : 0;

                    ActivityLauncher.openPlayTask(getActivity(), message.getId(), taskId, userId,
                            false);
                }
                // The opened message is dropped from the local list at once, without waiting for a
                // reload.
                adapter.removeItem(position - 1);
            }
        });

        mailBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), MailBoxActivity.class));
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        // Only event type 4 is handled. A null payload leaves the reminder unchanged, a non-zero
        // msgCount shows it and zero hides it.
        if (uiState.getEventType() == 4) {
            TaskCountEntity taskCount = (TaskCountEntity) uiState.getPayload();
            if (taskCount != null) {
                if (taskCount.getMsgCount() != 0) {
                    remindView.setVisibility(View.VISIBLE);
                } else {
                    remindView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        final String action = intent.getAction();
        // Both actions reload the list the same way.
        if ("local.RECEIVE_NEW_MSG_ACTION".equals(action)) {
            loadMessages();
        } else if ("local.LOGIN_SUCCESS".equals(action)) {
            loadMessages();
        }
    }
}
