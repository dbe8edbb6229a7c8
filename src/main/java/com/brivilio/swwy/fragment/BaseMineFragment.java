/*
 * Base for the "mine" screens. It fetches the shared image loader once the view exists, and
 * loadImage shows a URL with options built from the subclass's default image resource.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的fragment
 */
public abstract class BaseMineFragment extends BaseFragment {

	private ImageLoader imageLoader;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		imageLoader = ImageLoaderHelper.getImageLoader(getActivity());
	}

	/**
	 * Only valid after onViewCreated, which is where imageLoader is assigned.
	 */
	protected void loadImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, ImageLoaderHelper.getDisplayOptions(getDefaultImageRes()));
	}

	protected abstract int getDefaultImageRes();
}
