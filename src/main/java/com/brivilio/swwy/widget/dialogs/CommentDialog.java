/*
 * Collects a comment or reply in a DialogFragment and passes the trimmed text to a
 * CommentSubmitListener. showComment stores the reply mode and target and then shows the fragment;
 * onCreateView reads those fields to pick the hint and button text, so they must be set before the
 * view is created. Submitting does not close the dialog; the caller closes it with
 * clearAndDismiss, which empties the field and hides the keyboard.
 */
package com.brivilio.swwy.widget.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;

/**
 * A Simple CommentDialog.
 */
public class CommentDialog extends DialogFragment implements View.OnClickListener{

    private boolean isReply;
    private String replyTo;
    private View rootView;
    private EditText commentEdit;
    private Button commentButton;
    private CommentSubmitListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style with a light Holo theme without action bar, set in onCreate so it is in
        // place before the dialog is built.
        int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_comment, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.transparent_black)));
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input stays
        // visible above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEdit = (EditText)rootView.findViewById(R.id.comment_et);
        commentButton = (Button)rootView.findViewById(R.id.comment_btn);
        if (isReply) {
            commentEdit.setHint(getActivity().getString(R.string.reply_somebody, replyTo));
            commentButton.setText(getActivity().getString(R.string.opera_reply));
        } else {
            commentEdit.setHint(getActivity().getString(R.string.hint_i_want_comment));
            commentButton.setText(getActivity().getString(R.string.comment));
        }
        commentButton.setOnClickListener(this);
        // Every touch on the root is consumed; a release above the top edge of content_layout
        // counts as a tap outside the input area and closes the dialog. For example, with
        // content_layout's top at 900 px, lifting at y=400 dismisses, while lifting at y=1000 does
        // nothing.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View contentLayout = rootView.findViewById(R.id.content_layout);
                int contentBottom = contentLayout.getTop();
                int eventY = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (eventY < contentBottom) {
                        CommentDialog.this.dismiss();
                    }
                }
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_btn:
                if (listener != null) {
                    listener.onSubmit(commentEdit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 清空输入框，关闭软键盘，关闭dialog
     */
    public void clearAndDismiss() {
        // Requires onCreateView to have run, since commentEdit is assigned there.
        commentEdit.getText().clear();
        ViewUtils.hideSoftInput(commentEdit, getActivity());
        dismiss();
    }

    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    public void showComment(boolean isReply, String replyTo, FragmentManager fm) {
        this.isReply = isReply;
        this.replyTo = replyTo;
        this.show(fm, "commentDialog");
    }

    public interface CommentSubmitListener {
        public void onSubmit(String commentContent);
    }
}
