/*
 * Runs a portrait QR scanner: camera preview frames are rotated, cropped to the on-screen frame
 * view and decoded, and the first non-empty result is routed to a screen. A handler drives a
 * one-second autofocus loop, gated by autoFocusEnabled, which is cleared whenever the camera is
 * released or a code is found. After a hit the preview callback is detached and the preview
 * stopped; if the result cannot be routed, a toast is shown and scanning restarts one second
 * later. The camera is released in onPause and reopened in onResume by rebuilding the preview.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.pay.QrPayloadCodec;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.scan.CameraManager;
import com.brivilio.swwy.widget.scan.CameraPreview;
import com.dtr.zbar.build.ZBarDecoder;

import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CaptureActivity extends BaseActivity {
    private Camera camera;
    private CameraPreview cameraPreview;
    private CameraManager cameraManager;
    private Handler handler;
    /**
     * Recomputed from the crop view's layout on every preview frame, so it stays null only until
     * the first frame arrives.
     */
    private Rect cropRect = null;
    private FrameLayout previewContainer;
    private RelativeLayout containerLayout;
    private RelativeLayout cropView;

    /**
     * Set when a frame decodes; the retry path in handleScanResult only restarts scanning while it
     * is true, and clears it again.
     */
    private boolean scanned = false;
    /**
     * Checked by autoFocusTask before each autofocus call, so clearing it stops the focus loop
     * without removing already posted callbacks.
     */
    private boolean autoFocusEnabled = true;

    /**
     * The layout must be set before bindViews, and bindViews must run before initCamera, because
     * initCamera adds the preview to previewContainer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        initCamera();
    }

    private void bindViews() {
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
    }

    private void initCamera() {
        handler = new Handler();
        cameraManager = new CameraManager(this);
        // An IOException is only logged and setup continues; a RuntimeException shows a toast and
        // finishes the activity.
        try {
            cameraManager.open();
        } catch (IOException e) {
            Logger.e("IOException:" + e.getMessage());
        } catch (RuntimeException e) {
            Logger.e("open camera error:" + e.getMessage());
            showToast(R.string.error_open_camera_error, false);
            finish();
        }
        camera = cameraManager.getCamera();
        cameraPreview = new CameraPreview(CaptureActivity.this, camera, previewCallback, autoFocusCallback);
        previewContainer.addView(cameraPreview);

        ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line slides from the top of its parent to 90% of the parent's height in 1.5 s,
        // then back, repeating forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {//离开后回来：重新打开摄像头
            // The preview view built for the previous camera is removed first, so the container
            // does not keep it alongside the new one.
            previewContainer.removeView(cameraPreview);
            autoFocusEnabled = true;
            initCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    /**
     * 释放摄像头
     */
    private void releaseCamera() {
        // Clearing autoFocusEnabled before nulling camera keeps an already posted autoFocusTask
        // from calling autoFocus on a released camera; detaching the preview callback stops
        // further frames reaching the decoder.
        if (camera != null) {
            autoFocusEnabled = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Scheduled by autoFocusCallback one second after each focus completes, forming a repeating
     * focus cycle.
     */
    private Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            if (autoFocusEnabled) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        /**
         * Called as preview frames are displayed.
         * @param data   the contents of the preview frame
         * @param camera the Camera service object.
         */
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Preview frames arrive in landscape; each pixel (x, y) of a width×height frame moves
            // to index x·height + height − y − 1. With width 4 and height 2, pixel (1, 0) lands at
            // 1·2 + 2 − 0 − 1 = 3. Only the first width·height bytes are rearranged; the rest of
            // the array stays zero.
            Camera.Size size = camera.getParameters().getPreviewSize();
            // rotate the frame 90 degrees clockwise for decoding in portrait
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++)
                    rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
            }
            // Width and height are swapped so the decoder reads the rotated frame with its
            // portrait dimensions.
            int tmp = size.width; size.width = size.height; size.height = tmp;
            // The crop is refreshed on each frame because it is read from the live view layout.
            updateCropRect();

            ZBarDecoder decoder = new ZBarDecoder();
            String result = decoder.decodeCrop(rotatedData, size.width, size.height, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            // On a hit, the focus loop and frame callback are stopped before handling, so no
            // second frame is decoded while the result is routed.
            if (!TextUtils.isEmpty(result)) {
                autoFocusEnabled = false;
                CaptureActivity.this.camera.setPreviewCallback(null);
                CaptureActivity.this.camera.stopPreview();
                scanned = true;
                handleScanResult(result);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        /**
         * Called when the camera auto focus completes; schedules the next focus.
         *
         * @param success true if focus was successful, false if otherwise
         * @param camera  the Camera service object
         */
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Posted regardless of success, so a failed focus is simply retried after one second.
            handler.postDelayed(autoFocusTask, 1000);
        }
    };

    /**
     * 处理扫描结果
     * @param result
     */
    private void handleScanResult(String result) {
        // Payloads carrying extData= are decoded to JSON and routed by type; anything else is
        // opened as a URI with ACTION_VIEW. Every failure, including an unknown type, falls to the
        // catch block.
        try {
            int extIndex = result.indexOf("extData=");
            if (extIndex != -1) {
                Log.i("info", "二维码扫描的结果：" + result);
                int tailIndex = result.indexOf("#");
                String extDataBase64;
                if (tailIndex != -1) {
                    // Offset 8 is the length of "extData="; the payload ends at the first '#' in
                    // the result or at its end, so "a?extData=XYZ#f" yields "XYZ".
                    extDataBase64 = result.substring(extIndex + 8, tailIndex);
                } else {
                    extDataBase64 = result.substring(extIndex + 8);
                }
                byte[] extDataBuff = QrPayloadCodec.decode(extDataBase64);
                String json = new String(extDataBuff, "UTF-8");

                // value of field "type" is as following:
                // 1 - 人: id 为 uid
                // 2 - 视频：id 为 video id
                // 3 - 课程：id 为 course id
                // 4 - SOP：id 为 sop id
                JSONObject jsonObject = new JSONObject(json);
                int type = JsonUtils.getInt(jsonObject, "type");
                // For people, agroup_id selects the home page; a group outside the five listed
                // leaves the activity running, which the check below turns into an error.
                if (type == 1) {
                    int group = JsonUtils.getInt(jsonObject, "agroup_id");
                    String checkUid = JsonUtils.getString(jsonObject, "id");
                    if (group == 193/*doctor*/) {
                        ActivityLauncher.openHomePageDoctor(CaptureActivity.this, checkUid);
                        finish();
                    } else if (group == 185/*depart*/) {
                        ActivityLauncher.openHomePageDepart(CaptureActivity.this, checkUid);
                        finish();
                    } else if (group == 183/*hospital*/) {
                        ActivityLauncher.openHomePageHospital(CaptureActivity.this, checkUid);
                        finish();
                    } else if (group == 187/*laboratory*/) {
                        ActivityLauncher.openHomePageLaboratory(CaptureActivity.this, checkUid);
                        finish();
                    } else if (group == 5/*enterprise*/) {
                        ActivityLauncher.openHomePageEnterprise(CaptureActivity.this, checkUid);
                        finish();
                    }
                } else if (type == 2) {
                    String videoId = JsonUtils.getString(jsonObject, "id");
                    ActivityLauncher.openVideoDetail(CaptureActivity.this, videoId);
                    finish();
                } else if (type == 3) {
                    String courseId = JsonUtils.getString(jsonObject, "id");
                    ActivityLauncher.openCourseDetail(CaptureActivity.this, courseId);
                    finish();
                } else if (type == 4) {
                    String sopId = JsonUtils.getString(jsonObject, "id");
                    ActivityLauncher.openSopDetail(CaptureActivity.this, sopId);
                    finish();
                }
                if (!isFinishing()) {//不认识的类型或用户组：同样提示，一秒后继续扫
                    throw new IllegalArgumentException("unknown qr code: " + json);
                }
            } else {
                // If no app handles the URI, startActivity throws ActivityNotFoundException and
                // the toast-and-retry path runs.
                Uri uri = Uri.parse(result);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                finish();
            }
        } catch(Exception e) {
            // The toast shows for any exception here, but the restart is only scheduled when the
            // scan came from a decoded frame.
            showToast(getString(R.string.notice_not_swwy_qr_code), false);
            if (scanned) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanned = false;
                        if (camera == null) {//已离开：回来时 onResume 重新打开摄像头
                            return;
                        }
                        // Reattaching the callback and restarting preview and autofocus resumes
                        // the state that was stopped when the code was found.
                        camera.setPreviewCallback(previewCallback);
                        camera.startPreview();
                        autoFocusEnabled = true;
                        camera.autoFocus(autoFocusCallback);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Maps the crop view's window position and size from container pixels to rotated frame pixels:
     * horizontal values scale by resolution y over container width, vertical values by resolution
     * x over container height. With cropLeft 240, container width 720 and resolution y 1080, x
     * becomes 240·1080/720 = 360. Integer division truncates, and a container of zero width or
     * height makes the division throw.
     */
    private void updateCropRect() {
        int screenHeight = cameraManager.getResolution().y;
        int screenWidth = cameraManager.getResolution().x;
        int[]location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        int cropTop = location[1];

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        int x = cropLeft * screenHeight / containerWidth;
        int y = cropTop * screenWidth / containerHeight;

        int width = cropWidth * screenHeight / containerWidth;
        int height = cropHeight * screenWidth / containerHeight;

        cropRect = new Rect(x, y, x + width, y + height);
    }

    /**
     * Reads the status bar height resource id from the platform's internal dimen class by
     * reflection and converts it to pixels; any failure is printed and 0 is returned.
     */
    private int getStatusBarHeight(){
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
