/*
 * Builds a top bar by inflating a layout and configuring it from styled XML attributes: the title
 * and icon, the left button, the right button as text or image, an optional second right button,
 * and an optional search field that replaces the title. Every clickable child reports to the
 * single onClick, which switches on the view id and forwards to the matching listener field. A
 * null listener makes its click a no-op. search() reads the field's current text and passes it to
 * searchListener; it runs from search_btn, from a tap on a non-editable field, from the keyboard's
 * search action, or on every text change.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

/**
 * 顶部导航栏：左按钮、标题、右按钮(图片/文字)、右边第二个按钮、搜索栏
 */
public class TopNavigationBar extends RelativeLayout implements View.OnClickListener {

    public interface OnLeftBtnClickListener {
        void onLeftBtnClicked();
    }

    public interface OnRightBtnClickedListener {
        void onRightBtnClicked();
    }

    public interface OnRightSecondBtnClickedListener {
        void onRightSecondClick();
    }

    public interface OnCancelBtnClickedListener {
        void onCancelBtnClick();
    }

    public interface SearchListener {
        void onSearch(String keywords);
    }

    private ImageButton leftBtn;
    private TextView titleText;
    private View rightArea;
    private EditText inputEdit;
    private OnLeftBtnClickListener leftListener;
    private OnRightBtnClickedListener rightListener;
    private OnRightSecondBtnClickedListener rightSecondListener;
    private OnCancelBtnClickedListener cancelListener;
    private SearchListener searchListener;

    public TopNavigationBar(Context context) {
        this(context, null);
    }

    public TopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so its children become direct descendants and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.top_navigation_bar, this, true);
        leftBtn = (ImageButton) findViewById(R.id.left_btn);
        titleText = (TextView) findViewById(R.id.title_tv);
        rightArea = findViewById(R.id.right_area);
        inputEdit = (EditText) findViewById(R.id.searchET);
        ImageButton rightBtn = (ImageButton) findViewById(R.id.right_btn);
        ImageButton rightSecondBtn = (ImageButton) findViewById(R.id.right_second_btn);
        TextView rightText = (TextView) findViewById(R.id.right_tv);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightSecondBtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.right_btn_search).setOnClickListener(this);

        // Every attribute must be read before the recycle at the end of the constructor. An absent
        // attribute yields null or the default given at each call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopNavigationBar);
        // A missing title or icon attribute gives null, which leaves the title empty and without a
        // left drawable.
        titleText.setText(a.getString(R.styleable.TopNavigationBar_topbarTitle));
        titleText.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.TopNavigationBar_topbarIcon), null, null, null);
        if (a.getBoolean(R.styleable.TopNavigationBar_showArrowIm, false)) {
            findViewById(R.id.arrow_im).setVisibility(VISIBLE);
        }
        if (a.getBoolean(R.styleable.TopNavigationBar_hideLeftImBtn, false)) {
            hideLeftButton();
        }
        if (a.hasValue(R.styleable.TopNavigationBar_leftImBtnDrawable)) {
            leftBtn.setImageDrawable(a.getDrawable(R.styleable.TopNavigationBar_leftImBtnDrawable));
        }
        // 右边按钮：有文字时显示文字，否则显示图片按钮（没有图片则隐藏）
        String text = a.getString(R.styleable.TopNavigationBar_rightText);
        // Text takes priority: with rightText set, the image button is hidden even if
        // rightImBtnDrawable is also given. With neither attribute set, nothing on the right is
        // shown except what rightArea itself holds.
        if (text != null) {
            rightText.setText(text);
            rightText.setVisibility(VISIBLE);
            rightBtn.setVisibility(GONE);
        } else if (a.hasValue(R.styleable.TopNavigationBar_rightImBtnDrawable)) {
            rightBtn.setImageDrawable(a.getDrawable(R.styleable.TopNavigationBar_rightImBtnDrawable));
        } else {
            rightBtn.setVisibility(GONE);
        }
        // The second right button only becomes visible here, when a drawable is supplied.
        if (a.hasValue(R.styleable.TopNavigationBar_rightImBtnSecondDrawable)) {
            rightSecondBtn.setImageDrawable(a.getDrawable(R.styleable.TopNavigationBar_rightImBtnSecondDrawable));
            rightSecondBtn.setVisibility(VISIBLE);
        }
        // rightBtnStatus：0 显示右边按钮，其它值隐藏
        if (a.getInt(R.styleable.TopNavigationBar_rightBtnStatus, 0) != 0) {
            hideRightButton();
        }
        if (a.getBoolean(R.styleable.TopNavigationBar_showSearchBar, false)) {
            // Defaults when an attribute is absent are editable true, keyboard search true and
            // search-on-change false.
            initSearchBar(a.getBoolean(R.styleable.TopNavigationBar_isSearchBarEdit, true),
                    a.getBoolean(R.styleable.TopNavigationBar_keyboardHasSearchBtn, true),
                    a.getBoolean(R.styleable.TopNavigationBar_isResponseEditor, false));
        }
        a.recycle();
    }

    // 搜索栏代替标题（右边按钮仍在搜索栏右侧）
    private void initSearchBar(boolean editable, boolean keyboardSearch, boolean responseEditor) {
        findViewById(R.id.right_area_search).setVisibility(VISIBLE);
        ((View) titleText.getParent()).setVisibility(GONE);
        if (!editable) {
            // 不可编辑：点击搜索栏即通知
            inputEdit.setFocusable(false);
            // A field that cannot take focus passes the tap to onClick. Its id matches no case, so
            // it falls to default and runs search().
            inputEdit.setOnClickListener(this);
        }
        if (keyboardSearch) {
            inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false for other actions leaves them to the default editor
                    // handling. Only IME_ACTION_SEARCH is consumed.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    }
                    search();
                    return true;
                }
            });
        } else {
            // Without keyboard search, the keyboard's action key shows Done, and no editor
            // listener is set.
            inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (responseEditor) {
            // 输入内容变化时即搜索
            inputEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This fires on every change, including text set through setEditText, so each
                    // keystroke calls onSearch with the full current text.
                    search();
                }
            });
        }
    }

    private void search() {
        if (searchListener != null) {
            // getEditText always reads the live field, so the listener gets an empty string when
            // the field is empty.
            searchListener.onSearch(getEditText());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                if (leftListener != null) {
                    leftListener.onLeftBtnClicked();
                }
                break;
            case R.id.right_btn:
            case R.id.right_tv:
                if (rightListener != null) {
                    rightListener.onRightBtnClicked();
                }
                break;
            case R.id.right_second_btn:
                if (rightSecondListener != null) {
                    rightSecondListener.onRightSecondClick();
                }
                break;
            case R.id.right_btn_search:
                if (cancelListener != null) {
                    cancelListener.onCancelBtnClick();
                }
                break;
            // Any id not listed above ends here. In this view that means search_btn and the
            // non-editable search field.
            default: // search_btn、不可编辑的搜索栏
                search();
                break;
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftBtnOnClickedListener(OnLeftBtnClickListener listener) {
        leftListener = listener;
    }

    public void setRightBtnOnClickedListener(OnRightBtnClickedListener listener) {
        rightListener = listener;
    }

    public void setRightSecondBtnOnClickedListener(OnRightSecondBtnClickedListener listener) {
        rightSecondListener = listener;
    }

    public void setCancelBtnClickedListener(OnCancelBtnClickedListener listener) {
        cancelListener = listener;
    }

    /**
     * This and setSearchBarOnClickedListener write the same field, so whichever is called last
     * receives every search.
     */
    public void setSearchBtnOnClickedListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setSearchBarOnClickedListener(SearchListener listener) {
        searchListener = listener;
    }

    /**
     * 搜索框的提示文字
     */
    public void setNotifyText(String text) {
        inputEdit.setHint(text);
    }

    public void setEditText(String text) {
        inputEdit.setText(text);
    }

    public String getEditText() {
        // Returns the field's text at call time as a new String.
        return inputEdit.getText().toString();
    }

    public void hideLeftButton() {
        leftBtn.setVisibility(GONE);
    }

    public void showLeftButton() {
        leftBtn.setVisibility(VISIBLE);
    }

    public void hideRightButton() {
        // Hides the whole right container, not just the image button.
        rightArea.setVisibility(GONE);
    }

    public void showRightButton() {
        rightArea.setVisibility(VISIBLE);
    }
}
