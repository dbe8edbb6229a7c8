/*
 * Displays a fixed QR code image and can save it to external storage. The image loader fetched in
 * initViews both displays the picture and keeps it in its disk cache, and saveQrCode copies that
 * cached file, so saving depends on onCreate having run and the image having been cached. After
 * copying, the file is registered with the media store and announced by a scan broadcast so
 * gallery apps can list it.
 */
package com.brivilio.swwy.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.BitmapUtils;
import com.brivilio.swwy.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class QrCodeDialog extends Dialog implements View.OnClickListener {

    private ImageLoader imageLoader;
    private final String qrCodeUrl = "http://www.learning-portal.example/app/templates/images/wxgz.jpg";

    /**
     * Only this constructor applies the full-screen style; the others take whatever theme or
     * cancel settings the caller passes.
     */
    public QrCodeDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QrCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_qr_code);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        ImageView qrCodeImage = (ImageView)findViewById(R.id.qr_code_image);
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());
        imageLoader.displayImage(qrCodeUrl, qrCodeImage, ImageLoaderHelper.getDisplayOptions());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.save_btn:
                // The dialog is dismissed before saving, so the outcome is reported by toast
                // rather than inside the dialog.
                dismiss();
                saveQrCode();
                break;

        }
    }

    private void saveQrCode(){
        File qrCodeFile = imageLoader.getDiskCache().get(qrCodeUrl);
        // Without mounted external storage nothing is written and only a notice is shown.
        if(BitmapUtils.isSdCardMounted()) {
            File path = new File(BitmapUtils.getSdCardPath() + "/DemoApp/");
            if (!path.exists()) {
                path.mkdirs();
            }
            String filePath = path.getAbsolutePath() + "/微信二维码.jpg";
            File targetFile = new File(filePath);
            try {
                // Any earlier copy is deleted and recreated, so repeated saves overwrite one file
                // instead of piling up.
                if(targetFile.exists()){
                    targetFile.delete();
                }
                targetFile.createNewFile();
                BitmapUtils.copyFile(qrCodeFile, targetFile);
            } catch (IOException e) {
                // A failed copy stops here, before the file is added to the media store or
                // announced.
                Logger.e("copy file error:" + e.getMessage());
                Toast.makeText(getContext(), getContext().getString(R.string.notice_save_qr_code_fail), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A FileNotFoundException from the media store insert is only printed; the scan
                // broadcast and success toast still follow.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), targetFile.getAbsolutePath(), "微信二维码.jpg", null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
            Toast.makeText(getContext(), getContext().getString(R.string.notice_qr_code_path, filePath), Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(getContext(), getContext().getString(R.string.notice_sd_card_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

}
