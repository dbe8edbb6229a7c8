/*
 * Comment bar anchored to the bottom of the screen, 49dp tall, with a text field and a send
 * button. showWithReply shows the bar and sets the hint and button label either for a new comment
 * or for a reply to a named person. It then opens the keyboard 200 ms later. Tapping send passes
 * the trimmed text to OnCommentListener but leaves the bar open; the caller decides when to call
 * clearAndDismiss.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;

public class CommentPopup extends BasePopupWindow implements View.OnClickListener {

    private EditText commentEditText;
    private Button sendButton;

    public interface OnCommentListener {
        void onSubmit(String content);
    }

    private OnCommentListener commentListener;

    public CommentPopup(Context context) {
        super(context);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewUtils.dp2px(context, 49));
        // The input-method mode ties keyboard interaction to the popup's focusability, and
        // SOFT_INPUT_ADJUST_RESIZE asks for the window to be resized to make room for the
        // keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_comment, null);
        setContentView(contentView);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        commentEditText = (EditText) contentView.findViewById(R.id.comment_et);
        sendButton = (Button) contentView.findViewById(R.id.comment_btn);
        sendButton.setOnClickListener(this);
    }

    /**
     * Clearing the text here means the next showWithReply starts with an empty field.
     */
    public void clearAndDismiss() {
        commentEditText.getText().clear();
        ViewUtils.hideSoftInput(commentEditText, context);
        this.dismiss();
    }

    public void showWithReply(View parent, boolean isReply, String replyName) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.45f);
        if (isReply) {
            // replyName is formatted into the reply_somebody string resource, and the send button
            // relabels to match.
            commentEditText.setHint(context.getString(R.string.reply_somebody, replyName));
            sendButton.setText(context.getString(R.string.opera_reply));
        } else {
            commentEditText.setHint(context.getString(R.string.hint_i_want_comment));
            sendButton.setText(context.getString(R.string.comment));
        }

        // Open the keyboard once the popup is laid out
        commentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.showSoftInput(commentEditText, context);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_btn:
                if (commentListener != null) {
                    // The text is trimmed, so whitespace-only input arrives as an empty string;
                    // send does not dismiss, and the text stays in the field until
                    // clearAndDismiss.
                    commentListener.onSubmit(commentEditText.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
