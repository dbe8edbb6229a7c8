/*
 * Full-screen filter menu with three choices, all, pay and free, laid over a cover view. When a
 * listener is set, every tap first dismisses. A choice is then reported to OnFilterListener as a
 * string key, while the cover tap only closes. With no listener set, taps do nothing, not even
 * close the popup. The popup can be shown at an explicit y just under an anchor or as a plain
 * drop-down.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brivilio.swwy.R;

public class FilterPopup extends PopupWindow implements View.OnClickListener {

    public interface OnFilterListener {
        void onFilter(String filter);
    }
    private OnFilterListener listener;

    public FilterPopup(Context context, int screenHeight) {
        super(context);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupTitleBarAnim);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A ColorDrawable of color 0 gives the window a background that paints nothing.
        setBackgroundDrawable(new ColorDrawable(0));

        View popupView = View.inflate(context, R.layout.view_mall_pop, null);
        bindViews(popupView);

        setContentView(popupView);
    }

    private void bindViews(View popupView) {
        popupView.findViewById(R.id.all_tv).setOnClickListener(this);
        popupView.findViewById(R.id.pay_tv).setOnClickListener(this);
        popupView.findViewById(R.id.free_tv).setOnClickListener(this);
        popupView.findViewById(R.id.cover_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the tap is ignored and the popup stays open, cover tap included.
        if (null == listener) {
            return;
        }

        dismiss();

        switch (v.getId()) {
            case R.id.all_tv:
                listener.onFilter("all");
                break;
            case R.id.pay_tv:
                listener.onFilter("pay");
                break;
            case R.id.free_tv:
                listener.onFilter("free");
                break;
            // The cover_view tap lands here: the popup is already dismissed above, so no filter is
            // reported.
            default:
                break;
        }
    }

    /**
     * Places the popup's top at the anchor's bottom in screen coordinates; for example, an anchor
     * at y=150 that is 56 px tall gives a y offset of 206.
     */
    public void showBelowAnchor(View view) {
        if (null == view) throw new IllegalArgumentException("view should not be null");
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int height = view.getHeight();
        showAtLocation(view, Gravity.TOP, 0, viewLocation[1] + height);
    }
    //浮动展示视图
    public void showDropDown(View view) {
        // Unlike showBelowAnchor, there is no null check and the platform's default drop-down
        // placement under the anchor is used.
        showAsDropDown(view);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }
}
