/*
 * Lists the JPEG and PNG images on external storage in a grid, grouped by folder, and hands the
 * chosen image to CropPictureActivity. loadImages queries MediaStore on a background thread, fills
 * allPicturePaths, dirPictures and loadingDirEntities, and then posts MSG_LOAD_COMPLETE.
 * finishLoading runs on the main thread, adds an all-pictures entry with a camera tile at index 0
 * and attaches the grid adapter. Choosing a folder in the sliding list swaps the grid's path list,
 * and choosing the camera tile captures a new photo to a file whose path survives recreation
 * through saved state. Either way the crop screen starts with the extras this screen received, and
 * this screen finishes.
 */
package com.brivilio.swwy.picture;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.brivilio.swwy.util.BitmapUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.cropimage.ImageCropSize;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PictureActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    
    
    /**
     * Equal to 0, which is why sendEmptyMessage(0) in loadImages reaches the MSG_LOAD_COMPLETE
     * case.
     */
    private static final int MSG_LOAD_COMPLETE = 0;
    private static final int REQUEST_CAPTURE = 1000;
    /**
     * Placeholder path put at index 0 of the all-pictures list, so the grid has a slot for the
     * camera tile.
     */
    public static final String CAMERA_DIR = "_camera_";
    /**
     * Used both as the dirPictures key for the combined list and as the folder name shown for it.
     */
    public static final String ALL_PICTURES = "所有图片";
    public static final String EXTRA_IMAGE_URL = "image_url";
    
    
    private GridView pictureGridView;
    private ListView dirListView;
    private PictureGridAdapter gridAdapter;
    private PictureDirAdapter dirAdapter;
    /**
     * Filled on the loader thread. After finishLoading it is reversed, starts with CAMERA_DIR, and
     * is the same list object stored under ALL_PICTURES.
     */
    private ArrayList<String> allPicturePaths = new ArrayList<String>();
    /**
     * Maps each folder's absolute path to its image paths in query order, which is oldest modified
     * first.
     */
    private HashMap<String, ArrayList<String>> dirPictures = new HashMap<String, ArrayList<String>>();
    /**
     * Backs dirAdapter and is filled only on the main thread in finishLoading; the loader thread
     * writes to loadingDirEntities instead.
     */
    private ArrayList<PictureEntity> dirEntities = new ArrayList<PictureEntity>();
    private ArrayList<PictureEntity> loadingDirEntities = new ArrayList<PictureEntity>();
    private HashMap<String, Integer> imageIds = new HashMap<String, Integer>();
    /**
     * Set just before the camera starts and restored in onCreate, because the activity may be
     * recreated while the camera app is in front.
     */
    private String lastCapturePath = "";
    private VideoInfoEntity videoInfo;
    private ImageCropSize imageCropSize;
    private Handler handler;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        
        videoInfo = getIntent().getParcelableExtra("data");
        imageCropSize = getIntent().getParcelableExtra("image_size");
        if (savedInstanceState != null && savedInstanceState.getString("last_capture_path") != null) {
            lastCapturePath = savedInstanceState.getString("last_capture_path");
        }
        
        // Must exist before loadImages, because the loader thread posts its completion to this
        // handler.
        handler = new PictureHandler(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        
        // Both views are set up before loading, because finishLoading uses dirAdapter and
        // pictureGridView.
        initGridView();
        initListView();
        loadImages();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("last_capture_path", lastCapturePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initGridView() {
        pictureGridView = (GridView) findViewById(R.id.grid_view);
        pictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gridAdapter.isCameraItem(position)) {
                    // 启动相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to this file. onActivityResult therefore
                    // takes the path from lastCapturePath, not from the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
                    startActivityForResult(intent, REQUEST_CAPTURE);
                } else {
                    // 显示裁剪界面
                    String imgUrl = (String) parent.getItemAtPosition(position);
                    startCropActivity(imgUrl);
                }
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures are ignored and leave the picker open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    startCropActivity(lastCapturePath);
                    break;
            }
        }
    }

    private void initListView() {
        dirListView = (ListView) findViewById(R.id.lv_picture);
        dirAdapter = new PictureDirAdapter(this, dirEntities);
        dirListView.setAdapter(dirAdapter);
        // 以下为弹出/隐藏相册目录的效果
        int bottomHeight = getResources().getDimensionPixelSize(R.dimen.picture_bottom_height);
        // The list slides by animHeight, which is the screen height minus the bottom bar. For
        // example, a 1920 px screen and a 144 px bar give 1776, so the show animation moves the
        // list up from 1776 px below its place to 0.
        int animHeight = ViewUtils.getScreenHeight(this) - bottomHeight;
        int topHeight = 0;
        showAnimation = new TranslateAnimation(0, 0, animHeight, topHeight);
        showAnimation.setDuration(1000);
        hideAnimation = new TranslateAnimation(0, 0, topHeight, animHeight);
        hideAnimation.setDuration(1000);
        final TextView showButton = (TextView) findViewById(R.id.tv_show_pictures);
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dirListView.isShown()) {
                    hideDirList();
                } else {
                    dirListView.setVisibility(View.VISIBLE);
                    dirListView.startAnimation(showAnimation);
                }
            }
        });
        dirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the folder that is already selected does nothing, and taps are ignored
                // until loading has created gridAdapter.
                if (gridAdapter != null && dirAdapter.getSelectedPosition() != position) {
                    dirAdapter.setSelectedPosition(position);
                    PictureEntity dirEntity = (PictureEntity) parent.getItemAtPosition(position);
                    // The grid gets the folder's own list, so choosing ALL_PICTURES brings the
                    // camera entry back at position 0.
                    gridAdapter.setDirectory(dirEntity.dirPath, dirPictures.get(dirEntity.dirPath));
                    showButton.setText(dirEntity.dirName);
                    hideDirList();
                }
            }
        });
    }
    
    /**
     * 如果相册目录控件正在显示中，则隐藏
     * 
     * @return 返回true表示已隐藏目录控件，false表示无需隐藏
     */
    private boolean hideDirListIfShown() {
        if (dirListView != null && dirListView.isShown()) {
            hideDirList();
            return true;
        }
        return false;
    }
    
    private void hideDirList() {
        dirListView.setVisibility(View.GONE);
        dirListView.startAnimation(hideAnimation);
    }
    
    /**
     * 扫描并加载所有图片
     */
    private void loadImages() {
        // If storage is not mounted, nothing is loaded and the grid never gets an adapter.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sorted by DATE_MODIFIED in the default ascending order, so each folder list
                    // is built oldest first.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            addImage(path);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Counts are set only after every row is in, because each entity was created
                    // when its folder's first image was seen; iconUrl is reset to that folder's
                    // first, oldest, path.
                    for (int i = 0; i < loadingDirEntities.size(); i++) {
                        PictureEntity dirEntity = loadingDirEntities.get(i);
                        ArrayList<String> list = dirPictures.get(dirEntity.dirPath);
                        if (list != null) {
                            dirEntity.pictureNum = list.size();
                            if (dirEntity.pictureNum > 0) {
                                dirEntity.iconUrl = list.get(0);
                            }
                        }
                        Logger.debug(dirEntity.toString());
                    }
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }
    
    /**
     * Runs on the loader thread for each row. The first image in a folder creates that folder's
     * list and PictureEntity, and later images are only appended. For example, /sdcard/DCIM/a.jpg
     * followed by /sdcard/DCIM/b.jpg gives one entry named DCIM whose list is [a.jpg, b.jpg].
     */
    private void addImage(String url) {
        Logger.debug(url);
        allPicturePaths.add(url);
        File imgFile = new File(url);
        File dir = imgFile.getParentFile();
        String dirPath = dir.getAbsolutePath();
        if (!dirPictures.containsKey(dirPath)) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(url);
            dirPictures.put(dirPath, list);
            PictureEntity entity = new PictureEntity();
            entity.dirPath = dirPath;
            entity.iconUrl = url;
            entity.dirName = dir.getName();
            Logger.debug(entity.toString());
            loadingDirEntities.add(entity);
        } else {
            dirPictures.get(dirPath).add(url);
        }
    }
    
    /**
     * Runs on the main thread once loading has finished. Reversing puts the newest image first,
     * and CAMERA_DIR is then inserted ahead of it. For example, three images become [CAMERA_DIR,
     * newest, middle, oldest], with iconUrl set to the newest and pictureNum 4, because the count
     * includes the camera slot.
     */
    private void finishLoading(){
        Collections.reverse(allPicturePaths);
        allPicturePaths.add(0, CAMERA_DIR);
        dirPictures.put(ALL_PICTURES, allPicturePaths);
        PictureEntity entity = new PictureEntity();
        entity.dirName = ALL_PICTURES;
        entity.dirPath = ALL_PICTURES;
        if (allPicturePaths.size() > 1) {
            entity.iconUrl = allPicturePaths.get(1);
        }
        entity.pictureNum = allPicturePaths.size();
        dirEntities.addAll(loadingDirEntities);
        // The combined entry is put at index 0 to match setSelectedPosition(0) on the next line.
        dirEntities.add(0, entity);
        dirAdapter.setSelectedPosition(0);
        gridAdapter = new PictureGridAdapter(this, 0, allPicturePaths);
        pictureGridView.setAdapter(gridAdapter);
    }
    
    /**
     * Reads MediaStore thumbnails in ascending IMAGE_ID order on the calling thread, appends each
     * thumbnail path to allPicturePaths, maps it to its image id and then posts MSG_LOAD_COMPLETE.
     */
    private void loadThumbnailIds(){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Thumbnails.IMAGE_ID + " ASC");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    allPicturePaths.add(path);
                    imageIds.put(path, imageId);
                } while (cursor.moveToNext());
            }
            cursor.close();
            handler.sendEmptyMessage(MSG_LOAD_COMPLETE);
        }
    }

    
    @Override
    public void onBackPressed() {
        // Back first closes an open folder list and leaves the screen only when the list is
        // already hidden.
        if (!hideDirListIfShown()) {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onLeftBtnClicked() {
        if (!hideDirListIfShown()) {
            finish();
        }
    }
    
    /**
     * Passes on the data and image_size extras unchanged along with the picked path, then
     * finishes, so going back from the crop screen does not return here.
     */
    private void startCropActivity(String imgUrl) {
        
        
        Intent intent = new Intent(PictureActivity.this, CropPictureActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imgUrl);
        intent.putExtra("data", videoInfo);
        intent.putExtra("image_size", imageCropSize);
        startActivity(intent);
        finish();
    }
    
    /**
     * Builds the path <sd card>/swwy/Picture/<yyyyMMddHHmmss>.jpg, creating the folder if needed,
     * and records it in lastCapturePath before returning its file Uri.
     */
    private Uri createCaptureUri() {
        String rootPath = BitmapUtils.getSdCardPath() + "/swwy/Picture/";
        File rootDir = new File(rootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = format.format(now) + ".jpg";
        lastCapturePath = rootPath + fileName;
        return Uri.fromFile(new File(rootPath, fileName));
    }
    
    /**
     * Holds the activity weakly; a completion message that arrives after the activity has been
     * collected is dropped.
     */
    private static class PictureHandler extends Handler {
        
        private WeakReference<PictureActivity> activity;
        
        public PictureHandler(PictureActivity activity){
            this.activity = new WeakReference<PictureActivity>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            if(activity.get() == null){
                return;
            }
            switch (msg.what) {
            case MSG_LOAD_COMPLETE:
                activity.get().finishLoading();
                break;
            }
        }
    };
}
