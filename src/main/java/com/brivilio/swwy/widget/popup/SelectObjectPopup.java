/*
 * Drop-down, 121dp tall, for choosing how to pick recipients. Which rows show depends on the
 * current user taken from App at construction. Agency users see only the member and service rows,
 * and other users see only the department and person rows. A tap calls the matching
 * OnObjectSelectListener method with the tapped view, then dismisses. onClick calls the listener
 * without a null check, so it has to be set before the popup is shown.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;

public class SelectObjectPopup extends BasePopupWindow implements View.OnClickListener {

    public interface OnObjectSelectListener {
        void onDepartmentSelected(View view);
        void onPersonSelected(View view);
        void onServiceSelected(View view);
        void onMemberSelected(View view);
    }

    private OnObjectSelectListener listener;

    public SelectObjectPopup(Context context) {
        super(context);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewUtils.dp2px(context, 121));

        View contentView = LayoutInflater.from(context).inflate(R.layout.poppup_select_object, null);
        setContentView(contentView);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        // Read once at construction, so visibility reflects the user at that moment, and the user
        // has to be non-null here; a change of user needs a new popup.
        UserInfo user = App.getInstance().getUserInfo();

        TextView departmentTv = (TextView) contentView.findViewById(R.id.select_by_department_tv);
        TextView personTv = (TextView) contentView.findViewById(R.id.select_by_person_tv);
        TextView serviceTv = (TextView) contentView.findViewById(R.id.select_by_service_tv);
        TextView memberTv = (TextView) contentView.findViewById(R.id.select_by_member_tv);
        if (user.isAgency()) {    // 代办
            departmentTv.setVisibility(View.GONE);
            personTv.setVisibility(View.GONE);
        } else {
            serviceTv.setVisibility(View.GONE);
            memberTv.setVisibility(View.GONE);
        }
        // All four rows get listeners regardless of the branch above; the rows hidden with GONE
        // cannot be tapped.
        memberTv.setOnClickListener(this);
        departmentTv.setOnClickListener(this);
        personTv.setOnClickListener(this);
        serviceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch invokes the callback before dismissing.
        switch (v.getId()) {
            case R.id.select_by_department_tv:
                listener.onDepartmentSelected(v);
                dismiss();
                break;
            case R.id.select_by_person_tv:
                listener.onPersonSelected(v);
                dismiss();
                break;
            case R.id.select_by_member_tv:
                listener.onMemberSelected(v);
                dismiss();
                break;
            case R.id.select_by_service_tv:
                listener.onServiceSelected(v);
                dismiss();
                break;
        }
    }

    public void setOnObjectSelectListener(OnObjectSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shown as a drop-down below parent with zero offsets, not at the screen bottom like the other
     * sheets, then the inherited setWindowAlpha is given 0.45.
     */
    public void showWithDim(View parent) {
        showAsDropDown(parent, 0, 0);
        setWindowAlpha(0.45f);
    }
}
