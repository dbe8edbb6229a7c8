/*
 * Shows an agency's details. onCreate reads the "agencyId" extra, and loadEntity posts a request
 * whose listener receives a parsed MemberInfoQiyeEntity. The first handled reply builds two pager
 * pages, the applied-projects list and a summary, and sets the tab count, avatar and title. Later
 * replies update those two fragments in place, for instance after the
 * "local.APPLY_SERVICE_SUCCESS_ACTION" broadcast. onStop cancels queued requests by TAG, and
 * onResume starts a full load when no pages exist yet.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.brivilio.swwy.fragment.JigouSummaryFragment;
import com.brivilio.swwy.fragment.MemberServiceInfoListQiyeFragment;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberInfoQiyeRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构成员详情 企业
 */
public class MemberInfoQiyeActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

	// 日志TAG
	private static final String TAG = MemberInfoQiyeActivity.class.getSimpleName();
	
	/**
	 * Created only when an agencyId was supplied; it stays null after an early return, which
	 * onStop and onDestroy check.
	 */
	private RequestQueue requestQueue;
	
	// 停止时取消了请求, 恢复时需重新加载
	private boolean reloadOnResume;
	
	// 滑动卡卡
	private ImageView cursorView;
	private int cursorOffset; //游标偏移量
	private static final int PAGE_0 = 0;//已报项目
	private static final int PAGE_1 = 1;//机构简介
	private static final int PAGE_2 = 2;

	
	// 机构ID
	private String agencyId;
	
	// 机构
	private MemberInfoQiyeEntity memberEntity;
	
	// 导航条
	private TopNavigationBar navigationBar;
	// 页面切换
	private RadioGroup radioGroup;
	private RadioButton tab1Button;
	private RadioButton tab2Button;
	
	// 两个页面
	private RefreshListFragment<?> refreshFragment; //定制服务列表
	private ViewPager viewPager; //页卡内容
	/**
	 * Empty until pages are first built; onResume uses an empty list to decide whether a full load
	 * is still needed, and the pager adapter reads this same list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();//定制服务列表,机构简介
	
	// 加载图片
	private ImageLoader imageLoader;
	private ImageView avatarView;
	
	/**
	 * Kept, with summaryFragment, so later replies refresh the existing pages instead of adding
	 * new ones.
	 */
	private MemberServiceInfoListQiyeFragment serviceFragment;
	private JigouSummaryFragment summaryFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// Without an "agencyId" extra the method returns before any layout, queue, request or
		// broadcast listening is set up.
		if (extras != null && extras.containsKey("agencyId")) {
			agencyId = extras.getString("agencyId");
		}
		
		if (agencyId == null) {
			return;
		}
		
		setContentView(R.layout.activity_member_info);

		requestQueue = Volley.newRequestQueue(this);
		// 创建图片加载器
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);
		
		cursorView = (ImageView) findViewById(R.id.cursor_im);
		cursorOffset = ViewUtils.initCursorOffset(this, cursorView, 2);
		
		radioGroup = (RadioGroup) findViewById(R.id.rg);
		tab1Button = (RadioButton) findViewById(R.id.rb1);
		tab2Button = (RadioButton) findViewById(R.id.rb2);
		// Shows a count of 0 until the first reply that builds pages replaces it with passTotal.
		tab1Button.setText("已报项目("+0+")");
		tab2Button.setText("机构简介");
		// 页签按钮点击事件
		radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
		
		avatarView = (ImageView) findViewById(R.id.pic);
		
		loadEntity(agencyId,true);	
		
		// Subscribed after the first load is queued; onAction then reloads with first set to
		// false.
		this.listenForAction("local.APPLY_SERVICE_SUCCESS_ACTION");//已报项目
	}
	
	
	@Override
	protected void onAction(Context context, Intent intent) {
		super.onAction(context, intent);
		
		if ("local.APPLY_SERVICE_SUCCESS_ACTION".equals(intent.getAction())) {//已报项目
			loadEntity(agencyId, false);
		}
	}

	/**
	 * The flag is cleared before the check, so one stop gives at most one retry; a full load
	 * happens only when no pages were built, for example when onStop cancelled the first request.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (reloadOnResume) {
			reloadOnResume = false;
			if (fragments.isEmpty()) {
				loadEntity(agencyId, true);
			}
		}
	}
	
		
	/**
	 * agencyId here shadows the field of the same name; first chooses between building the pages
	 * and updating them.
	 */
	private void loadEntity(String agencyId,final boolean first) {
		
		showProgress();
		
		PostRequest request = new MemberInfoQiyeRequest(this, TAG).postRequest(
				new BaseRequest.Listener() {
					@Override
					public void onSucceed(Object entity) {
						handleEntity((MemberInfoQiyeEntity)entity);
					}

					@Override
					public void onFailed(String message) {
						// On failure only the progress is hidden; pages and labels keep their
						// previous state.
						hideProgress();
					}
					
					public void handleEntity(final MemberInfoQiyeEntity entity) {
						hideProgress();
						memberEntity = entity;
						
						
						// Pages are built when first is true or no service fragment exists yet, so
						// a broadcast reload that answers before the initial one still builds
						// them; otherwise the existing fragments receive the new lists and the
						// pager keeps its pages.
						List<MemberInfoQiyeEntity.ServiceEntity> serviceList = entity.serviceList;
						
						// 首次加载
						if (first || serviceFragment == null) {
						
							// 页面切换按钮文本
							tab1Button.setText("已报项目("+entity.passTotal+")");
													
							//服务列表
							serviceFragment = new MemberServiceInfoListQiyeFragment();
							Bundle b = new Bundle();
							// putParcelableArrayList needs an ArrayList; the element type is
							// unchecked, so the list must hold Parcelable entries for the bundle
							// to be saved.
							b.putParcelableArrayList("serviceList", (ArrayList<? extends Parcelable>) serviceList);
							serviceFragment.setArguments(b);
							
							//机构简介
							summaryFragment = new JigouSummaryFragment();
							Bundle b2 = new Bundle();
							b2.putString("introduction",entity.introduction);
							// The summary page gets both the introduction and the agency's own
							// service list.
							b2.putParcelableArrayList("jigouServiceList", (ArrayList<? extends Parcelable>) entity.jigouServiceList);
							summaryFragment.setArguments(b2);
							
							fragments.add(serviceFragment);		
							fragments.add(summaryFragment);
							
							// Pages are added before setupViewPager so the adapter starts with
							// two; refreshHeader runs only on this branch, so avatar and title
							// come from the reply that built the pages.
							setupViewPager();
							refreshHeader();
							
						} else {
							// 已报列表
							serviceFragment.updateServices(serviceList);
							// 定制服务
							summaryFragment.setServices(entity.jigouServiceList);
						}
					}
				}, agencyId);
		requestQueue.add(request);
	}
	
	/**
	 * Does nothing until a reply has set memberEntity.
	 */
	private void refreshHeader() {
		if (memberEntity != null) {
			imageLoader.displayImage(memberEntity.avatar, avatarView);
			navigationBar.setTitle(memberEntity.realname);
		}
	}
	
	@Override
	protected void onStop() {
		if (requestQueue != null) {
			requestQueue.cancelAll(TAG);
			reloadOnResume = true;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	// 上下页卡切换
	private void setupViewPager() {
		// The offscreen limit passed below is PAGE_0, which is 0; ViewPager raises values below 1
		// to its default of 1.
		viewPager = (ViewPager) findViewById(R.id.viewPager);		
		FragmentPagerAdapter2 adapter = new FragmentPagerAdapter2(
				getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(adapter);
		// 设置ViewPager最大缓存的页面个数
		viewPager.setOffscreenPageLimit(PAGE_0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	// 切换图示
	private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		/**
		 * Tab clicks move the pager; ids other than the two tabs are ignored.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb1:
				viewPager.setCurrentItem(PAGE_0);
				break;
			case R.id.rb2:		
				viewPager.setCurrentItem(PAGE_1);
				break;
			}
		}
	}
	
	// 滑动页面
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Half the scrolled pixels shift both cursor edges; with cursorOffset and cursor width of
		 * 300, position 0 and offsetPixels 200 place the cursor from 100 to 400.
		 */
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			final int leftMargin = offsetPixels / 2;
			final int leftBound = cursorOffset * position + leftMargin;
			final int rightBound = leftMargin + cursorView.getWidth() * (position + 1);
			cursorView.layout(leftBound, cursorView.getTop(), rightBound,cursorView.getBottom());
		}

		/**
		 * setChecked fires CheckedChangeListener, which asks the pager for the page it already
		 * shows.
		 */
		@Override
		public void onPageSelected(int position) {

			switch (position) {
			case PAGE_0:
				tab1Button.setChecked(true);
				break;

			case PAGE_1:
				tab2Button.setChecked(true);
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
	
	// 滑动页面
	private class FragmentPagerAdapter2 extends FragmentPagerAdapter {

		/**
		 * The activity's fragments list itself, so entries appended later count toward getCount.
		 */
		private ArrayList<Fragment> fragmentList;

		public FragmentPagerAdapter2(FragmentManager fm) {
			super(fm);
		}

		public FragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Defers to PagerAdapter's POSITION_UNCHANGED, so pages are not recreated when the
			// data set changes.
			return super.getItemPosition(object);
		}
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}	
}
