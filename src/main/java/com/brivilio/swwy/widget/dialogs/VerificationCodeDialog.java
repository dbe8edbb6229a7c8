/*
 * Asks the user to type a verification code; confirm calls the caller's listener and then
 * dismisses, while cancel only dismisses. The typed text is read through getInputText, which works
 * once onCreate has bound codeEdit.
 */
package com.brivilio.swwy.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivilio.swwy.R;

public class VerificationCodeDialog extends Dialog implements View.OnClickListener{

    private EditText codeEdit;
    private View.OnClickListener confirmListener;

    public VerificationCodeDialog(Context context) {
        super(context, R.style.default_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_verifiction_code);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        codeEdit = (EditText)findViewById(R.id.content_edit);
    }

    public String getInputText(){
        return codeEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn:
                // The listener runs before dismiss, so it can read getInputText while the dialog
                // is still showing; the dialog closes whether or not a listener is set.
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
