/*
 * Bottom sheet offering two ways to set an avatar image, taking a photo or picking an existing
 * one, plus a cancel row. The constructor inflates the layout and routes all three rows to this
 * class's onClick. onClick runs whichever caller listener was set for the tapped row and then
 * dismisses. An unset listener makes its row simply close the sheet.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivilio.swwy.R;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;

public class AvatarPopup extends BasePopupWindow implements View.OnClickListener {

    private View.OnClickListener takePhotoListener;
    private View.OnClickListener getPhotoListener;

    public AvatarPopup(Context context) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_update_avatar, null);
        bindViews(contentView);
        setContentView(contentView);
    }

    /**
     * All three rows share this single listener, and onClick tells them apart by view id.
     */
    private void bindViews(View contentView) {
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(this);
        contentView.findViewById(R.id.get_photo_tv).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In each action branch the callback runs before dismiss, so the listener is invoked while
        // the popup is still showing.
        switch (v.getId()) {
            case R.id.take_photo_tv:
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.get_photo_tv:
                if (getPhotoListener != null) {
                    getPhotoListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * Passing null clears the callback, and the take-photo row then only closes the popup.
     */
    public void setOnTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setOnGetPhotoListener(View.OnClickListener getPhotoListener) {
        this.getPhotoListener = getPhotoListener;
    }

    /**
     * Gravity.BOTTOM with zero offsets pins the sheet to the bottom edge of the parent's window;
     * the parent view is used only to locate that window.
     */
    public void showWithDim(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.45f);
    }
}
