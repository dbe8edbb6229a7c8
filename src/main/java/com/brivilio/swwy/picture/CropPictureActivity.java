/*
 * Shows a picked image, lets the user crop it, saves the crop as a PNG file and uploads it as
 * Base64 JPEG. The image path comes in the "image_url" extra and is loaded through BitmapLoader.
 * Once the bitmap arrives, a CropImageHelper is built over the view, and only after that does the
 * select button do anything. The "type" extra chooses the upload: 0 or absent sends a video cover
 * with the "data" VideoInfoEntity, and any other value sends an avatar. Each upload callback
 * closes the screen on success and on failure, and a centred progress bar is shown and hidden
 * through a handler that holds the activity weakly.
 */
package com.brivilio.swwy.picture;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.AvatarUploadRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.UploadPhotoRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.cropimage.CropImageHelper;
import com.brivilio.swwy.widget.cropimage.CropImageView;
import com.brivilio.swwy.widget.cropimage.ImageCropSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 裁剪图片界面
 */
public class CropPictureActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Message codes handled by CropHandler: SHOW_PROGRESS makes the overlay bar visible, and
     * HIDE_PROGRESS hides it and drops any queued show.
     */
    public static final int SHOW_PROGRESS = 2000;
    public static final int HIDE_PROGRESS = 2001;
    private static final String TAG = CropPictureActivity.class.getSimpleName();
    /**
     * Null until the image has loaded; onClick ignores the select button while it is null.
     */
    private CropImageHelper cropImageHelper;
    private CropImageView cropImageView;
    private ProgressBar progressBar;
    /**
     * Created by the first upload that needs it and reused after that.
     */
    private RequestQueue requestQueue;
    private VideoInfoEntity videoInfo;
    private ImageCropSize imageCropSize;
    /**
     * Passed to CropImageHelper in showCropImage, so it must exist before the image finishes
     * loading.
     */
    private CropHandler handler;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_picture);
        
        // Both extras may be absent; they are only passed on, to the cover upload and to the crop
        // helper.
        videoInfo = (VideoInfoEntity)getIntent().getParcelableExtra("data");
        imageCropSize = getIntent().getParcelableExtra("image_size");
        
        // Created before loadImage because the load callback hands this handler to
        // CropImageHelper.
        handler = new CropHandler(this);
        loadImage();
        setClickListeners();
        // Runs after setContentView so the bar is layered on top of the inflated layout.
        initProgressBar();
    }

    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_select:
            if (cropImageHelper == null) {
                break;
            }
            // The same cropped bitmap is written to the avatar file and then encoded again for
            // upload, so the saved file is PNG while the uploaded data is JPEG.
            Bitmap bitmap = cropImageHelper.getCroppedBitmap();
            saveBitmap(bitmap);
            // getIntExtra defaults to 0, so a caller that sets no type gets the video-cover
            // upload.
            if(getIntent().getIntExtra("type", 0) == 0){
                String base64Bitmap= encodeBitmapBase64(bitmap);
                uploadVideoCover(base64Bitmap);
            }else {
               uploadAvatar(encodeBitmapBase64(bitmap));
            }
            
            break;
        case R.id.tv_cancel:
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * Replaces the avatar file with a PNG of the bitmap. A failed createNewFile is only logged and
     * writing still goes ahead, because FileOutputStream can create the file itself; if the stream
     * cannot be opened the method returns without writing. Flush and close errors are printed and
     * swallowed, so the caller gets no sign of failure.
     */
    public void saveBitmap(Bitmap bitmap) {
        File f = new File(AvatarFileManager.getAvatarFile().getPath());
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            Logger.debug("在保存图片时出错："+e.toString());
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // PNG is lossless, so the quality value of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sends the Base64 avatar through the Volley queue. On success and on failure it hides
     * progress, shows the returned text as a toast and finishes. Only success also sends the
     * local.CHANGE_AVATAR_SUCCESS broadcast to local receivers in this process.
     */
    private void uploadAvatar(String base64Bitmap){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        showProgress();
        PostRequest avatarRequest = new AvatarUploadRequest(this,TAG).postRequest(new BaseRequest.Listener() {
            
            @Override
            public void onSucceed(Object data) {
                // The success payload is cast to String; any other type would throw
                // ClassCastException here.
                onAvatarChanged((String) data);;
            }
            
            
            @Override
            public void onFailed(String message) {
                hideProgress();
                showToast(message,true);
                finish();
            }

            public void onAvatarChanged(String message) {
                hideProgress();
                showToast(message,true);
                finish();
                // This runs after finish(), which only schedules the close, so the activity is
                // still a valid context for LocalBroadcastManager.
                LocalBroadcastManager.getInstance(CropPictureActivity.this).sendBroadcast(new Intent("local.CHANGE_AVATAR_SUCCESS"));
            }
        }, base64Bitmap);
        requestQueue.add(avatarRequest);
    }
    
    /**
     * Loads the image bounded by the screen size. For example, a 1080x1920 screen gives a maxSize
     * of (1080, 1920). If the bitmap is null, nothing is shown and cropImageHelper stays null, so
     * the select button does nothing.
     */
    private void loadImage() {
        cropImageView = (CropImageView) findViewById(R.id.im);
        String url = getIntent().getStringExtra("image_url");
        if (url != null) {
            Logger.debug(url);
            Point maxSize = new Point(ViewUtils.getScreenWidth(this), ViewUtils.getScreenHeight(this));
            BitmapLoader.getInstance().loadRotated(url, maxSize, new BitmapLoader.LoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String url) {
                    if (bitmap != null) {
                        showCropImage(bitmap);
                    }
                }
            });
        } else {
            Logger.debug("url is null");
        }
    }
    
    
    private void setClickListeners() {
        findViewById(R.id.tv_select).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }
    
    private void initProgressBar() {
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // addContentView adds the bar to the content FrameLayout above the layout, so FrameLayout
        // params with CENTER gravity place it in the middle of the screen.
        addContentView(progressBar, params);
        // INVISIBLE keeps the bar in the layout, so showing it later needs no new layout pass.
        progressBar.setVisibility(View.INVISIBLE);

    }
    
    /**
     * Resets the view before setting the new bitmap and builds a new helper on each load,
     * replacing any earlier one.
     */
    private void showCropImage(Bitmap bitmap) {
        cropImageView.reset();
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setImageBitmapResetBase(bitmap, true);
        cropImageHelper = new CropImageHelper(CropPictureActivity.this, cropImageView, handler, imageCropSize);
        cropImageHelper.setBitmap(bitmap);
    }
    
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }
    
    
    private void hideProgressBar() {
        // Drops a SHOW_PROGRESS that is still queued, so it cannot make the bar reappear after the
        // hide.
        handler.removeMessages(SHOW_PROGRESS);
        progressBar.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Looks up the file path of a MediaStore image by its _ID; returns null when no row matches.
     */
    private String queryImagePath(int id) {
        String path = null;
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + "=?", new String[] { "" + id }, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }
    
    private String encodeBitmapBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, then Base64.DEFAULT, which breaks the output into lines of 76
        // characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] byteCoverImg = baos.toByteArray();
        String  base64Bitmap = Base64.encodeToString(byteCoverImg,Base64.DEFAULT);
        return base64Bitmap;
    }
    
    /**
     * Uploads the cover together with the videoInfo from the intent. On success and on failure it
     * hides progress, shows the message as a toast and finishes.
     */
    private void uploadVideoCover(String base64BitmapCover){
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        showProgress();
        
        new UploadPhotoRequest(TAG,videoInfo,base64BitmapCover).send(new ApiRequest.ResponseCallback() {
            
            @Override
            public void onSuccess(Object data) {
                showResult((String)data);
            }
            
            public void showResult(String message){
                hideProgress();
                showToast(message,true);
                finish();
            }
            
            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error,true);
                finish();
            }
        });
       
    }
    
    /**
     * Forwards the scale to the crop helper; before the image has loaded the call does nothing.
     */
    private void setCropScale(float scale) {
        if (cropImageHelper != null) {
            cropImageHelper.setScale(scale);
        }
    }
    
    /**
     * Keeps only a WeakReference to the activity, so queued messages do not hold a finished screen
     * in memory; messages that arrive after it is collected are dropped.
     */
    private static class CropHandler extends Handler {
        
        private WeakReference<CropPictureActivity> activity;
        
        public CropHandler(CropPictureActivity activity){
            this.activity = new WeakReference<CropPictureActivity>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            if(activity.get() == null){
                return;
            }
            switch (msg.what) {
            case SHOW_PROGRESS:
                activity.get().showProgressBar();
                break;
            case HIDE_PROGRESS:
                activity.get().hideProgressBar();;
                break;
            default:
                break;
            }
        };
    }
}
