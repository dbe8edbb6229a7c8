/*
 * Builds the profile menu screen for personal and employee accounts. It fills in the name and
 * avatar from App's current user and wires the avatar and rows to one click handler. The
 * visibility of two rows is decided once from isPersonal. While its view exists it observes
 * EventCenter and badges the tasks row from the task count carried by events of type 4.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.MemberManagerCompanyActivity;
import com.brivilio.swwy.activity.SettingActivity;
import com.brivilio.swwy.activity.StatisticsActivity;
import com.brivilio.swwy.activity.ToDoTaskActivity;
import com.brivilio.swwy.activity.VideoSpaceActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.info.EmployeeInfoActivity;
import com.brivilio.swwy.activity.info.PersonalInfoActivity;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.widget.MineItemView;

import java.util.Observable;
import java.util.Observer;

public class MinePersonalFragment extends BaseMineFragment implements View.OnClickListener, Observer {

    private ImageView avatarIcon;
    private TextView nameText;
    private MineItemView tasksItem;
    private MineItemView memberManagementItem;

    /**
     * Host activity cast to BaseActivity for openActivity. The cast throws ClassCastException if
     * the host is another activity type.
     */
    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_personal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Paired with deleteObserver in onDestroyView, so update only runs while the views exist.
        EventCenter.getInstance().addObserver(this);
        
        avatarIcon = (ImageView) view.findViewById(R.id.avatar_im);
        avatarIcon.setOnClickListener(this);
        
        nameText = (TextView) view.findViewById(R.id.name_tv);
        nameText.setText(App.getInstance().getDisplayName());

        this.loadImage(App.getInstance().getUserInfo().getIcon(), avatarIcon);
        
        // Both rows are looked up before the visibility check below, which touches one or the
        // other.
        tasksItem = (MineItemView) view.findViewById(R.id.g_tasks_item);
        memberManagementItem = (MineItemView) view.findViewById(R.id.member_management_item);
        tasksItem.setOnClickListener(this);
        
        // A personal user gets the tasks row made visible. Anyone else has member management
        // hidden, and the tasks row keeps the layout's visibility. Either way both rows still get
        // this fragment as their click listener.
        if (App.getInstance().getUserInfo().isPersonal()) {
            tasksItem.setVisibility(View.VISIBLE);
        } else {
            memberManagementItem.setVisibility(View.GONE);
        }
        
        view.findViewById(R.id.video_space_item).setOnClickListener(this);
        view.findViewById(R.id.statistics_item).setOnClickListener(this);
     
        view.findViewById(R.id.setting_item).setOnClickListener(this);

        // 头像被点击
        view.findViewById(R.id.avatar_im).setOnClickListener(this);
        
        memberManagementItem.setOnClickListener(this);
        
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.avatar_im:
            // "1" opens PersonalInfoActivity, any other number (for example "3") opens
            // EmployeeInfoActivity, and a non-numeric type throws NumberFormatException.
            int type = Integer.parseInt(App.getInstance().getUserInfo().getType());
            if(type==1){
                getActivity().startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
            }else
            getActivity().startActivity(new Intent(getActivity(), EmployeeInfoActivity.class));
            break;
        case R.id.video_space_item:
            activity.openActivity(VideoSpaceActivity.class);
            break;
        case R.id.member_management_item:
            // Unlike the agency screen, this row always opens the company member manager, whatever
            // the user type.
            getActivity().startActivity(new Intent(getActivity(), MemberManagerCompanyActivity.class));
            break;
        case R.id.statistics_item:
            getActivity().startActivity(new Intent(getActivity(), StatisticsActivity.class));
            break;
        case R.id.setting_item:
            activity.openActivity(SettingActivity.class);
            break;
        case R.id.g_tasks_item:
            // The tasks row is registered for clicks even when it is left hidden, but a click can
            // only arrive once it is shown.
            activity.openActivity(ToDoTaskActivity.class);
            break;
        }
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.default_avatar;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown stops events from reaching update after the views
        // are destroyed.
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        if (uiState.getEventType() == 4) {
            // Here the payload is used without a null check or a user-type check. So event type 4
            // must carry a TaskCountEntity, and the badge changes even if the tasks row is hidden.
            TaskCountEntity tc = (TaskCountEntity) uiState.getPayload();
            // Any nonzero count, for example 2, shows "new", and a count of 0 clears the badge.
            if (tc.getTaskCount() != 0) {
                this.tasksItem.showBadge(true, "new");
            } else {
                this.tasksItem.showBadge(false, null);
            }
        }
    }
}
