/*
 * Shows a paged list of a task's participants and lets the user message some of them. Loading goes
 * through the sendRequest override, which sends a TaskUsersRequest built from the shared params
 * and the base class page helper. The radio group writes a pass filter into those params and
 * reloads the list. The send-message button switches the adapter into select mode. The send button
 * then joins the selected members' ids and names into comma-separated strings, opens the message
 * screen with them, and leaves select mode shortly after.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.TaskJoinMemberAdapter;
import com.brivilio.swwy.activity.SendEmailToTaskMemberActivity;
import com.brivilio.swwy.entity.JoinMemberEntity;
import com.brivilio.swwy.entity.MessageSendEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.TaskUsersRequest;

public class TaskJoinMemberFragment extends RefreshListFragment<JoinMemberEntity> {
    /**
     * Shared request filter: the radio group writes `passed` here and every TaskUsersRequest reads
     * it. getParams hands out this same object, so callers can set other fields before a load.
     */
    protected TaskUsersRequest.TaskUsersParams params = new TaskUsersRequest.TaskUsersParams();
    private Button sendMsgButton;
    private View messageBox;
    private EditText messageEditText;
    private Button cancelButton;
    private Button sendButton;
    private RadioGroup radioGroup;
    /**
     * Assigned in createAdapter. The click listeners and getSelectedMembers read it without a null
     * check.
     */
    private TaskJoinMemberAdapter memberAdapter;

    public TaskUsersRequest.TaskUsersParams getParams() {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_join_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg);
        sendMsgButton = (Button) view.findViewById(R.id.sendMsgBtn);
        messageBox = view.findViewById(R.id.messageBox);
        messageEditText = (EditText) view.findViewById(R.id.messageET);
        cancelButton = (Button) view.findViewById(R.id.cancelBtn);
        sendButton = (Button) view.findViewById(R.id.sendBtn);
        initListeners();
        setupListView();
    }

    /**
     * Uses getView(), so it only works once onCreateView has returned a view.
     */
    public void setupListView() {
        initList(getView(), R.id.listView);
    }

    private void initListeners() {
        sendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.setVisibility(View.GONE);
                messageBox.setVisibility(View.VISIBLE);
                // Hides the filter and shows the message box. The cancel button undoes all three
                // steps.
                memberAdapter.setSelectMode(true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.GONE);
                memberAdapter.setSelectMode(false);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] selectedMembers = getSelectedMembers();
                // The ids string stays empty when no row is selected, so this check covers the
                // case where nothing is selected.
                if (TextUtils.isEmpty(selectedMembers[0])) {
                    Toast.makeText(getActivity(), "请选择员工", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), SendEmailToTaskMemberActivity.class);
                    MessageSendEntity entity = new MessageSendEntity();
                    // Receiver uid and name may each hold several comma-separated values; for
                    // example, two picked members give "3,7" and "Li,Wang".
                    entity.setReceiverUid(selectedMembers[0]);
                    entity.setReceiverName(selectedMembers[1]);
                    intent.putExtra("sendMessageEntity", entity);
                    startActivity(intent);
                    // leave select mode once the message screen has been opened
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Runs the cancel listener 500 ms later, which restores the filter,
                            // hides the message box and turns select mode off.
                            cancelButton.performClick();
                        }
                    }, 500);
                }
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1 clears the filter with null, rb2 sends "1" and rb3 sends "0". Any other id
                // leaves `passed` unchanged but still reloads.
                switch (checkedId) {
                    case R.id.rb1: {
                        params.passed = null;
                    }
                    break;
                    case R.id.rb2: {
                        params.passed = "1";
                    }
                    break;
                    case R.id.rb3: {
                        params.passed = "0";
                    }
                    break;
                }
                reloadData(false);
            }
        });
    }


    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<JoinMemberEntity>> l) {
        // Returns null because the request is sent directly in sendRequest below.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback responseCallback) {
        super.sendRequest(responseCallback);
        // Paging comes from the base class page helper, and the filter comes from params, so a
        // radio change applies on the next reload.
        new TaskUsersRequest("TaskJoinMemberFragment", getPageHelper(), params).send(responseCallback);

    }

    /**
     * Walks the adapter's items in order and appends each selected one. A comma goes before every
     * item after the first; it is detected by ids already being non-empty. Selecting users 3 (Li)
     * and 7 (Wang) returns {"3,7", "Li,Wang"}, and selecting nobody returns {"", ""}.
     */
    public String[] getSelectedMembers() {
        String ids = "";
        String names = "";
        for (JoinMemberEntity entity : memberAdapter.getItemList()) {
            if (entity.isSelected()) {
                if (!ids.equals("")) {
                    ids += ",";
                    names += ",";
                }
                ids += entity.getUser_id();
                names += entity.getRealname();
            }
        }
        return new String[]{ids, names};
    }

    @Override
    protected BaseListAdapter<JoinMemberEntity> createAdapter() {
        memberAdapter = new TaskJoinMemberAdapter(getActivity());
        return memberAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap toggles the row's own toggle button instead of acting on the item directly.
        ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggleBtn);
        toggleButton.toggle();
    }
}
