/*
 * Places a crop frame in the middle of a bitmap with the target aspect ratio, then cuts out and
 * resizes the framed region. Each setter recomputes the frame in bitmap pixel coordinates and
 * hands it to CropImageView. getCroppedBitmap reads the frame back from the view, which may have
 * been dragged since. setBitmap must come before setScale or getCroppedBitmap, because both read
 * bitmap.
 */
package com.brivilio.swwy.widget.cropimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

/**
 * 按目标宽高比在图片中央放裁剪框，并按裁剪框取出目标尺寸的图片
 */
public class CropImageHelper {

    private final CropImageView cropImageView;
    private final ImageCropSize cropSize;
    private Bitmap bitmap;
    // 裁剪框占能放下的最大框的比例
    private float scale = 0.8f;

    public CropImageHelper(Activity activity, CropImageView cropImageView, Handler handler, ImageCropSize cropSize) {
        this.cropImageView = cropImageView;
        this.cropSize = cropSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateCropRect();
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateCropRect();
    }

    private void updateCropRect() {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = (float) cropSize.width / cropSize.height;
        // Example: a 1000x600 bitmap with a 400x300 target has ratio 1.333; min(1000, 600 * 1.333
        // = 800) * 0.8 = 640 wide and 480 high, centered at (180, 60, 820, 540).
        float cropWidth = Math.min(width, height * ratio) * scale;
        float cropHeight = cropWidth / ratio;
        cropImageView.setCropRect(new RectF((width - cropWidth) / 2, (height - cropHeight) / 2,
                (width + cropWidth) / 2, (height + cropHeight) / 2));
    }

    public Bitmap getCroppedBitmap() {
        Rect rect = new Rect();
        // The float frame is rounded to whole pixels before cutting.
        cropImageView.getCropRect().round(rect);
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Scaling the cut region to the exact target size also absorbs small ratio changes from
        // rounding. Filtering is on.
        return Bitmap.createScaledBitmap(cropped, cropSize.width, cropSize.height, true);
    }
}
