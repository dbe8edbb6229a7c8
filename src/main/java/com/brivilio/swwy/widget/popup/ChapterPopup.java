/*
 * Bottom sheet with a wheel picker over a list of chapters, letting the user confirm one position.
 * The constructor builds a ChapterWheelAdapter from the given list, starts the wheel at item 0 and
 * sets its text size. Confirm reports the wheel's current position to the OnChapterSelectListener
 * and closes, while cancel only closes. The reported value is an index into the list passed to the
 * constructor, so callers map it back through that same list.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ChapterWheelAdapter;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;
import com.brivilio.swwy.widget.wheelview.WheelView;

import java.util.ArrayList;

public class ChapterPopup extends BasePopupWindow implements View.OnClickListener {

    private Button cancelButton;
    private Button confirmButton;
    private WheelView chapterWheel;

    /**
     * Called on confirm; selectedPos is the wheel index, not any id taken from the chapter entity.
     */
    public interface OnChapterSelectListener {
        void onChapterSelected(int selectedPos);
    }

    private OnChapterSelectListener listener;

    public ChapterPopup(Context context,
                        ArrayList<? extends BaseChapterEntity> chapterList) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_chapter, null);
        setupViews(contentView, chapterList);
        setContentView(contentView);
    }

    /**
     * The casts assume the layout's cancel_btn and confirm_btn are Buttons and chapter_wv is a
     * WheelView; any other type throws ClassCastException during construction.
     */
    private void setupViews(View view,
                            ArrayList<? extends BaseChapterEntity> chapterList) {
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        confirmButton = (Button) view.findViewById(R.id.confirm_btn);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        chapterWheel = (WheelView) view.findViewById(R.id.chapter_wv);
        ChapterWheelAdapter adapter = new ChapterWheelAdapter(chapterList);
        chapterWheel.setAdapter(adapter);
        // Starting at 0 means confirming without scrolling reports the first chapter.
        chapterWheel.setCurrentItem(0);
        // 19.8sp is converted to pixels with the device's display metrics and truncated by the int
        // cast; for example, a scaled density of 3 gives 59.4, stored as 59.
        chapterWheel.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                19.8f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The wheel is read at tap time, so the reported position is wherever the user left
            // it.
            case R.id.confirm_btn:
                if (listener != null) {
                    listener.onChapterSelected(chapterWheel.getCurrentItem());
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    public void setOnChapterSelectListener(OnChapterSelectListener listener) {
        this.listener = listener;
    }

    public void showWithDim(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.45f);
    }
}
