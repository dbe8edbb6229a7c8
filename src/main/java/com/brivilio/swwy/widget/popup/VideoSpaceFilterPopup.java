/*
 * A full-width dropdown panel of radio-button groups that collects video-space filter choices
 * (source, internal permission, external permission and a question setting) as string codes. Each
 * group's listener writes its code into a field as soon as the checked button changes. The
 * complete button dismisses the panel and hands an entity built from those fields to the callback.
 * The two external groups act as one choice: externalPrimary records which group holds it, and
 * each listener clears the other group. Sections are hidden by user type, and choosing source 2
 * hides and resets the external section.
 */
package com.brivilio.swwy.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.util.ViewUtils;

public class VideoSpaceFilterPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Marker for setupRadioGroup meaning that no button is checked at start.
     */
    private static final int NONE = -1;
    /**
     * Code of the first option in each group; every field starts with it.
     */
    private static final String DEFAULT_VALUE = "0";

    private View anchorView;
    private LinearLayout questionFilterLinear;
    private LinearLayout externalLinear;

    private RadioGroup sourceRadioGroup;
    private RadioGroup internalRadioGroup;
    private RadioGroup externalRadioGroup;
    private RadioGroup externalExtraRadioGroup;
    private RadioGroup questionRadioGroup;

    private FilterCallback callback;

    private String sourceValue = DEFAULT_VALUE;
    private String internalPermission = DEFAULT_VALUE;
    private String externalPermission = DEFAULT_VALUE;
    private String settingValue = DEFAULT_VALUE;
    /**
     * 选择外部权限时是否是选中第一个radio group
     */
    private boolean externalPrimary = true;

    private UserInfo currentUser;

    public VideoSpaceFilterPopup(Context context, View anchorView) {
        super(context);

        this.anchorView = anchorView;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // The anchor must already be laid out here, because its height reads 0 before layout.
        // Example: screen 1920, anchor 120 and status bar 60 give a height of 1740.
        setHeight(ViewUtils.getScreenHeight(context) - this.anchorView.getHeight() - ViewUtils.getStatusBarHeight());

        // 背景
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置消失监听器
        setOnDismissListener(this);

        // The user must be read before initViews, which uses it to hide sections by user type.
        currentUser = App.getInstance().getUserInfo();

        // 初始化视图
        View rootView = View.inflate(context, R.layout.view_video_space_pop, null);
        initViews(rootView);
        setContentView(rootView);
    }

    public void showQuestionFilter() {
        questionFilterLinear.setVisibility(View.VISIBLE);
    }

    public void hideQuestionFilter() {
        questionFilterLinear.setVisibility(View.GONE);
    }

    private void initViews(View rootView) {
        questionFilterLinear = (LinearLayout) rootView.findViewById(R.id.question_filter_linear);
        externalLinear = (LinearLayout) rootView.findViewById(R.id.external_linear);

        // Each listener is attached before the default button is checked, so the default goes
        // through the listener. Here source 0 sets sourceValue to "0" and shows the external
        // section.
        sourceRadioGroup = setupRadioGroup(rootView, R.id.source_rg, R.id.source_0_rb, new SourceListener());
        internalRadioGroup = setupRadioGroup(rootView, R.id.internal_rg, R.id.internal_0_rb, new InternalListener());
        externalRadioGroup = setupRadioGroup(rootView, R.id.external_1_rg, R.id.external_0_rb, new ExternalListener());
        // With nothing checked at start, the external choice begins in the first group, which
        // matches externalPrimary starting as true.
        externalExtraRadioGroup = setupRadioGroup(rootView, R.id.external_2_rg, NONE, new ExternalExtraListener());
        questionRadioGroup = setupRadioGroup(rootView, R.id.question_rg, R.id.question_0_rb, new QuestionListener());
        rootView.findViewById(R.id.reset_btn).setOnClickListener(this);
        rootView.findViewById(R.id.complete_btn).setOnClickListener(this);

        // These rules run after the source default has shown the external section, so hiding it
        // for employees sticks. Personal and agency users lose only the internal section;
        // employees lose both sections.
        LinearLayout internalPermissionLinear = (LinearLayout) rootView.findViewById(R.id.internal_permission_linear);
        // 个人类型用户
        if (currentUser.isPersonal()) {
            internalPermissionLinear.setVisibility(View.GONE);
        }
        // 员工类型用户
        if (currentUser.isEmployee()) {
            externalLinear.setVisibility(View.GONE);
            internalPermissionLinear.setVisibility(View.GONE);
        }

        if (currentUser.isAgency()) {
            internalPermissionLinear.setVisibility(View.GONE);
        }
    }

    private RadioGroup setupRadioGroup(View rootView, int radioGroupResId, int defaultCheckedItemId,
                                       RadioGroup.OnCheckedChangeListener listener) {
        RadioGroup rg = (RadioGroup) rootView.findViewById(radioGroupResId);
        rg.setOnCheckedChangeListener(listener);
        if (defaultCheckedItemId != NONE) {
            rg.check(defaultCheckedItemId);
        }
        return rg;
    }

    /**
     * The popup's top edge is placed at the anchor's bottom on screen: an anchor at y 200 with
     * height 96 puts the popup at y 296.
     */
    public void showBelowAnchor() {
        if (anchorView == null) {
            throw new IllegalArgumentException("view should not be null");
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        showAtLocation(anchorView, Gravity.TOP, 0, location[1] + anchorView.getHeight());
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover_view:
                dismiss();
                break;
            // Checking external 0 runs ExternalListener, which clears the second external group if
            // it held the choice, so that group needs no reset of its own. Each listener that
            // fires restores its field to "0".
            case R.id.reset_btn:
                sourceRadioGroup.check(R.id.source_0_rb);
                internalRadioGroup.check(R.id.internal_0_rb);
                externalRadioGroup.check(R.id.external_0_rb);
                questionRadioGroup.check(R.id.question_0_rb);
                break;
            case R.id.complete_btn:
                // The panel is dismissed before the entity is built and passed to onComplete.
                dismiss();
                if (callback != null) {
                    callback.onComplete(buildFilterEntity());
                }
                break;
            default:
                break;
        }
    }

    private VideoSpaceFilterEntity buildFilterEntity() {
        VideoSpaceFilterEntity entity = new VideoSpaceFilterEntity();
        entity.setSource(sourceValue);
        entity.setInternalPermission(internalPermission);
        entity.setExternalPermission(externalPermission);
        entity.setSetting(settingValue);
        return entity;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * 清空外部权限选项 (单选）
     */
    private void clearExternalRadio() {
        if (externalRadioGroup != null) {
            externalRadioGroup.clearCheck();
        }
    }

    private void clearExternalExtraRadio() {
        if (externalExtraRadioGroup != null) {
            externalExtraRadioGroup.clearCheck();
        }
    }

    private class ExternalExtraListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 如果选择的是外部权限的第二个radio group 则需要先清空第一个radio group 的选择
            if (externalPrimary) {
                clearExternalRadio();
            }
            // This flag is set only after the clear. Clearing the first group fires
            // ExternalListener with no checked id; it sees externalPrimary as true, so it leaves
            // this group alone. Setting false first would make that callback clear this group and
            // undo the new choice.
            externalPrimary = false;
            // External 3 maps to "4" and external 4 to "3". A cleared group gives no checked id,
            // which matches no case and keeps the code.
            switch (checkedId) {
                case R.id.external_3_rb:
                    externalPermission = "4";
                    break;
                case R.id.external_4_rb:
                    externalPermission = "3";
                    break;
            }
        }
    }

    private class ExternalListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // This mirrors ExternalExtraListener. Clearing the second group fires its listener
            // with no checked id, which sets externalPrimary to false but matches no case;
            // externalPrimary then becomes true just below.
            if (!externalPrimary) {
                clearExternalExtraRadio();
            }
            externalPrimary = true;
            // External 0 gives "0", external 1 gives "2" and external 2 gives "1"; a cleared group
            // leaves externalPermission as it is.
            switch (checkedId) {
                case R.id.external_0_rb:
                    externalPermission = DEFAULT_VALUE;
                    break;
                case R.id.external_1_rb:
                    externalPermission = "2";
                    break;
                case R.id.external_2_rb:
                    externalPermission = "1";
                    break;
            }
        }
    }

    private class InternalListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.internal_0_rb:
                    internalPermission = DEFAULT_VALUE;
                    break;
                case R.id.internal_1_rb:
                    internalPermission = "2";
                    break;
                case R.id.internal_2_rb:
                    internalPermission = "1";
                    break;
            }
        }
    }

    private class SourceListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.source_0_rb:
                    sourceValue = DEFAULT_VALUE;
                    // The user is fetched again here rather than read from currentUser. Employees
                    // never get the external section back.
                    if (!App.getInstance().getUserInfo().isEmployee()) {
                        externalLinear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.source_1_rb:
                    sourceValue = "1";
                    if (!App.getInstance().getUserInfo().isEmployee()) {
                        externalLinear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.source_2_rb:
                    sourceValue = "2";
                    // Source 2 forces the default external code. The second group is cleared, and
                    // checking external 0 runs ExternalListener, which sets externalPrimary to
                    // true and the code to "0", before the section is hidden.
                    externalPermission = DEFAULT_VALUE;
                    clearExternalExtraRadio();

                    externalRadioGroup.check(R.id.external_0_rb);
                    externalLinear.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private class QuestionListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.question_0_rb:
                    settingValue = DEFAULT_VALUE;
                    break;
                case R.id.question_1_rb:
                    settingValue = "2";
                    break;
                case R.id.question_2_rb:
                    settingValue = "1";
                    break;
            }
        }
    }

    /**
     * onDismissed fires through the dismiss listener on any dismissal; onComplete receives the
     * built entity when the complete button is pressed.
     */
    public interface FilterCallback {
        void onDismissed();

        void onComplete(VideoSpaceFilterEntity entity);
    }
}
