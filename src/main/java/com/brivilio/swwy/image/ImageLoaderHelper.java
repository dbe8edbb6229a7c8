/*
 * Hands out the shared Universal Image Loader singleton and initializes it on first use. Its
 * default display options use one placeholder drawable while loading, for an empty URI and on
 * failure, and cache images in memory and on disk. The int overload builds the same options with
 * another placeholder.
 */
package com.brivilio.swwy.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivilio.swwy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的初始化和显示选项
 */
public class ImageLoaderHelper {

    /**
     * 第一次使用时用默认配置初始化
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the first call configures the loader; later calls return the already configured
        // singleton, whatever context they pass.
        if (!imageLoader.isInited()) {
            // The application context is passed so the long-lived loader holds that context rather
            // than the caller's.
            imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(getDisplayOptions())
                    .build());
        }
        return imageLoader;
    }

    /**
     * 默认图片为 default_pic 的显示选项
     */
    public static DisplayImageOptions getDisplayOptions() {
        return getDisplayOptions(R.drawable.default_pic);
    }

    /**
     * 加载中、地址为空、加载失败时都显示 defaultImageRes
     */
    public static DisplayImageOptions getDisplayOptions(int defaultImageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
