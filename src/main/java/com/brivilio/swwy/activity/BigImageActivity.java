/*
 * Shows one or more images in a swipeable ViewPager, with a row of dot indicators marking the
 * current page. The comma-separated "url" extra gives the images: local paths are decoded directly
 * and remote URLs go through the image loader. Each page change updates currentUrl, which the
 * collect button uses to save the shown image as a PNG into the swwy folder on external storage.
 * Local images are saved on the UI thread and reported at once. Remote ones are downloaded and
 * saved on a SaveImageThread, which reports back through the handler. Tapping any image closes the
 * activity.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.util.BitmapUtils;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BigImageActivity extends BaseActivity{
	
	public static final String IM_DIR = Environment.getExternalStorageDirectory() + File.separator + "IM" + File.separator;

	/**
	 * Ends with a separator, so folder names such as "swwy" can be appended directly.
	 */
	public static final String STORAGE_DIR = Environment.getExternalStorageDirectory() + File.separator;
	
	private String url;
	
	private ViewPager viewPager;
	
	private ImageView[] dots;
	
	private LinearLayout pageLayout;
	
	private ArrayList<View> pageViews;
	
	private ImagePagerAdapter pagerAdapter;
	
	private boolean isLocal;
	
	private int index;
	
	private ImageLoader imageLoader;
	
	/**
	 * The "url" extra split on commas; each entry gets one page and one dot, in the same order.
	 */
	private String[] urls;
	
	/**
	 * URL of the page now shown; set in initViews and onPageSelected, and read by both save paths.
	 */
	private String currentUrl;
	
	/**
	 * Result of the latest saveToCollectDir call; volatile because it is written from the save
	 * thread as well as the UI thread.
	 */
	private volatile boolean collectSaved;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_image_layout);
		initDisplayMetrics();
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		url = getIntent().getStringExtra("url");
		// The "url" extra is required here; for example "a.jpg,b.jpg" gives two pages, and a value
		// without commas gives one.
		urls = url.split(",");
		isLocal = getIntent().getBooleanExtra("isLocal", false);
		// Starting page; it must lie within 0 to urls.length - 1 because it indexes dots and urls
		// in initViews.
		index = getIntent().getIntExtra("index", 0);
		initViews();
	}
	
	private void initViews(){
		// Creates the swwy folder up front so later saves have a directory to write into.
		File storageFile = new File(STORAGE_DIR + "swwy" + File.separator);
		if(!storageFile.exists()){
			storageFile.mkdirs();
		}
		
		pageViews = new ArrayList<View>();
		dots = new ImageView[urls.length];
		pageLayout = (LinearLayout) findViewById(R.id.page_ll);
		
		// Builds pageViews and dots in step, so position i refers to the same image in both.
		for(int i = 0; i < urls.length; i++){
			View view = getLayoutInflater().inflate(R.layout.big_image_layout_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.big_img);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Local entries are decoded on the UI thread, while remote ones are handed to the
			// image loader, which fills the view asynchronously.
			if(isLocal){
				img.setImageBitmap(BitmapUtils.loadBitmap(urls[i]));
			}else{
				imageLoader.displayImage(urls[i], img);
			}
			
			pageViews.add(view);
			
			ImageView dot = new ImageView(BigImageActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dot.setLayoutParams(params);
			// The params object is the one attached to the dot, so setting the margins after
			// setLayoutParams still gives each dot a 20px left gap.
			params.setMargins(20, 0, 0, 0);
			dot.setImageResource(R.drawable.twos);
			dots[i] = dot;
			pageLayout.addView(dot);
		}
		
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(index);
		// Marks the starting dot and sets currentUrl so the collect button works before any swipe.
		dots[index].setImageResource(R.drawable.first);
		currentUrl = urls[index];
		
		
		
	}

	private void initDisplayMetrics() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
	}
	
	/**
	 * Saves the current image. The local branch writes synchronously, so collectSaved can be
	 * checked right after; the remote branch downloads off the UI thread and its result arrives as
	 * a handler message.
	 */
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.collect_button:
			String localPath = STORAGE_DIR + "swwy" + File.separator;
			if(isLocal){
				saveToCollectDir(BitmapUtils.loadBitmap(currentUrl), getFileName(currentUrl));
				if(collectSaved){
					showToast("保存图片至：" + localPath, true);
				}else{
					showToast("保存图片失败!", false);
				}
			}else{
				new SaveImageThread(currentUrl, localPath).start();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Returns the text after the last slash, e.g. "dir/img.png" gives "img.png"; a path without a
	 * slash is returned whole, because lastIndexOf gives -1.
	 */
	public static String getFileName(String path){
		return path.substring(path.lastIndexOf("/") + 1);
	}
	
	/**
	 * Performs blocking network I/O, so it runs on SaveImageThread; any exception leaves bitmap
	 * null, and null is what callers test for failure.
	 */
	public static Bitmap downloadBitmap(String imageUrl){
		Bitmap bitmap = null;
		try {
				URL url = new URL(imageUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream inputStream = conn.getInputStream();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inScaled = true;
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
			
		} catch (Exception e) {
		}
		
		return bitmap;
	}
	
	
	/**
	 * Replaces any existing file of that name; PNG is lossless, so the quality argument 40 has no
	 * effect.
	 */
	public void saveBitmap(Bitmap bitmap, String dir, String fileName){
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		
		if(file.exists()){
			file.delete();
		}
		
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
		
		
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a full-quality PNG under swwy; collectSaved is false on entry and becomes true only
	 * when compress reports success and flush and close throw nothing.
	 */
	public void saveToCollectDir(Bitmap bitmap, String fileName){
		File file = new File(STORAGE_DIR + "swwy" + File.separator + fileName);
		collectSaved = false;
		try {
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			collectSaved = written;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		}
	}
	
	/**
	 * Created on the main thread during construction, so handleMessage runs on the UI thread; what
	 * 0 carries the saved path in obj, and what 1 means failure.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showToast("保存图片至：" + msg.obj.toString(), false);
				break;
			case 1:
				showToast("保存图片失败!", false);
				break;

			default:
				break;
			}
		}
	};
	
	private class SaveImageThread extends Thread{
		
		private String url;
		
		private String dir;

		public SaveImageThread(String url, String dir){
			this.url = url;
			this.dir = dir;
		}

		@Override
		public void run() {
			super.run();
			// Download and save run in sequence on this thread, so collectSaved is read only after
			// saveToCollectDir has set it.
			Bitmap bitmap = downloadBitmap(url);
			if(bitmap != null){
				saveToCollectDir(bitmap, getFileName(currentUrl));
			}
			if(bitmap != null && collectSaved){
				Message msg = handler.obtainMessage(0);
				// dir is STORAGE_DIR plus "swwy/", so this path names the file saveToCollectDir
				// wrote.
				msg.obj = dir + getFileName(currentUrl);
				handler.sendMessage(msg);
			}else{
				handler.sendMessage(handler.obtainMessage(1));
			}
		}
	}

	// 指引页面更改事件监听器
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		// 滑动中
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 滑动后
		@Override
		public void onPageSelected(int position) {
			currentUrl = urls[position];
			// Sets the selected dot's background to first and every other dot's to twos.
			for (int i = 0; i < dots.length; i++) {
				dots[position].setBackgroundResource(R.drawable.first);
				if (position != i) {
					dots[i].setBackgroundResource(R.drawable.twos);
				}
			}

		}

		// 滑动状态改变
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}
	
	class ImagePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// One page per URL.
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its view, so identity comparison is enough.
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		/**
		 * Pages live in pageViews for the activity's lifetime; destroying a page only detaches its
		 * view, and instantiating reattaches the same instance.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			// Returning null keeps no adapter state across recreation.
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}
		
		@Override
		public void finishUpdate(View container) {
		}
		
	}
}
