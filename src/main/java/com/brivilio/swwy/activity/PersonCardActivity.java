/*
 * Shows a doctor's business card in landscape, filled once from the "doctor_info" intent extra, on
 * two swappable pages. A touch listener on the main panel hands every event to a gesture detector:
 * a single tap toggles the header bar and a long press opens a popup. That popup can either build
 * a prefilled contact-insert request on a background thread, or capture the first page as an image
 * and write it to external storage. The share icon opens a share popup that calls back into
 * onShare, which captures the same page and posts it through the Umeng social service. The toggles
 * keep their state in isHeaderShown and isPagerSwapped, and each handler flips its flag after
 * changing visibility.
 */
package com.brivilio.swwy.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.MediaStore;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.DoctorInfoEntity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.BitmapUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.CircleImageView;
import com.brivilio.swwy.widget.popup.SaveContactPopup;
import com.brivilio.swwy.widget.popup.SharePopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 单击，显示或隐藏标题栏
 * 长按，保存名片
 */
public class PersonCardActivity extends BaseActivity implements SharePopup.OnShareListener {

    /**
     * Set in bindDoctorInfo from the intent and read later by insertContact on a worker thread.
     */
    private DoctorInfoEntity doctorInfo;
    private FrameLayout mainPanel;
    private RelativeLayout headerBar, pagerFirst, pagerSecond;
    private ImageView backButton, changePagerButton, qrCodeView, hospitalAuthView, departmentAuthView;
    private CircleImageView doctorIconView;
    private TextView nameView,unitView, coursesView, workFunctionView, jobNameView, phoneView, positionView, emailView;
    /**
     * Both flags start false, so the header starts in its hidden state and the first page is the
     * current one until a toggle flips them.
     */
    private boolean isHeaderShown = false, isPagerSwapped = false;
    private GestureDetector gestureDetector;

    private SaveContactPopup sharePopup;

    private SharePopup shareHelper;
    private ImageLoader imageLoader;

    /**
     * One Umeng social service instance, created with the field, is shared by the share popup and
     * onShare, so content set in onShare is what postShare sends.
     */
    final UMSocialService umService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //改成横屏显示
        int orientation = this.getRequestedOrientation();
        // Landscape is requested before setContentView, so the card layout is inflated for the
        // landscape orientation.
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_person_card);

        // All view lookup, data binding and listener wiring happen here, after the layout is set.
        initViews();
    }

    private void initViews() {
        imageLoader = ImageLoaderHelper.getImageLoader(context);

        mainPanel = (FrameLayout) findViewById(R.id.main_panel);
        pagerFirst = (RelativeLayout) findViewById(R.id.pager_first);
        pagerSecond = (RelativeLayout) findViewById(R.id.pager_seccond);
        headerBar = (RelativeLayout) findViewById(R.id.headerBar);
        backButton = (ImageView) findViewById(R.id.back);
        changePagerButton = (ImageView) findViewById(R.id.change_pager);

        doctorIconView = (CircleImageView) findViewById(R.id.doctor_icon);
        nameView = (TextView) findViewById(R.id.name);
        unitView = (TextView) findViewById(R.id.unit_item);
        coursesView = (TextView) findViewById(R.id.courses);
        workFunctionView = (TextView) findViewById(R.id.work_function);
        jobNameView = (TextView) findViewById(R.id.job_name);
        qrCodeView = (ImageView) findViewById(R.id.qr_code_image);

        phoneView = (TextView) findViewById(R.id.menu_phone);
        positionView = (TextView) findViewById(R.id.menu_position);
        emailView = (TextView) findViewById(R.id.menu_email);

        departmentAuthView = (ImageView) findViewById(R.id.auth_department);
        hospitalAuthView = (ImageView) findViewById(R.id.auth_hospital);

        // Tapping the phone text starts a call to whatever number the view currently shows.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action string is Intent.ACTION_CALL, which places the call directly rather
                // than opening the dialer; the platform requires the CALL_PHONE permission for it.
                Intent it = new Intent("android.intent.action.CALL");
                it.setData(Uri.parse("tel:" + phoneView.getText()));
                startActivity(it);
            }
        });

        // isPagerSwapped is still false here, so this branch shows the first page and hides the
        // second.
        if (!isPagerSwapped) {
            ViewUtils.show(pagerFirst);
            ViewUtils.hide(pagerSecond);
        } else {
            ViewUtils.show(pagerSecond);
            ViewUtils.hide(pagerFirst);
        }

        // Runs after the views are found, because it writes into them.
        bindDoctorInfo();

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Shows the header when the flag says hidden and hides it otherwise; the flag is
                // flipped afterwards so it always matches the new state.
                if (!isHeaderShown) {
                    ViewUtils.show(headerBar);
                } else {
                    ViewUtils.hide(headerBar);
                }

                isHeaderShown = !isHeaderShown;
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // sharePopup is assigned further down in initViews, but this callback only runs on
                // a later touch, after initViews has returned, so the popup exists by then.
                super.onLongPress(e);
                //弹出保存到通讯录
                sharePopup.showWithDim(getRootView());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        changePagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle pattern as the header: visibility follows the current flag value,
                // then the flag is inverted.
                if (!isPagerSwapped) {
                    ViewUtils.show(pagerSecond);
                    ViewUtils.hide(pagerFirst);
                } else {
                    ViewUtils.show(pagerFirst);
                    ViewUtils.hide(pagerSecond);
                }

                isPagerSwapped = !isPagerSwapped;
            }
        });

        mainPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //把手势touch的处理交给gestureDetector类来处理
                gestureDetector.onTouchEvent(motionEvent);

                // Returning true consumes the down event, so the panel keeps receiving the rest of
                // the gesture; the detector needs the full sequence to recognise taps and long
                // presses.
                return true;
            }
        });

        sharePopup = new SaveContactPopup(this);
        // Saving to contacts runs off the main thread because insertContact loads the avatar
        // synchronously.
        sharePopup.setOnSaveContactListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        insertContact();//头像要从网络取，不在主线程做
                    }
                }).start();
            }
        });

        sharePopup.setOnSavePhoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always captures the first page, even when the second page is the one showing,
                // and writes the result on the calling UI thread.
                final byte[] bytes = captureView(PersonCardActivity.this, pagerFirst);
                saveCardImage(bytes);
            }
        });

        // The share popup receives the shared Umeng service and reports the chosen platform back
        // through this activity's onShare.
        shareHelper = new SharePopup(context, umService);
        shareHelper.setOnShareListener(this);

        findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.showWithDim(v);
            }
        });
    }

    private void bindDoctorInfo() {
        // If the extra is absent, nothing is bound and every view keeps the content from the
        // layout.
        doctorInfo = getIntent().getParcelableExtra("doctor_info");
        if (doctorInfo != null) {
            nameView.setText(doctorInfo.getName());
            unitView.setText(doctorInfo.getCompany());
            coursesView.setText(doctorInfo.getDepartment());
            // The job title is shown with a fixed label prefix, unlike the other fields, which are
            // set as is.
            jobNameView.setText("职称：" + doctorInfo.getJobTitle());
            phoneView.setText(doctorInfo.getMobile());
            positionView.setText(doctorInfo.getAddress());
            emailView.setText(doctorInfo.getEmail());

            // Any non-zero flag shows the badge: 1 shows it, 0 hides it; the company badge below
            // follows the same rule.
            if (doctorInfo.getIsAuthDepartment() != 0) {
                ViewUtils.show(departmentAuthView);
            } else {
                ViewUtils.hide(departmentAuthView);
            }

            if (doctorInfo.getIsAuthCompany() != 0) {
                ViewUtils.show(hospitalAuthView);
            } else {
                ViewUtils.hide(hospitalAuthView);
            }

            // Avatar and QR code load asynchronously into their views with the shared display
            // options, so they may appear after the text.
            imageLoader.displayImage(doctorInfo.getAvatarUrl(), doctorIconView, ImageLoaderHelper.getDisplayOptions());
            imageLoader.displayImage(doctorInfo.getPreQrCode(), qrCodeView, ImageLoaderHelper.getDisplayOptions());
        }
    }

    /**
     * Builds an ACTION_INSERT intent whose Insert.DATA extra carries one ContentValues row per
     * contact field, each tagged with its MIMETYPE. The rows are name, organization, email, phone,
     * postal address and, when it loads, a photo. The contacts app receives them as prefilled
     * values.
     */
    private void insertContact() {
        Intent addContactIntent = new Intent(Intent.ACTION_INSERT);
        addContactIntent.setType("vnd.android.cursor.dir/person");
        addContactIntent.setType("vnd.android.cursor.dir/contact");
        addContactIntent.setType("vnd.android.cursor.dir/raw_contact");
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, doctorInfo.getName()); //联系人姓名
        ArrayList<ContentValues> data = new ArrayList<>();
        ContentValues contentValues = null;

        // 添加名字
        contentValues = new ContentValues();
        contentValues.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        // The doctor's name fills the given, phonetic given and display name columns alike.
        contentValues.put(StructuredName.PHONETIC_GIVEN_NAME,  doctorInfo.getName());
        contentValues.put(StructuredName.GIVEN_NAME, doctorInfo.getName());
        contentValues.put(StructuredName.DISPLAY_NAME, doctorInfo.getName());
        data.add(contentValues);
        // 添加组织机构（包括工作和职位）
        contentValues = new ContentValues();
        contentValues.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
        contentValues.put(Organization.LABEL, doctorInfo.getName());
        contentValues.put(Organization.TITLE, doctorInfo.getJobTitle());
        contentValues.put(Organization.COMPANY, doctorInfo.getCompany());
        // Email, phone and postal rows below are likewise tagged as work entries; the phone uses
        // the work-mobile type.
        contentValues.put(Organization.TYPE, Organization.TYPE_WORK);
        data.add(contentValues);

        //添加电子邮件
        contentValues = new ContentValues();
        contentValues.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        contentValues.put(Email.DATA, doctorInfo.getEmail());
        contentValues.put(Email.TYPE, Email.TYPE_WORK);
        data.add(contentValues);

        //添加手机号码
        contentValues = new ContentValues();
        contentValues.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        contentValues.put(Phone.NUMBER, doctorInfo.getMobile());
        contentValues.put(Phone.TYPE, Phone.TYPE_WORK_MOBILE);
        data.add(contentValues);

        //添加通讯地址
        contentValues = new ContentValues();
        contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
        contentValues.put(StructuredPostal.FORMATTED_ADDRESS, doctorInfo.getAddress());
        contentValues.put(StructuredPostal.TYPE, StructuredPostal.TYPE_WORK);
        data.add(contentValues);

        // Blocks this worker thread until the avatar loads; a null result leaves the contact
        // without a photo row.
        Bitmap avatar = imageLoader.loadImageSync(doctorInfo.getAvatarUrl());
        if (avatar != null) {//没有头像就不存
            contentValues = new ContentValues();
            contentValues.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            //存入通讯录的是头像本身（二进制数据），而不是头像链接
            contentValues.put(Photo.PHOTO, BitmapUtils.toBytes(avatar));
            data.add(contentValues);
        }

        //保存结束
        addContactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        // The insert screen is launched through the activity's context field once all rows are
        // attached.
        context.startActivity(addContactIntent);
    }

    private void saveCardImage(byte[] data) {
        // Writes only when external storage is mounted; otherwise it shows the "no SD card" notice
        // and saves nothing.
        if (BitmapUtils.isSdCardMounted()) {
            File photoPath = new File(BitmapUtils.getSdCardPath() + "/ExampleApp/");
            if (!photoPath.exists()) {
                photoPath.mkdirs();
            }
            // The file name comes from the displayed name plus a fixed suffix, e.g. a name view
            // showing "Zhang" gives "Zhang_名片.jpg" in the app folder.
            String fileName = nameView.getText() + "_名片.jpg";
            String destPath = photoPath.getAbsolutePath() + "/" + fileName;
            File destFile = new File(destPath);

            // copy file
            BufferedOutputStream bos = null;

            try {
                // An existing file with the same name is deleted and recreated, so saving twice
                // for one person overwrites the earlier image.
                if (destFile.exists()) {
                    destFile.delete();
                }

                destFile.createNewFile();

                // write into file
                FileOutputStream fos = new FileOutputStream(destFile);
                bos = new BufferedOutputStream(fos);
                bos.write(data);

                // The file is also registered in the MediaStore images collection. This call's
                // FileNotFoundException is caught here, so it does not reach the outer handler,
                // and the success toast still follows.
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(
                    ), destFile.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                //通知媒体库扫描新保存的图片
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(destFile
                )));

                // Reached only when delete, create and write raised no IOException.
                showToast("保存名片成功！", false);

            } catch (IOException e) {
                // Any IOException from creating or writing the file is logged and reported with
                // the failure toast.
                Logger.e("copy file error:" + e.getMessage());
                showToast("保存名片失败！", false);
            } finally {
                // The buffered stream is closed in finally whether or not writing succeeded; a
                // close error is logged and shown with the same failure toast.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Logger.e("save file error:" + e.getMessage());
                        showToast("保存名片失败！", false);
                    }
                }
            }
        } else {
            // Shown when the storage check fails, using the string resource instead of the
            // activity's showToast helper.
            Toast.makeText(this, getString(R.string.notice_sd_card_not_exist), Toast
                    .LENGTH_SHORT).show();
        }
    }

    /**
     * 截屏，并转字节数组。
     * @param activity 当前的窗口
     * @param view     要截的部分
     * @return         bytes
     */
    @SuppressWarnings("deprecation")
	public byte[] captureView(Activity activity, View view){
        // Turning on the drawing cache lets getDrawingCache render the view into a bitmap. That
        // bitmap is compressed as PNG into an in-memory stream, and the stream's bytes are
        // returned.
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        view.setDrawingCacheEnabled(true);
        Bitmap obmp=view.getDrawingCache();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        obmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] imageData = baos.toByteArray();

        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageData;
    }

    @Override
    protected void onDestroy() {
        // Only forwards to the base class; the activity releases nothing of its own here.
        super.onDestroy();
    }

    @Override
    public void onShare(SHARE_MEDIA platform) {
        // Title, content and target URL are used only by the SINA branch; the other platforms get
        // just the image.
        String title = nameView.getText() + "名片";
        String content = coursesView.getText().toString();
        String targetUrl = "http://www.sample.example";
        // Every platform shares a fresh capture of the first page, whichever page is visible.
        byte[] imageBytes = captureView(this, pagerFirst);
        BaseShareContent shareContent = null;

        switch (platform) {
            case WEIXIN:
                // WEIXIN and WEIXIN_CIRCLE both check whether the client is installed, using the
                // SSO handler looked up with this code. When it is not, they show a notice and
                // return before any content is set or posted.
                if (!umService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    showToast(R.string.notice_weixin_not_install, false);
                    return;
                }

                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareImage(new UMImage(context, imageBytes));
                shareContent = weixinContent;
                break;
            case WEIXIN_CIRCLE:
                if (!umService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    showToast(R.string.notice_weixin_not_install, false);
                    return;
                }

                CircleShareContent circleContent = new CircleShareContent();
                circleContent.setShareImage(new UMImage(context, imageBytes));
                shareContent = circleContent;
                break;
            case QQ:
                // QQ makes the same installed-client check with its own handler code and returns
                // early with its own notice.
                if (!umService.getConfig().getSsoHandler(5658).isClientInstalled()) {
                    showToast(R.string.notice_qq_not_install, false);
                    return;
                }

                QQShareContent qqContent = new QQShareContent();
                qqContent.setShareImage(new UMImage(context, imageBytes));
                shareContent = qqContent;
                break;
            // SINA has no installed-client check and fills in text, title and link in addition to
            // the image.
            case SINA:
                SinaShareContent sinaContent = new SinaShareContent();
                sinaContent.setShareContent(content);
                sinaContent.setShareImage(new UMImage(context, imageBytes));
                sinaContent.setTargetUrl(targetUrl);
                sinaContent.setTitle(title);
                shareContent = sinaContent;
                break;
        }

        // Content must be set on the shared service before postShare, which sends whatever media
        // the service currently holds.
        umService.setShareMedia(shareContent);

        // The listener's callbacks are empty, so the user gets no message from this activity when
        // a share starts or completes.
        this.umService.postShare(context, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onComplete(SHARE_MEDIA h, int i, SocializeEntity sinaPler) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
