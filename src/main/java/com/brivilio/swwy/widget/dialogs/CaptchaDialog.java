/*
 * Shows a captcha image fetched for a given phone number, lets the user type the code, and hands
 * control to a caller-supplied listener on confirm. The phone is fixed at construction and used
 * only when the view is built in onCreate; the typed code is read through getInputText, typically
 * from inside that listener.
 */
package com.brivilio.swwy.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivilio.swwy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brivilio.swwy.image.ImageLoaderHelper;

public class CaptchaDialog extends Dialog implements View.OnClickListener {

    private final String phone;
    private EditText inputEdit;
    private View.OnClickListener confirmListener;

    public CaptchaDialog(Context context, String phone) {
        super(context, R.style.default_dialog);
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_captchat);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        inputEdit = (EditText)findViewById(R.id.content_edit);
        ImageView imageView = (ImageView)findViewById(R.id.captcha_iv);
        // The image request carries the phone as a query parameter; the same placeholder drawable
        // is shown while loading, for an empty URI and on failure, and RGB_565 stores two bytes
        // per pixel instead of four.
        ImageLoaderHelper.getImageLoader(getContext()).displayImage("http://www.learning-portal.example/app/apps/captcha.php?action=smsVerify&phone=" + phone, imageView,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic).showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic).bitmapConfig(Bitmap.Config.RGB_565).build());
    }

    /**
     * Valid only after onCreate has bound inputEdit.
     */
    public String getInputText(){
        return inputEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn:
                // The listener runs before dismiss, so it can still read getInputText; the dialog
                // closes whether or not a listener is set.
                if(confirmListener!=null){
                    confirmListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
