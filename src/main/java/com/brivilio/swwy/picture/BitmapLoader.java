/*
 * Loads image files into Bitmaps on a shared pool of seven threads and keeps decoded results in a
 * memory cache keyed by file path, sized to a quarter of the heap. A load first checks the cache
 * and, on a miss, decodes on the pool, optionally downsampled toward a requested size, then hands
 * the result back through a Handler on the caller's thread. The rotated variant also reads the
 * EXIF orientation and turns the bitmap upright, but skips the cache both when reading and
 * writing. All callers share one eagerly created instance, so the cache and thread pool live for
 * the whole process.
 */
package com.brivilio.swwy.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
    /**
     * Keyed by file path, with sizes counted in kilobytes so they match the kilobyte budget given
     * to the constructor. The size request is not part of the key, so a path decoded small is
     * later served at that same small size.
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Both loading paths submit to this pool, so at most seven decodes run at once and further
     * requests wait in its queue.
     */
    private ExecutorService executor;
    private static BitmapLoader instance = new BitmapLoader();

    private BitmapLoader() {
        executor = Executors.newFixedThreadPool(7);
        // Example: a 256 MB heap limit gives 262144 KB, and the cache budget becomes 65536 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 4;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // Example: a bitmap with 4320 bytes per row and 1920 rows counts as 4320 * 1920 /
                // 1024 = 8100 KB against the budget.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public static BitmapLoader getInstance() {
        return instance;
    }

    public void loadBitmap(final String path, LoadCallback callback) {
        loadBitmap(path, null, callback);
    }

    /**
     * A cache hit calls back synchronously on the calling thread before this method returns, while
     * a miss calls back later through a Handler. A null size means decode at full resolution.
     */
    public void loadBitmap(final String path, final Point size, LoadCallback callback) {
        Bitmap bitmap = getCachedBitmap(path);
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap, path);
        } else {
            loadAsync(path, size, callback);
        }
    }


    private void loadAsync(final String path, final Point size, final LoadCallback callback) {
        // A Handler built without a Looper binds to the calling thread's Looper, so this method
        // must be called from a thread that has one, and the callback runs on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onBitmapLoaded((Bitmap) msg.obj, path);
            }
        };
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap may be null if the file cannot be decoded; the callback still
                // receives it.
                Bitmap bitmap = decodeSampledBitmap(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
                Message message = handler.obtainMessage();
                message.obj = bitmap;
                handler.sendMessage(message);
                // The result is posted before it is cached, so the callback can run before
                // getCachedBitmap sees the entry. A null bitmap is never cached.
                cacheBitmap(path, bitmap);
            }
        });
    }

    /**
     * 加载旋转图片为正常角度,显示回调在主线程
     */
    public void loadRotated(final String path, final Point size, final LoadCallback callback) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onBitmapLoaded((Bitmap) msg.obj, path);
            }
        };
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike loadAsync, this path neither reads nor writes the cache, so every call
                // decodes the file again.
                Bitmap bitmap = decodeSampledBitmap(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
                bitmap = fixOrientation(path, bitmap);
                Message message = handler.obtainMessage();
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        });
    }

    private Bitmap fixOrientation(String path, Bitmap bitmap) {
        ExifInterface exifInterface = null;
        try {
            // If the EXIF data cannot be read, exifInterface stays null, degree stays 0 and the
            // bitmap is returned unchanged.
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        if (exifInterface != null) {
            // Only the three pure rotation tags are handled. Mirrored orientations and a missing
            // tag, which defaults to 0, fall to the default case and leave the image as it is.
            switch (exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                default:
                    break;
            }
        }
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            // createBitmap with the matrix returns a new rotated bitmap. For 90 or 270 degrees the
            // width and height are swapped; filtering is on to smooth the result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }


    private void cacheBitmap(String path, Bitmap bitmap) {
        // The first bitmap stored for a path is kept, and later decodes of the same path are not
        // stored.
        if (getCachedBitmap(path) == null && bitmap != null) {
            memoryCache.put(path, bitmap);
        }
    }

    public Bitmap getCachedBitmap(String path) {
        return memoryCache.get(path);
    }


    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into options, without allocating pixels,
        // so that the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A zero width or height, which is what a null size becomes, disables downsampling.
        if (reqWidth == 0 || reqHeight == 0)
            return 1;
        int newWidth = options.outWidth;
        int newHeight = options.outHeight;
        int sampleSize = 1;
        // the smaller ratio keeps the decoded bitmap close to or above the requested size
        if (newWidth > reqWidth || newHeight > reqHeight) {
            // Example: a 4000x3000 image requested at 1000x1000 gives width ratio 4 and height
            // ratio 3, so sampleSize is 3. If both sides already fit, sampleSize stays 1.
            int widthRatio = Math.round((float) newWidth / (float) reqWidth);
            int heightRatio = Math.round((float) newHeight / (float) reqHeight);
            sampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return sampleSize;
    }

    public static interface LoadCallback {
        public void onBitmapLoaded(Bitmap bitmap, String path);
    }

}
