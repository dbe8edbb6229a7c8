/*
 * Edits a video, course or SOP record passed in the "data" extra: its title and cover image, an
 * internal permission for enterprise users, and, for homemade items, an external permission. The
 * external permission is picked with four check boxes that behave like a radio group. Check-box
 * and radio-group callbacks keep exPermission and inPermission current, and show the price or
 * pass-code fields a permission needs. positive validates those fields, copies them into videoInfo
 * and calls submitVideo. submitVideo posts to one of three endpoints chosen by edit_type and, on
 * success, returns the updated videoInfo as the activity result.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.VideoUpdateApi;
import com.brivilio.swwy.picture.PictureActivity;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.StringValidator;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.cropimage.ImageCropSize;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class EditVideoActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,TopNavigationBar.OnLeftBtnClickListener {
    private static final String TAG = EditVideoActivity.class.getSimpleName();

    private ImageLoader                   imageLoader;
    private RequestQueue          requestQueue;
    private ImageView             videoImage;
    private EditText              titleEdit, personalPriceEdit, groupPriceEdit, checkCodeEdit;
    private CheckBox              publicCheckBox, unPublicCheckBox, payPublicCheckBox, verifyPublicCheckBox;
    private LinearLayout          priceLayout, checkCodeLayout;
    /**
     * Picks the endpoint in submitVideo; a value outside 0 to 2 sets no URL.
     */
    private int                   editType      = 0;    // 0->视频, 1->课程, 2->SOP
    private String                videoId       = "";

    // 0=>私有 1=>公开 2=>加密 3=>付费
    private String                  inPermission  = "0"; // 内部权限
    /**
     * Only onCheckedChanged changes this, and it only fires for homemade items, so for other items
     * it stays 0.
     */
    private int                   exPermission  = 0;   // 外部权限
    /**
     * Id of the check box currently selected, or 0 before any box is bound. onCheckedChanged uses
     * it to uncheck the previous box.
     */
    private int checkedId                   = 0;
    /**
     * Lets onCheckedChanged find the previously selected box from its view id.
     */
    private HashMap<Integer,CheckBox> checkBoxes    = new HashMap<Integer, CheckBox>();
    private RadioGroup internalRadioGroup;

    private VideoInfoEntity videoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        imageLoader = ImageLoaderHelper.getImageLoader(this);
        requestQueue = Volley.newRequestQueue(this);
        // 界面标识
        editType = getIntent().getIntExtra("edit_type", 0);
        // The "data" extra is required: videoInfo is used right away, and null would fail at
        // toString.
        videoInfo = getIntent().getParcelableExtra("data");
        Logger.debug(videoInfo.toString());
        videoId = getIntent().getStringExtra("id");
        TopNavigationBar titleBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        titleBar.setLeftBtnOnClickedListener(this);
        videoImage = (ImageView) findViewById(R.id.video_im);
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureChooser();
            }
        });
        imageLoader.displayImage(videoInfo.getPicUrl(), videoImage,
                ImageLoaderHelper.getDisplayOptions());
        titleEdit = (EditText) findViewById(R.id.title_edt);
        titleEdit.setText(videoInfo.getName());
        // 内部权限
        initInternalPermission();
        // 报价和口令
        initPriceAndCodeViews();
        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests in this queue that are tagged with TAG whenever the screen stops, so
        // they deliver no response callback.
        requestQueue.cancelAll(TAG);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Returns at the first failed check, before anything is written into videoInfo, so a rejected
     * submit leaves the record unchanged.
     */
    public void positive(View v) {
        String title = getText(titleEdit).trim();
        if(TextUtils.isEmpty(title)){
            showToast("请设置标题", true);
            return;
        }
        // Length is measured after trim and the range is inclusive: "A" is rejected, "AB" and a
        // 40-character title pass.
        if(title.length() < 2 || title.length() > 40){
            showToast(R.string.notice_msg_title_length_is_between_2_and_40,false);
            return;
        }
        if(exPermission == 2){ // 口令
            String code = getText(checkCodeEdit);
            if(TextUtils.isEmpty(code)){
                showToast(R.string.notice_code_is_null, false);
                return;
            }
            // The code is checked for 4 to 25 characters and then by StringValidator, so "abc"
            // fails on length before the validator runs.
            if(code.length() < 4 || code.length() > 25 || !StringValidator.isValidCode(code)){
                showToast(R.string.notice_code_length_is_between_4_and_25,false);
                return;
            }
            videoInfo.setCheckWord(code);
        } else if(exPermission == 3) {
            String personPrice = getText(personalPriceEdit);
            if(TextUtils.isEmpty(personPrice)){
                showToast("请设置个人价格", true);
                return;
            }
            String groupPrice = getText(groupPriceEdit);
            if(TextUtils.isEmpty(groupPrice)){
                showToast("请设置团队价格", true);
                return;
            }
            videoInfo.setPersonPrice(personPrice);
            videoInfo.setGroupPrice(groupPrice);
        } else if(videoInfo.isBuy()) { // 购买视频只有报价, 填了才改
            String personPrice = getText(personalPriceEdit);
            String groupPrice = getText(groupPriceEdit);
            if(!TextUtils.isEmpty(personPrice)) videoInfo.setPersonPrice(personPrice);
            if(!TextUtils.isEmpty(groupPrice)) videoInfo.setGroupPrice(groupPrice);
        }
        videoInfo.setName(title);
        // For non-enterprise users there is no radio group, so this writes the default "0".
        videoInfo.setInPermission(inPermission);
        if(videoInfo.isHomemade()){
            // The external permission is sent as a string, e.g. exPermission 3 becomes "3".
            videoInfo.setExPermission("" + exPermission);
        }

        submitVideo();
    }

    /**
     * 初始化内部权限
     */
    private void initInternalPermission() {
        // The listener is set before check(), so the initial check fires
        // InternalPermissionListener and inPermission matches the stored value. Any stored value
        // other than "1" selects the not-open button.
        if(App.getInstance().getUserInfo().isEnterprise()){
            internalRadioGroup = (RadioGroup) findViewById(R.id.internal_rg);
            internalRadioGroup.setOnCheckedChangeListener(new InternalPermissionListener());
            if(videoInfo.getInPermission().equals("1")){
                internalRadioGroup.check(R.id.internal_open_rb);
            } else {
                internalRadioGroup.check(R.id.internal_not_open_rb);
            }
        } else {
            findViewById(R.id.internal_permission_linear).setVisibility(View.GONE);
        }
    }

    /**
     * 报价和口令
     */
    private void initPriceAndCodeViews() {
        // These views are looked up before bindCheckBox, because its setChecked call runs
        // onCheckedChanged, which calls updatePriceVisibility on these layouts.
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        personalPriceEdit = (EditText) findViewById(R.id.personal_price_edt);
        groupPriceEdit = (EditText) findViewById(R.id.group_price_edt);
        checkCodeLayout = (LinearLayout) findViewById(R.id.check_code_layout);
        checkCodeEdit = (EditText) findViewById(R.id.check_code_edt);
        if(videoInfo.isHomemade()){
            // public_cb is checked by default, which sets exPermission 1 and hides both fields.
            // The stored permission below may then check another box, and that unchecks public_cb.
            publicCheckBox = bindCheckBox(R.id.public_cb, true);
            unPublicCheckBox = bindCheckBox(R.id.un_public_cb, false);
            payPublicCheckBox = bindCheckBox(R.id.pay_public_cb, false);
            verifyPublicCheckBox = bindCheckBox(R.id.verify_public_cb, false);
            String permission = videoInfo.getExPermission();
            if(!TextUtils.isEmpty(permission)){
                // Values outside 0 to 3 leave the default public box checked.
                switch (Integer.parseInt(permission)){
                    case 0: // 不公开
                        unPublicCheckBox.setChecked(true);
                        break;
                    case 1: // 公开
                        publicCheckBox.setChecked(true);
                        break;
                    case 2: // 口令
                        verifyPublicCheckBox.setChecked(true);
                        break;
                    case 3: // 付费
                        payPublicCheckBox.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        } else if(videoInfo.isBuy()){ // 购买视频没有公开和口令, 只有报价
            // Bought items keep the price layout visible but hide the permission rows and the
            // pass-code field.
            checkCodeLayout.setVisibility(View.GONE);
            findViewById(R.id.ex_layout_1).setVisibility(View.GONE);
            findViewById(R.id.ex_layout_2).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ex_layout_1).setVisibility(View.GONE);
            findViewById(R.id.ex_layout_2).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定checkbox
     */
    private CheckBox bindCheckBox(int resId,boolean defaultChecked){
        CheckBox checkBox = (CheckBox)findViewById(resId);
        // The listener is attached before setChecked, so the default check runs onCheckedChanged
        // while checkedId is still 0. The assignment below then stores the same id again.
        checkBox.setOnCheckedChangeListener(this);
        checkBoxes.put(resId,checkBox);
        if(defaultChecked){
            checkBox.setChecked(true);
            checkedId = resId;
        }
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.positive_btn:
                positive(v);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int resId = buttonView.getId();
        // Unchecks are ignored, and so is a check of the box already selected. This is what stops
        // the setChecked(false) below from re-entering the switch.
        if(isChecked && resId != checkedId){
           // The old id is kept before checkedId changes so its box can be unchecked last.
           // Example: going from public to pay sets exPermission 3, shows the price fields, then
           // unchecks public_cb.
           int tempId = checkedId;
           checkedId = resId;
           switch (resId){
               case R.id.public_cb: // 公开 - 隐藏报价和口令
                   updatePriceVisibility(false, false);
                   exPermission = 1;
                   break;
               case R.id.un_public_cb: // 不公开 - 隐藏报价和口令
                   updatePriceVisibility(false, false);
                   exPermission = 0;
                   break;
               case R.id.pay_public_cb: // 付费 - 显示报价
                   updatePriceVisibility(true, false);
                   exPermission = 3;
                   break;
               case R.id.verify_public_cb: // 口令 - 显示口令输入框
                   updatePriceVisibility(false, true);
                   exPermission = 2;
                   break;
           }
           // tempId is 0 on the first bind, which maps to no box.
           if(checkBoxes.get(tempId) != null){
               checkBoxes.get(tempId).setChecked(false);
           }
        }
    }

    /**
     * 更新报价口令的显示
     */
    private void updatePriceVisibility(boolean isPriceShow, boolean isCodeShow) {
        priceLayout.setVisibility(isPriceShow ? View.VISIBLE : View.GONE);
        checkCodeLayout.setVisibility(isCodeShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开视频封面图选择窗口
     */
    private void openPictureChooser() {
        // Started without expecting a result, so the picked cover is not returned to this screen.
        // The crop size is 299 by 166.
        Intent intent = new Intent(this, PictureActivity.class);
        intent.putExtra("data", videoInfo);
        ImageCropSize imageSize = new ImageCropSize(299,166);
        intent.putExtra("image_size",imageSize);
        startActivity(intent);
    }

    /**
     * 提交视频数据
     */
    private void submitVideo() {
        // Both callbacks below hide the progress indicator.
        showProgress();

        VideoUpdateApi api = new VideoUpdateApi(TAG,videoInfo,editType,videoId);
        switch (editType) {
            case 0: // 视频
                api.setHttpUrl("http://www.media-portal.example/app/android/video.php");
                break;
            case 1: // 课程
                api.setHttpUrl("http://www.media-portal.example/app/android/course.php");
                break;
            case 2: // SOP
                api.setHttpUrl("http://www.media-portal.example/app/android/sop.php");
                break;
        }
        api.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to String, and handleSuccess does not read the response body.
                handleSuccess((String)result);
            }

            public void handleSuccess(String response) {
                hideProgress();
                showToast(getString(R.string.edit_sucess), true);
                Intent intent = new Intent();
                // The edited videoInfo goes back under "data" with RESULT_OK so the caller can
                // refresh without reloading.
                intent.putExtra("data", videoInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onFailure(String msg) {
                hideProgress();
                showToast(msg, true);
            }
        });
    }

    private class InternalPermissionListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than the two buttons leave inPermission unchanged.
            switch (checkedId){
                case R.id.internal_open_rb: // 公开
                    inPermission = "1";
                    break;
                case R.id.internal_not_open_rb: // 不公开
                    inPermission = "0";
                    break;
            }
        }
    }
}
