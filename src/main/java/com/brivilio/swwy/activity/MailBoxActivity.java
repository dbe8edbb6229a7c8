/*
 * Shows an inbox and an outbox as two list fragments in one container. A radio-button tab bar
 * switches between them, and a keyword search applies to the box currently shown. The tab listener
 * sets targetIndex and currentIndex; switchFragment then hides the fragment at lastIndex and shows
 * the target, adding it on first use, so each fragment is created once and kept. The activity
 * observes EventCenter from onCreate to onDestroy. On event type 11 it removes a message by id
 * from the box picked by the event's position. The navigation bar's left button closes the screen
 * and its right button opens SendMsgActivity.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.InboxFragment;
import com.brivilio.swwy.fragment.OutboxFragment;
import com.brivilio.swwy.fragment.RefreshSwipeListFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MailBoxActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener, Observer {
    private static final int INBOX_INDEX = 0;
    private static final int OUTBOX_INDEX = 1;

    private InboxFragment inboxFragment;
    private OutboxFragment outboxFragment;

    /**
     * Indexed by INBOX_INDEX and OUTBOX_INDEX, since search and switchFragment look fragments up
     * by those positions. The add order in initViews must therefore match the constants.
     */
    private ArrayList<RefreshSwipeListFragment> fragments = new ArrayList<>();

    // 按钮
    private RadioGroup tabGroup;
    private RadioButton inboxRb;
    private RadioButton outboxRb;
    private ImageView inboxTag;
    private ImageView outboxTag;

    // 搜索
    private RelativeLayout searchRl;
    private ImageButton searchBtn;
    private EditText searchEdit;
    private LinearLayout searchFlag;

    private RelativeLayout rlStart;

    private int selectedTab;

    // 当前的类型
    private int currentIndex;

    // 要跳转的类型
    private int targetIndex;

    /**
     * Index of the fragment shown last, which switchFragment reads to know which one to hide and
     * updates after every call.
     */
    private int lastIndex;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter.getInstance().addObserver(this);
        setContentView(R.layout.activity_mail_box);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // 关掉的信箱不再接收删除消息的通知（它的发件箱可能从未打开）
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initViews() {
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setRightBtnOnClickedListener(this);
        navigationBar.setLeftBtnOnClickedListener(this);

        // 搜索
        searchRl = (RelativeLayout) findViewById(R.id.search_rl);

        rlStart = (RelativeLayout) findViewById(R.id.rl_start);

        searchFlag = (LinearLayout) findViewById(R.id.search_flag);

        // 初始化fragment
        inboxFragment = new InboxFragment();
        outboxFragment = new OutboxFragment();
        fragments.add(inboxFragment);
        fragments.add(outboxFragment);

        // This sets the start state for the first switchFragment. targetIndex is still 0 and
        // lastIndex is 1, so they differ: the transaction hides the outbox (never added), adds the
        // inbox to R.id.container and shows it, and lastIndex becomes 0.
        currentIndex = INBOX_INDEX;
        lastIndex = OUTBOX_INDEX;
        switchFragment();

        tabGroup = (RadioGroup) findViewById(R.id.message_rg);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());

        inboxTag = (ImageView) findViewById(R.id.inbox_tag);
        outboxTag = (ImageView) findViewById(R.id.outbox_tag);
        inboxRb = (RadioButton) findViewById(R.id.inbox_rb);

        Log.i("info","mInboxRb:"+inboxRb);
        outboxRb = (RadioButton) findViewById(R.id.outbox_rb);
        // The indicator under the inbox tab is shown to match the inbox fragment displayed on
        // start.
        outboxTag.setVisibility(View.INVISIBLE);
        inboxTag.setVisibility(View.VISIBLE);

        // Tapping the search area swaps the start row for the search row. searchEdit is looked up
        // further down in this method, before any tap can run.
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hide(rlStart);
                ViewUtils.show(searchFlag);
                searchEdit.setFocusable(true);
            }
        });

        searchBtn = (ImageButton) findViewById(R.id.search_btn_mail_box);
        searchEdit = (EditText) findViewById(R.id.input_edt_mail_box);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    public void search() {
        Log.i("info", "============开始收索===========");
        String keyword = searchEdit.getText().toString().trim();
        Log.i("info", "mSearchEdit:" + searchEdit);
        Log.i("info", "keyword:" + keyword + "\ncurrentIndex:" + currentIndex);
        // The keyword is trimmed first, so empty or whitespace-only input does nothing. Otherwise
        // the keyword goes to the fragment at currentIndex, which then reloads its data.
        if (!TextUtils.isEmpty(keyword)) {
            RefreshSwipeListFragment fragment = fragments.get(currentIndex);
            fragment.onQueryChanged(keyword);
            fragment.reloadData();
        }
    }

    /**
     * 切换到一个新的Fragment
     */
    private void switchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When the target is already shown, no transaction is committed and the begun transaction
        // is simply dropped.
        if (lastIndex != targetIndex) {
            // 隐藏上一个Fragment
            transaction.hide(fragments.get(lastIndex));
            // 防止出现重复

            if (!fragments.get(targetIndex).isAdded()) {
                // isAdded prevents adding the same fragment instance twice. After its first add, a
                // fragment is only hidden and shown, so its state survives tab switches.
                transaction.add(R.id.container, fragments.get(targetIndex));
            }
            // 显示Fragment
            transaction.show(fragments.get(targetIndex)).commit();
        }
        // Recorded even when nothing changed, so the next call hides the fragment actually on
        // screen.
        lastIndex = targetIndex;
    }

    public void removeInboxMessage(String msgId) {
        Log.i("info","msgId: " + msgId);

        Log.i("info","mInboxFragment: " + inboxFragment);

        // Called from update when event type 11 names the inbox; the fragment itself drops the
        // message with this id.
        inboxFragment.removeMessageById(msgId);
    }

    public void removeOutboxMessage(String msgId) {
        outboxFragment.removeMessageById(msgId);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        openActivity(SendMsgActivity.class);
    }

    public void refreshInbox() {
        inboxFragment.reloadData();
    }

    public void refreshOutbox() {
        outboxFragment.reloadData();
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState state = (UiState) data;
        // Event type 11 carries the box in position and the message id in payload. A position
        // other than 0 or 1 is ignored, and the payload cast throws if it is not a String.
        if (state.getEventType() == 11) {
            int position = state.getPosition();
            final String msgId = (String) state.getPayload();
            if (position == INBOX_INDEX) {
                removeInboxMessage(msgId);
            } else if (position == OUTBOX_INDEX) {
                removeOutboxMessage(msgId);
            }
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each case sets targetIndex, currentIndex and the indicator tags, then calls
            // switchFragment, which reads targetIndex, so it must be set first. Example: checking
            // outbox_rb with lastIndex 0 hides the inbox, adds the outbox on first use, shows it,
            // and leaves lastIndex at 1.
            switch (checkedId) {
                case R.id.inbox_rb:
                    targetIndex = 0;
                    inboxTag.setVisibility(View.VISIBLE);
                    outboxTag.setVisibility(View.INVISIBLE);
                    currentIndex = 0;
                    switchFragment();
                    break;
                case R.id.outbox_rb:
                    targetIndex = 1;
                    currentIndex = OUTBOX_INDEX;
                    outboxTag.setVisibility(View.VISIBLE);
                    inboxTag.setVisibility(View.INVISIBLE);
                    switchFragment();
                    break;
            }
        }
    }
}
