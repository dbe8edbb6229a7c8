/*
 * Sort menu covering the screen below the top navigation bar, offering newest-first or by-count
 * plus a cover area. The height and the show offset use the same nav bar and status bar sizes, so
 * the popup fills exactly the space under the bar. Every tap dismisses, and the two sort rows
 * first call OnSortListener. That listener has to be set beforehand, since it is called without a
 * null check.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;

public class SortPopup extends PopupWindow implements View.OnClickListener {

    public interface OnSortListener {
        void onSortByNewest();
        void onSortByCount();
    }

    private OnSortListener listener;
    /**
     * Held for showBelowTitleBar, which reads the nav bar dimension again at show time.
     */
    private final Context context;


    public SortPopup(Context context) {
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // getDimension returns a float, so the result is truncated by the int cast; for example,
        // 1920 - 144.0 - 72 = 1704 px.
        setHeight((int) (ViewUtils.getScreenHeight(context)
                - context.getResources().getDimension(R.dimen.top_navigation_bar_height) - ViewUtils.getStatusBarHeight()));
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        View popupView = View.inflate(context, R.layout.popwin_pay_for_employee, null);
        bindViews(popupView);
        setContentView(popupView);
    }

    private void bindViews(View popupView) {
        popupView.findViewById(R.id.sort_by_newest_text).setOnClickListener(this);
        popupView.findViewById(R.id.sort_by_count_text).setOnClickListener(this);
        popupView.findViewById(R.id.cover_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_by_newest_text:
                listener.onSortByNewest();
                break;
            case R.id.sort_by_count_text:
                listener.onSortByCount();
                break;
        }

        // dismiss follows the switch, so a cover_view tap only closes the popup.
        dismiss();
    }

    public void showBelowTitleBar(View parent) {
        // The y offset is nav bar height plus status bar height, for example 144 + 72 = 216, which
        // puts the popup's top at the bottom of the title bar.
        showAtLocation(parent, Gravity.TOP, 0, (int) (context.getResources().getDimension(R.dimen.top_navigation_bar_height) + ViewUtils.getStatusBarHeight()));
    }

    public void setOnSortListener(OnSortListener listener) {
        this.listener = listener;
    }
}
