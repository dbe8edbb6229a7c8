/*
 * Receiver-selection menu whose height fills the screen below a title bar, with one of two option
 * sets chosen at construction. For enterprise users only the department and person rows are
 * visible. Otherwise agency_layout with the member and by-service rows is shown, and the
 * department and person rows are hidden. With a listener set, each tap first dismisses and then
 * calls the matching OnReceiverSelectListener method. With no listener set, taps are ignored and
 * the popup stays open.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;

public class ReceiverPopup extends PopupWindow implements View.OnClickListener {

    public interface OnReceiverSelectListener {
        void onSelectByService();
        void onSelectPerson();
        void onSelectMember();
        void onSelectDepartment();
    }

    private OnReceiverSelectListener listener;
    /**
     * bindViews branches on this flag, so it has to be assigned before bindViews runs; the
     * constructor sets it first.
     */
    private boolean enterprise = false;

    public ReceiverPopup(Context context, int titleBarHeight, boolean isEnterprise) {
        super(context);
        Logger.debug("isEnterprise = "+isEnterprise);
        this.enterprise = isEnterprise;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is screen height minus the title bar and status bar; for example, 1920 - 144 - 72
        // = 1704 px, which covers exactly the area under the title bar.
        setHeight(ViewUtils.getScreenHeight(context) - titleBarHeight - ViewUtils.getStatusBarHeight());
        setBackgroundDrawable(new ColorDrawable(0));

        View popupView = View.inflate(context, R.layout.view_receiver_pop, null);
        bindViews(popupView);

        setContentView(popupView);
    }

    private void bindViews(View popupView) {
        // The department and person rows get click listeners in both modes. The member and
        // by-service rows get theirs only in the non-enterprise branch below.
        popupView.findViewById(R.id.select_receive_department_tv).setOnClickListener(this);
        popupView.findViewById(R.id.select_receive_person_tv).setOnClickListener(this);
        if (enterprise) {
            popupView.findViewById(R.id.agency_layout).setVisibility(View.GONE);
            popupView.findViewById(R.id.select_receive_department_tv).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.select_receive_person_tv).setVisibility(View.VISIBLE);
        } else {
            popupView.findViewById(R.id.select_receive_member_tv).setOnClickListener(this);
            popupView.findViewById(R.id.select_receiver_by_service_tv).setOnClickListener(this);
            popupView.findViewById(R.id.agency_layout).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.select_receive_department_tv).setVisibility(View.GONE);
            popupView.findViewById(R.id.select_receive_person_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == listener) {
            return;
        }

        // The popup is closed before the callback, so the listener runs with it already dismissed.
        dismiss();

        switch (v.getId()) {
            case R.id.select_receive_department_tv:
                listener.onSelectDepartment();
                break;
            case R.id.select_receive_person_tv:
                listener.onSelectPerson();
                break;
            case R.id.select_receive_member_tv:
                listener.onSelectMember();
                break;
            case R.id.select_receiver_by_service_tv:
                listener.onSelectByService();
                break;
            default:
                break;
        }
    }

    /**
     * A null anchor fails here with an IllegalArgumentException before reaching showAsDropDown.
     */
    public void showDropDown(View view) {
        if (null == view) throw new IllegalArgumentException("view should not be null");
        showAsDropDown(view);
    }

    public void showAtBottom(View view) {
        if (null == view) throw new IllegalArgumentException("view should not be null");
        // Gravity.BOTTOM with zero offsets puts the popup flush with the bottom of the anchor's
        // window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnReceiverListener(OnReceiverSelectListener listener) {
        this.listener = listener;
    }
}
