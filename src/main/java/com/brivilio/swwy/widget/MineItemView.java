/*
 * Fills a row with an icon, a title and a badge text from MineItem XML attributes when it is
 * inflated. The badge starts hidden unless msgVisible is true, and it can later be toggled with
 * new text.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * “我的”页面的条目：图标 + 标题 + 提醒标记
 */
public class MineItemView extends FrameLayout {
    private TextView remindText;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this, true);
        remindText = (TextView) findViewById(R.id.remind_tv);

        // With null attrs (the one-argument constructor) every attribute falls back to its
        // default: no icon, no title and a hidden badge.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineItem);
        ((ImageView) findViewById(R.id.icon_im)).setImageDrawable(a.getDrawable(R.styleable.MineItem_mineItemIcon));
        ((TextView) findViewById(R.id.title_tv)).setText(a.getString(R.styleable.MineItem_mineItemTitle));
        remindText.setVisibility(a.getBoolean(R.styleable.MineItem_msgVisible, false) ? VISIBLE : GONE);
        // Returns the TypedArray to the shared pool, so it must not be read after this.
        a.recycle();
    }

    /**
     * 显示或隐藏提醒标记
     */
    public void showBadge(boolean show, String text) {
        // The text is replaced on every call, including when the badge is being hidden.
        remindText.setText(text);
        remindText.setVisibility(show ? VISIBLE : GONE);
    }
}
