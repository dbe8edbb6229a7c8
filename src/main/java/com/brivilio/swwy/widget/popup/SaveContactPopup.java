/*
 * Bottom sheet offering to save contact details either to the phone or to a contact list, plus a
 * cancel row. Each row routes to onClick, which runs the matching caller listener if one is set
 * and then dismisses. showWithDim shows the sheet at the bottom of the parent's window.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivilio.swwy.R;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;

public class SaveContactPopup extends BasePopupWindow implements View.OnClickListener {

    private View.OnClickListener savePhoneListener;
    private View.OnClickListener saveContactListener;

    public SaveContactPopup(Context context) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_item_personal, null);
        setContentView(contentView);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        contentView.findViewById(R.id.save_to_phone).setOnClickListener(this);
        contentView.findViewById(R.id.save_to_contact_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    public void showWithDim(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.45f);
    }

    /**
     * Every tap that reaches here closes the popup, cancel included, because dismiss sits after
     * the switch; listeners therefore run while the popup is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_to_phone:
                if (savePhoneListener != null) {
                    savePhoneListener.onClick(v);
                }
                break;
            case R.id.save_to_contact_tv:
                if (saveContactListener != null) {
                    saveContactListener.onClick(v);
                }
                break;
        }
        dismiss();
    }

    /**
     * Passing null clears the callback, and the save-to-phone row then only closes the sheet.
     */
    public void setOnSavePhoneListener(View.OnClickListener savePhoneListener) {
        this.savePhoneListener = savePhoneListener;
    }

    public void setOnSaveContactListener(View.OnClickListener saveContactListener) {
        this.saveContactListener = saveContactListener;
    }
}
