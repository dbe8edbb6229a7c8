/*
 * Shows an organisation introduction: the title comes from the "type" argument, while the text and
 * honour images arrive later through EventCenter, which this fragment observes from view creation
 * until onDestroy. When an event of type 21 arrives, update hands its text and image list to
 * bindHonors, which fills the text view and gives the gallery an adapter whose tiles each load one
 * image URL. Tapping a tile opens BigImageActivity with all URLs joined by commas and the tapped
 * position, so that screen can page through the whole set. The inflated root view is kept and
 * returned again whenever the view is recreated.
 */
package com.brivilio.swwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.BigImageActivity;
import com.brivilio.swwy.entity.HonorImage;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.MyGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 *  模块名称： 简介界面Fragment
 *  功	  能：   1、显示简介文字；
 * 			         2、横向画廊展示荣誉图片，点击查看大图；
 */
public class IntroductionFragment extends BaseFragment implements Observer
{

	private static final String TAG = IntroductionFragment.class
			.getSimpleName();
	private TextView introductionText;
	private TextView titleText;
	// 机构简介类型
	private String type;// 0：科室，1：医院， 2：企业， 3：实验室。
	private View rootView;

	private MyGallery honorGallery;// 荣誉（画廊）
	private RelativeLayout honorInfoLayout;// 荣誉布局
	private RequestQueue requestQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// A new queue is built on every onCreateView call and stopped again in onDestroyView, so
		// each view lifetime has its own queue.
		requestQueue = Volley.newRequestQueue(getActivity());
		// java.util.Observable ignores an observer that is already registered, so repeated view
		// creation does not register this fragment twice; removal waits until onDestroy.
		EventCenter.getInstance().addObserver(this);
		// Only the first call inflates and looks up views; later calls return the same tree,
		// keeping the text and gallery already bound.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_introduction,
					container, false);
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		requestQueue.stop();
		((ViewGroup) rootView.getParent()).removeView(rootView); 
	}

	@Override
	public void onDestroy()
	{
		EventCenter.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	private void initViews(View view)
	{
		// A missing argument falls back to "-1", which matches none of the branches below and
		// leaves the title from the layout.
		type = getArguments().getString("type", "-1");

		honorInfoLayout = (RelativeLayout) view.findViewById(R.id.ll_honor_info);
		introductionText = (TextView) view.findViewById(R.id.tv_Introduction);
		titleText = (TextView) view.findViewById(R.id.title1);
		honorGallery = (MyGallery) view.findViewById(R.id.honor_gallery);
		// 设置页签名称
		if (type.equals("0"))
		{	//科室
			titleText.setText("科室简介");
		} else if (type.equals("1"))
		{
			titleText.setText("医院简介");
		} else if (type.equals("2"))
		{
			titleText.setText("企业简介");
		} else if (type.equals("3"))
		{
			titleText.setText("实验室简介");
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// Every EventCenter notification arrives here, and data is cast to UiState before its
		// event type is checked.
		UiState uiState = (UiState)data;
		
		// Only event type 21 is handled; its text is the introduction and its payload the
		// HonorImage list. Other events are ignored.
		if(uiState.getEventType() == 21)
		{
			
			bindHonors(uiState.getText(), (ArrayList<HonorImage>)uiState.getPayload());
			
		}
	}
	
	private void bindHonors(final String introduction, final ArrayList<HonorImage> images)
	{
		// 设置描述文字
		if (!introduction.equals(""))
		{
			introductionText.setVisibility(View.VISIBLE);
			introductionText.setText(introduction);
		} else
		{
			introductionText.setVisibility(View.GONE);
			
		}
		// With a null or empty list the gallery keeps whatever adapter it already had; nothing is
		// cleared.
		if (images != null && images.size() != 0)
		{
			// 设置荣誉图片滚动页 -- 画廊
			GalleryImageAdapter galleryAdapter = new GalleryImageAdapter(getActivity(), images);
			honorGallery.setAdapter(galleryAdapter);// 设置画廊适配器
			// Starts on the middle tile so images show on both sides: 5 images select index 2, and
			// 4 images also select index 2.
			honorGallery.setSelection(honorGallery.getCount() / 2);

			// 画廊项目点击监听：打开大图界面
			honorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id)
				{
					Intent intent = new Intent(getActivity(), BigImageActivity.class);	
					// The URLs are joined at click time, giving BigImageActivity every image while
					// "index" picks the tapped one.
					intent.putExtra("url", joinImageUrls(images));
					intent.putExtra("index", position);
					getActivity().startActivity(intent);
				}
			});
		}
	}

	/**
	 * Joins image URLs with commas and no trailing separator: URLs a, b, c give "a,b,c", and an
	 * empty list gives an empty string.
	 */
	public String joinImageUrls(ArrayList<HonorImage> honorImages) {
		StringBuilder sb = new StringBuilder();

		String s = ",";
		for (int i = 0; i < honorImages.size(); i++) {
			if (i < honorImages.size() - 1) {
				sb.append(honorImages.get(i).getImgUrl() + s);
			} else {
				sb.append(honorImages.get(i).getImgUrl());
			}

		}

		return sb.toString();

	}

	/**
	 * 画廊设置图片
	 */
	private class GalleryImageAdapter extends BaseAdapter
	{
		private ImageLoader imageLoader;
		private Context context;
		
		private ArrayList<HonorImage> images;

		public GalleryImageAdapter(Context context, ArrayList<HonorImage> honorImages)
		{
			this.context = context;
			this.images = honorImages;
			imageLoader = ImageLoaderHelper.getImageLoader(context);
			// Each tile takes a third of the screen width minus 10px and is 22px taller than wide;
			// a 1080px screen gives 350 by 372.
			itemWidth = ViewUtils.getScreenWidth(context) / 3  - 10;
			itemHeight = itemWidth + 22;
		}

		@Override
		public int getCount()
		{
			return images.size();
		}

		@Override
		public Object getItem(int i)
		{
			return images.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			// Every item reports id 0, so click handling relies on position only.
			return 0;
		}

		// 设置画廊中每个图像展示属性
		private int itemWidth;
		private int itemHeight;
		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup)
		{
			// A new ImageView is built on each call; convertView is not reused.
			ImageView imageView = new ImageView(context);

			// 裁剪图片
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth , itemHeight));
			
			 // The image loader fills the view asynchronously, using the shared display options
			 // from ImageLoaderHelper.
			 imageLoader.displayImage(images.get(i).getImgUrl(), imageView, ImageLoaderHelper.getDisplayOptions());

			return imageView;
		}

	}
}
