/*
 * Reports the saved result of a lesson, with its pass state and rate, and when the next lesson may
 * be played asks whether to continue. The message and buttons are set once in onCreate from the
 * entity and the two flags, so setCanPlayNext and setLastLesson must be called before the dialog
 * is first shown. The confirm button's tag carries the chosen mode into onClick, and button
 * presses report to a ResultActionListener before dismissing.
 */
package com.brivilio.swwy.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SubmitResultEntity;

/**
 * 保存课程结果
 *
 */
public class SubmitResultDialog extends Dialog implements View.OnClickListener {
    private SubmitResultEntity result;
    private ImageView closeButton;
    private Button replayButton;
    private Button confirmButton;
    private ResultActionListener listener;
    private TextView messageView;

    private boolean canPlayNext;// 判断是否可以播放下一节
    private boolean isLastLesson;// 判断是否为最后一节

    public boolean getCanPlayNext() {
        return canPlayNext;
    }

    public void setCanPlayNext(boolean canPlayNext) {
        this.canPlayNext = canPlayNext;
    }

    public void setLastLesson(boolean isLastLesson) {
        this.isLastLesson = isLastLesson;
    }

    public void setListener(ResultActionListener listener) {
        this.listener = listener;
    }

    public SubmitResultDialog(Context context, SubmitResultEntity result) {
        // Touches outside do not dismiss, so the user must pick a button or press back.
        super(context, R.style.CardDialogTheme);
        this.result = result;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chang_chapter);
        messageView = (TextView) findViewById(R.id.content_message);
        replayButton = (Button) findViewById(R.id.replay);
        confirmButton = (Button) findViewById(R.id.btn_green);
        closeButton = (ImageView) findViewById(R.id.close);
        updateViews();
        closeButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Set after setContentView, these attributes widen the window to fill the screen in both
        // directions.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * 刷新界面
     */
    private void updateViews() {
        String passed = "";
        if (result.isPass()) {
            passed = "已通过";
        } else {
            passed = "未通过";
        }
        // The base message joins fixed text, the rate and the pass label; the next-lesson question
        // may be appended below it.
        String message = "保存成功" + "," + "正确率:" + result.getRate() + "考核结果:" + passed;

        Log.i("info", "是否通过：" + passed);
        Log.i("info", "正确率:" + result.getRate());
        // Only a pass with canPlayNext true and isLastLesson false offers the next lesson: the
        // question is appended, the close icon shown and the tag set to false. Every other case
        // hides the close icon and tags the confirm button true, so it just closes. For example, a
        // pass with canPlayNext true and isLastLesson true gives tag true.
        if (result.isPass()) {
            if (canPlayNext) {
                if (isLastLesson) {
                    closeButton.setVisibility(View.GONE);
                    confirmButton.setTag(true);
                    confirmButton.setText("关闭");
                } else {
                    message += "\n是否播放下一教程?";
                    closeButton.setVisibility(View.VISIBLE);
                    confirmButton.setTag(false);
                    confirmButton.setText("确定");
                }
            } else {
                closeButton.setVisibility(View.GONE);
                confirmButton.setTag(true);
                confirmButton.setText("关闭");
            }
        } else {
            closeButton.setVisibility(View.GONE);
            confirmButton.setTag(true);
            confirmButton.setText("关闭");
        }
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                listener.onClose();
                dismiss();
                break;
            case R.id.replay:
                listener.onReplay();
                dismiss();
                break;
            case R.id.btn_green:
                // The tag always holds a Boolean set in updateViews; true sends onClose, false
                // sends onConfirm.
                boolean isClose = (Boolean) confirmButton.getTag();
                if (isClose) {
                    listener.onClose();
                    dismiss();
                } else {
                    if (listener != null) {
                        listener.onConfirm();
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then the listener is told through onBack.
        super.onBackPressed();
        if (listener != null) {
            listener.onBack();
        }
    }

    public interface ResultActionListener {
        void onConfirm();
        void onReplay();
        void onClose();
        void onBack();
    }

}
