/*
 * Builds the profile menu screen for agency and enterprise accounts. It shows the current user's
 * display name and avatar from App, and sends every menu row and the avatar to one click handler,
 * which picks the next activity from the view id and, for two rows, from the user's numeric type.
 * While its view exists it observes EventCenter, and update toggles a "new" badge on the
 * task-management row when an event of type 4 brings a task count. The employee-paid row is made
 * visible only for enterprise users.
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
import com.brivilio.swwy.activity.EmployeePaidActivity;
import com.brivilio.swwy.activity.ManageTaskActivity;
import com.brivilio.swwy.activity.MemberManagerActivity;
import com.brivilio.swwy.activity.MemberManagerCompanyActivity;
import com.brivilio.swwy.activity.SettingActivity;
import com.brivilio.swwy.activity.StatisticsActivity;
import com.brivilio.swwy.activity.VideoSpaceActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.info.AgencyInfoActivity;
import com.brivilio.swwy.activity.info.EnterpriseInfoActivity;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.widget.MineItemView;

import java.util.Observable;
import java.util.Observer;

public class MineAgencyFragment extends BaseMineFragment implements View.OnClickListener, Observer {

    /**
     * Snapshot of the user taken in onViewCreated. update reads isEnterprise from this copy, while
     * the click handler asks App for the user again each time.
     */
    private UserInfo user;
    
    private ImageView agencyIcon;
    private TextView nameText;
    
    private MineItemView manageTaskItem;
    
    /**
     * Host activity cast to BaseActivity for its openActivity helper. The cast in onViewCreated
     * throws ClassCastException if the fragment is hosted by any other kind of activity.
     */
    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_agency, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with deleteObserver in onDestroyView. Without that removal the shared observable
        // would keep calling update on a fragment whose views are gone.
        EventCenter.getInstance().addObserver(this);
        
        user = App.getInstance().getUserInfo();
        
        agencyIcon = (ImageView) view.findViewById(R.id.agency_im);
        agencyIcon.setOnClickListener(this);
        nameText = (TextView) view.findViewById(R.id.name_tv);
        nameText.setText(App.getInstance().getDisplayName());
        // The avatar URL comes from the same App user as the name above.
        this.loadImage(App.getInstance().getUserInfo().getIcon(), agencyIcon);

         manageTaskItem = (MineItemView) view.findViewById(R.id.manage_task_item);
         manageTaskItem.setOnClickListener(this);

        view.findViewById(R.id.video_space_item).setOnClickListener(this);
        view.findViewById(R.id.member_management_item).setOnClickListener(this);
        view.findViewById(R.id.setting_item).setOnClickListener(this);

        View employeePaidItem = view.findViewById(R.id.employee_paid_item);
        employeePaidItem.setOnClickListener(this);
        // This code only ever turns the row on. For non-enterprise users it keeps whatever
        // visibility the layout gives it.
        if (App.getInstance().getUserInfo().isEnterprise()) {
            employeePaidItem.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.statistics_item).setOnClickListener(this);

        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView means no event reaches update while the views
        // are being torn down.
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.agency_im:
            // The type is a numeric string, so a null or non-numeric value throws
            // NumberFormatException here. For example, "4" opens AgencyInfoActivity, and any other
            // number, such as "5", opens EnterpriseInfoActivity.
            int type = Integer.parseInt(App.getInstance().getUserInfo().getType());
            activity.openActivity(4 == type ? AgencyInfoActivity.class : EnterpriseInfoActivity.class);
            break;
        case R.id.video_space_item:
            activity.openActivity(VideoSpaceActivity.class);
            break;
        case R.id.manage_task_item:
            getActivity().startActivity(new Intent(getActivity(), ManageTaskActivity.class));
            break;
        case R.id.member_management_item:
            // Type 5 opens the company member manager and returns at once. Every other type falls
            // through to MemberManagerActivity.
            if(Integer.valueOf(App.getInstance().getUserInfo().getType())==5){
                getActivity().startActivity(new Intent(getActivity(), MemberManagerCompanyActivity.class));
                return;
            }
            getActivity().startActivity(new Intent(getActivity(), MemberManagerActivity.class));
            break;
        case R.id.employee_paid_item:
            getActivity().startActivity(new Intent(getActivity(), EmployeePaidActivity.class));
            break;
        case R.id.statistics_item:
            getActivity().startActivity(new Intent(getActivity(), StatisticsActivity.class));
            break;
        case R.id.setting_item:
            activity.openActivity(SettingActivity.class);
            break;
        }
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.default_avatar;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast assumes every EventCenter notification carries a UiState. Any other data object
        // throws ClassCastException.
        UiState uiState = (UiState) data;
        if (uiState.getEventType() == 4) {
            // For event type 4 the payload is read as a TaskCountEntity, and a null payload is
            // ignored.
            TaskCountEntity tc = (TaskCountEntity) uiState.getPayload();
            if (tc != null) {
                // Only enterprise users get the badge. For example, a count of 3 shows "new" and a
                // count of 0 hides it, while other users' rows are never touched.
                if (user.isEnterprise()) {
                    if (tc.getTaskCount() != 0) {
                        manageTaskItem.showBadge(true, "new");
                    } else {
                        manageTaskItem.showBadge(false, null);
                    }
                }
            }
        }

    }
}
