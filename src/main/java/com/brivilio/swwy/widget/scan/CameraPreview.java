/*
 * A SurfaceView that registers itself as its holder's callback. It attaches the given camera to
 * the surface when the surface is created. On every size or format change it restarts the preview
 * with the frame callback and requests one autofocus; it never releases the camera itself.
 */
package com.brivilio.swwy.widget.scan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivilio.swwy.util.Logger;

import java.io.IOException;

/**
 * 摄像头预览（竖屏），预览帧交给previewCallback，开始预览后自动对焦
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logger.e("set preview display error:" + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping first means the orientation and the frame callback are applied to a fresh
        // preview each time the surface changes.
        camera.stopPreview();
        // Rotates the displayed preview by 90 degrees so the camera image shows upright in
        // portrait.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        // autoFocus needs a running preview, so it comes after startPreview; autoFocusCallback
        // receives the result of this single focus request.
        camera.autoFocus(autoFocusCallback);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 摄像头由CaptureActivity释放
    }
}
