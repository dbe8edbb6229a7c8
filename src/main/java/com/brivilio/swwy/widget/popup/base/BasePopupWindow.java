/*
 * A focusable popup with a transparent background that closes on outside touches and can dim its
 * host window, restoring full opacity whenever it is dismissed.
 */
package com.brivilio.swwy.widget.popup.base;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    protected final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        setOutsideTouchable(true);
    }

    /**
     * The context must be an Activity because it is cast to reach the window; an alpha of 1.0 is
     * fully opaque.
     */
    protected void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }
}
