/*
 * Hosts the inbox and outbox as two child fragments switched by a radio group, with a tag image
 * marking the selected tab. setupFragments creates both fragments and shows the inbox. Each radio
 * change stores the wanted tab in pendingTab and calls switchTab, which hides the current fragment
 * and adds or shows the wanted one. Delete events of type 11 from EventCenter are routed to the
 * box named by their position, and the top bar's right button opens SendMsgActivity.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.SendMsgActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MessageFragment extends BaseFragment implements TopNavigationBar.OnRightBtnClickedListener, Observer {

    private RadioGroup tabGroup;// 收件箱,发件箱
    private RadioButton inboxRadio;
    private RadioButton outboxRadio;
    private int selectedTab;
    private ImageView inboxTag;
    private ImageView outboxTag;
    /**
     * Index into fragments of the box now shown. TAB_INBOX and TAB_OUTBOX match the order in which
     * setupFragments adds the two fragments.
     */
    private int currentTab;
    /**
     * Tab requested by the radio group; switchTab copies it into currentTab once applied. Its
     * default of 0 is the inbox.
     */
    private int pendingTab;
    private final static int TAB_INBOX = 0; // 收件箱
    private final static int TAB_OUTBOX = 1; // 发件箱


    private InboxFragment inboxFragment;
    private OutboxFragment outboxFragment;
    private ArrayList<RefreshSwipeListFragment> fragments = new ArrayList<>();

    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each case sets the wanted tab and the tag images before switching; ids other than
            // the two radios are ignored.
            switch (checkedId) {
                case R.id.inbox_rb:
                        pendingTab=TAB_INBOX;
                        inboxTag.setVisibility(View.VISIBLE);
                        outboxTag.setVisibility(View.INVISIBLE);
                        switchTab();
                        break;
                case R.id.outbox_rb:
                        pendingTab=TAB_OUTBOX;
                        outboxTag.setVisibility(View.VISIBLE);
                        inboxTag.setVisibility(View.INVISIBLE);
                        switchTab();
                    break;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                inboxRadio.setChecked(true);
            } else if (position == 1) {
                outboxRadio.setChecked(true);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Only the constructor taking a list sets boxFragments; with the one-argument constructor it
     * stays null, and getItem and getCount need it.
     */
    private class BoxPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseBoxFragment> boxFragments;

        public BoxPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public BoxPagerAdapter(FragmentManager fm, ArrayList<BaseBoxFragment> boxFragments) {
            super(fm);
            this.boxFragments = boxFragments;
        }

        @Override
        public Fragment getItem(int i) {
            return boxFragments.get(i);
        }

        @Override
        public int getCount() {
            return boxFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView.
        EventCenter.getInstance().addObserver(this);

        View view = inflater.inflate(R.layout.fragment_message, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("info","");
        TopNavigationBar topNavigationBar = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        topNavigationBar.setRightBtnOnClickedListener(this);
        // Runs before the tag images are looked up; this order works because switchTab does not
        // touch them.
        setupFragments(view);
        tabGroup = (RadioGroup) view.findViewById(R.id.message_rg);
        tabGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        inboxTag= (ImageView) view.findViewById(R.id.inbox_tag);
        outboxTag= (ImageView) view.findViewById(R.id.outbox_tag);
        Log.i("info","view:"+view);
        inboxRadio = (RadioButton) view.findViewById(R.id.inbox_rb);
        Log.i("info","mInboxRb:"+inboxRadio);
        outboxRadio = (RadioButton) view.findViewById(R.id.outbox_rb);
        // The inbox is the tab shown first, so its tag starts visible.
        outboxTag.setVisibility(View.INVISIBLE);
        inboxTag.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightBtnClicked() {
        ((BaseActivity) getActivity()).openActivity(SendMsgActivity.class);
    }

    public void removeInboxMessage(String mid) {
        Log.i("info","msgId: "+mid);
        Log.i("info","mInboxFragment: "+inboxFragment);
        // Requires setupFragments to have run, since inboxFragment is created there; the same
        // holds for the other box helpers below.
        inboxFragment.removeMessageById(mid);
    }

    public void removeOutboxMessage(String mid) {
        outboxFragment.removeMessageById(mid);
    }

    public void refreshInbox() {
        inboxFragment.reloadData();
    }

    public void refreshOutbox() {
        outboxFragment.reloadData();
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        // Event type 11 carries the box in position (0 inbox, 1 outbox) and the message id as a
        // String payload; other positions are ignored.
        if (uiState.getEventType() == 11) {
            int boxType = uiState.getPosition();
            String id = (String) uiState.getPayload();
            switch (boxType) {
                case 0:
                    removeInboxMessage(id);
                    break;
                case 1:
                    removeOutboxMessage(id);
                default:
                    break;
            }
        }
    }

    private void setupFragments(View contentView) {
         inboxFragment = new InboxFragment();
         outboxFragment = new OutboxFragment();

        fragments.add(inboxFragment);
        fragments.add(outboxFragment);
        // Setting currentTab to the outbox while pendingTab is still 0 makes the first switchTab
        // see a change, so it adds and shows the inbox instead of returning early.
        currentTab=TAB_OUTBOX;
        switchTab();
    }
    private void switchTab(){
        // The activity's fragment manager is used, so R.id.container is resolved in the activity's
        // views.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // When the requested tab is already shown, nothing is committed.
        if (currentTab==pendingTab){
            return;
        }
        ft.hide(fragments.get(currentTab));
        // Each box is added only the first time it is shown; after that, hide and show swap the
        // two fragments and keep their state.
        if(!fragments.get(pendingTab).isAdded()) {
            ft.add(R.id.container, fragments.get(pendingTab));
        }
        // Example: from the inbox (currentTab 0), choosing the outbox hides the inbox, adds the
        // outbox on first use, shows it, and sets currentTab to 1.
        ft.show(fragments.get(pendingTab)).commit();
        currentTab=pendingTab;
    }
}
