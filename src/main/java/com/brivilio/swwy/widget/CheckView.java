/*
 * Settings row inflated from view_setting_info that exposes its check box's state, tag and
 * listener. The label text, the initial checked state and an optional text color come from
 * CheckView XML attributes.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 设置项：文字 + 复选框
 */
public class CheckView extends FrameLayout {
    private CheckBox checkBox;

    public CheckView(Context context) {
        // With null attrs the defaults apply: no label text, unchecked.
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views directly under this FrameLayout, so the
        // findViewById calls that follow find them.
        LayoutInflater.from(context).inflate(R.layout.view_setting_info, this, true);
        TextView infoText = (TextView) findViewById(R.id.tv_setting_info);
        checkBox = (CheckBox) findViewById(R.id.cb_setting_info);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckView);
        infoText.setText(a.getString(R.styleable.CheckView_settingInfo));
        checkBox.setChecked(a.getBoolean(R.styleable.CheckView_isChecked, false));
        // The text color changes only when the attribute is set; otherwise the layout's own color
        // stays.
        if (a.hasValue(R.styleable.CheckView_textViewTextColor)) {
            infoText.setTextColor(a.getColor(R.styleable.CheckView_textViewTextColor, 0));
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * 取消选中
     */
    public void reset() {
        checkBox.setChecked(false);
    }

    /**
     * 标记复选框，监听里通过 getTag() 区分
     */
    public void setCheckBoxTag(int tag) {
        checkBox.setTag(tag);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
