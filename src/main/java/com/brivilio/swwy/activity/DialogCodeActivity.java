/*
 * Shows the image named by the "code_url" extra full screen. A single tap closes the screen, and a
 * long press slides up a bottom bar. Its save button fetches the same URL again on a worker thread
 * and writes it as a PNG to external storage. The worker reports back through the handler field,
 * which turns message 0 or 1 into a success or failure toast on the main thread. codeUrl is set
 * once in initViews and then read by both the image loader and the save thread.
 */
package com.brivilio.swwy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogCodeActivity extends BaseActivity {
    private GestureDetector gestureDetector;
    private ImageView       codeImage;
    private RelativeLayout  mainPager;
    private TextView        saveButton, cancelButton;
    private LinearLayout    bottomBar;
    private ImageLoader             imageLoader;
    private String          codeUrl = "";
    /**
     * The handler is created while the activity is built on the main thread, so messages sent from
     * SaveImageThread are handled on the UI thread, where toasts can be shown. what 0 means the
     * file was written; 1 means the download, decode or file open failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast("保存图片成功!",false);
                    break;
                case 1:
                    showToast("保存图片失败!",false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_code);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        Bundle bundle = getIntent().getExtras();
        // getString with a default gives an empty string rather than null when the key is absent,
        // so later calls such as getFileName(codeUrl) always get a String.
        codeUrl = bundle.getString("code_url", "");
        mainPager = (RelativeLayout) findViewById(R.id.main_pager);
        codeImage = (ImageView) findViewById(R.id.code_image);
        bottomBar = (LinearLayout) findViewById(R.id.bottom);
        saveButton = (TextView) findViewById(R.id.save_to_phone);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.setVisibility(View.GONE);
                bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
            }
        });
        gestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        finish();
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        bottomBar.setVisibility(View.VISIBLE);
                        bottomBar.startAnimation(AnimationUtils.loadAnimation(context,R.anim.push_bottom_in));
                    }
                });
        // Only the background layout drives the gesture detector, so taps are read from mainPager
        // rather than from the image or the bar.
        mainPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every event, ACTION_DOWN included, so the detector sees
                // the whole gesture. Returning false would stop the later events it needs to
                // confirm a single tap or a long press.
                return true;
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCodeImage();
            }
        });
        // A view keeps one click listener, so this one replaces the listener set above: cancel
        // hides the bar without the slide-out animation.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.setVisibility(View.GONE);
            }
        });
        // The shown image comes from the loader, but saving does not reuse it: SaveImageThread
        // downloads the URL again.
        imageLoader.displayImage(codeUrl, codeImage,ImageLoaderHelper.getDisplayOptions());
    }

    private void saveCodeImage() {
        // The download runs off the main thread because Android rejects network access on the UI
        // thread.
        new SaveImageThread().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 写数据
     */
    public void writeStream(InputStream inputStream, File file) throws Exception{
        // Copies in 1024-byte chunks and writes only the len bytes each read returned, so a final
        // read of 300 bytes writes 300, not 1024.
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int len = -1;
        while((len = inputStream.read(buffer)) != -1){
            fos.write(buffer, 0, len);
        }
        fos.close();
        inputStream.close();
    }

    public void downloadFile(String urlPath){
        try {
            URL url = new URL(urlPath);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(6000);//连接超时为6秒
            int code = urlConnection.getResponseCode();
            // Any status other than 200 becomes an exception that the catch below only logs, so
            // callers get no sign of failure.
            if(code != 200){
                throw new RuntimeException("请求url失败");
            }
            //获取返回数据
            InputStream inputStream = urlConnection.getInputStream();
            String filename = getFileName(urlPath);
            // The file goes to the root of external storage under the last path segment of the
            // URL.
            writeStream(inputStream, new File(Environment.getExternalStorageDirectory()+"/"+filename));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getFileName(String pathandname){
        return pathandname.substring(pathandname.lastIndexOf("/") + 1);
    }
    /**
     * Returns null when the URL is malformed, the connection or read fails, or BitmapFactory
     * cannot decode the bytes. Exceptions are swallowed, so null is the only failure signal.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            bm = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (Exception e) {
        }
        return bm;
    }

    public void saveBitmap(Bitmap bm, String filePath) {
        // If the path cannot be opened, the error is rethrown as a RuntimeException, which
        // SaveImageThread turns into failure message 1. Errors from flush and close are only
        // logged, so they still count as success.
        File mFile = new File(filePath);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(mFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // PNG is lossless and ignores the quality argument of 40.
        bm.compress(Bitmap.CompressFormat.PNG, 40, fOut);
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
     * Each scale factor is target size over source size: a 400x200 origin with a 200x100 target
     * gives 0.5 on both axes. Returns null for a null origin or when allocation runs out of
     * memory.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = null;
        if (origin != null) {
            try {
                newBM = Bitmap.createBitmap(origin, 0, 0, width / 2, height / 2, matrix, true);
            } catch (OutOfMemoryError error) {

            }
        }
        return newBM;
    }

    private class SaveImageThread extends Thread{
        @Override
        public void run() {
            super.run();
            // A null bitmap or a RuntimeException from saveBitmap posts message 1; only a finished
            // save posts 0.
            Bitmap bitmap = downloadBitmap(codeUrl);
            if(bitmap!=null){
                try {
                    saveBitmap(bitmap, Environment.getExternalStorageDirectory() + "/" + getFileName(codeUrl));
                    handler.sendMessage(handler.obtainMessage(0));
                } catch (RuntimeException e) {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }else{
                handler.sendMessage(handler.obtainMessage(1));
            }
        }
    }
}
