/*
 * Opens the default camera in open(), then sets and stores the supported preview size closest to
 * the screen size. getCamera() and getResolution() return null until open() has run.
 */
package com.brivilio.swwy.widget.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;

/**
 * 打开后置摄像头，选用和屏幕最接近的预览尺寸
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    // 预览尺寸（横屏方向：x为长边）
    private Point resolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void open() throws IOException {
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen sides are sorted by length so the comparison works whichever way the device
        // is held. Each preview size's width is compared with the long side and its height with
        // the short side.
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Starts from the camera's current preview size, so a candidate must be strictly closer to
        // replace it, and a tie keeps the earlier choice.
        Camera.Size best = parameters.getPreviewSize();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The distance is the sum of both side differences. On a 1920x1080 screen, 1280x720
            // scores 640+360=1000 and 1920x1088 scores 0+8=8, so 1920x1088 wins.
            if (Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort)
                    < Math.abs(best.width - screenLong) + Math.abs(best.height - screenShort)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        resolution = new Point(best.width, best.height);
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getResolution() {
        return resolution;
    }
}
