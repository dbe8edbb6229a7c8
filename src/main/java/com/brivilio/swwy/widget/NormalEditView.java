/*
 * Shows a title and a content field that is either a read-only TextView or an EditText, configured
 * from NormalItem XML attributes. Both content views are always inflated and get the same initial
 * text, hint, color and size; isEdit only decides which one is visible. The getters and setters
 * each address one view explicitly, so callers must use the Edit or Text pair that matches the
 * visible view. The arrow shows only for isEnter items that don't set hideArrowIcon.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 标题 + 内容的条目：isEdit 为 true 时内容可输入，否则显示文字（isEnter 时带箭头，可点击进入）
 */
public class NormalEditView extends FrameLayout {
    private TextView titleText;
    private TextView contentText;
    private EditText contentEdit;

    public NormalEditView(Context context) {
        this(context, null);
    }

    public NormalEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_normal_edit, this, true);
        titleText = (TextView) findViewById(R.id.title_tv);
        contentText = (TextView) findViewById(R.id.content_tv);
        contentEdit = (EditText) findViewById(R.id.content_edt);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalItem);
        titleText.setText(a.getString(R.styleable.NormalItem_itemTitle));
        String content = a.getString(R.styleable.NormalItem_itemContent);
        String hint = a.getString(R.styleable.NormalItem_contentHint);
        contentText.setText(content);
        contentText.setHint(hint);
        // Both views get the initial content and hint, so the content is ready whichever view is
        // shown.
        contentEdit.setText(content);
        contentEdit.setHint(hint);
        // Only isEdit changes visibility here, hiding the text view and showing the edit box;
        // otherwise the layout's own visibilities apply.
        if (a.getBoolean(R.styleable.NormalItem_isEdit, false)) {
            contentText.setVisibility(GONE);
            contentEdit.setVisibility(VISIBLE);
        }
        // The arrow stays only when isEnter is true and hideArrowIcon is false; isEnter true
        // together with hideArrowIcon true hides it.
        if (!a.getBoolean(R.styleable.NormalItem_isEnter, false)
                || a.getBoolean(R.styleable.NormalItem_hideArrowIcon, false)) {
            findViewById(R.id.arrow).setVisibility(GONE);
        }
        // hasValue checks keep the layout's own color and size when an attribute is absent,
        // instead of applying the fallback of 0.
        if (a.hasValue(R.styleable.NormalItem_titleTextColor)) {
            titleText.setTextColor(a.getColor(R.styleable.NormalItem_titleTextColor, 0));
        }
        if (a.hasValue(R.styleable.NormalItem_titleTextSize)) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops setTextSize from
            // scaling the value again as sp.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.NormalItem_titleTextSize, 0));
        }
        if (a.hasValue(R.styleable.NormalItem_contentTextColor)) {
            contentText.setTextColor(a.getColor(R.styleable.NormalItem_contentTextColor, 0));
            contentEdit.setTextColor(a.getColor(R.styleable.NormalItem_contentTextColor, 0));
        }
        if (a.hasValue(R.styleable.NormalItem_contentTextSize)) {
            float size = a.getDimension(R.styleable.NormalItem_contentTextSize, 0);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        a.recycle();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    /**
     * Reads the edit box whichever view is visible.
     */
    public String getEditContent() {
        return contentEdit.getText().toString();
    }

    public void setEditContent(String content) {
        contentEdit.setText(content);
    }

    /**
     * Reads the text view only; text typed into the edit box doesn't show up here.
     */
    public String getTextContent() {
        return contentText.getText().toString();
    }

    public void setTextContent(String content) {
        contentText.setText(content);
    }

    /**
     * 内容过长时单行显示，末尾省略
     */
    public void setOmitText(String text) {
        // Single-line mode and the ellipsis also stay on for later setTextContent calls.
        contentText.setSingleLine(true);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        contentText.setText(text);
    }

    public void setEditable(boolean editable) {
        // Disabling blocks input, but the view stays visible and getEditContent still returns its
        // text.
        contentEdit.setEnabled(editable);
    }
}
