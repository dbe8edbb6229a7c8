/*
 * Shows one member's details. onCreate reads the "uid" extra, and loadMember posts a member-info
 * request on this activity's Volley queue. handleResponse parses the JSON reply into memberEntity
 * and turns it into two pager pages, a service list and an introduction text, then loads the
 * avatar. The radio tabs and the pager drive each other, and a cursor image slides under the tabs
 * while pages scroll. onStop cancels queued requests by TAG and sets reloadOnResume, so onResume
 * can retry when no pages were built.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MemberServiceEntity;
import com.brivilio.swwy.fragment.MemberServiceListFragment;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberInfoRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构成员详情
 */
public class MemberInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, Observer {

	// 日志TAG
	private static final String TAG = MemberInfoActivity.class.getSimpleName();
	
	/**
	 * Created only when a uid was supplied, so it stays null after onCreate returns early; onStop
	 * and onDestroy check for that.
	 */
	private RequestQueue requestQueue;
	
	// 停止时取消了请求, 恢复时需重新加载
	private boolean reloadOnResume;
	
	// 滑动卡卡
	private ImageView cursorView;
	/**
	 * Per-page step of the cursor from ViewUtils for two tabs; onPageScrolled multiplies it by the
	 * page index to place the cursor's left edge.
	 */
	private int cursorOffset; //游标偏移量
	private static final int PAGE_0 = 0;//服务过项目
	private static final int PAGE_1 = 1;//机构简介
	private static final int PAGE_2 = 2;

	
	// 机构成员ID
	private String uid;
	
	// 机构成员
	private MemberServiceEntity memberEntity;
	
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
	 * Empty until a reply has been handled, which appends the service page and then the intro
	 * page. onResume treats an empty list as nothing loaded yet, and the pager adapter reads this
	 * same list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();//定制服务列表,机构简介
	
	// 加载图片
	private ImageLoader imageLoader;
	private ImageView avatarView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 注册事件监听
		EventCenter.getInstance().addObserver(this);
		
		Bundle extras = getIntent().getExtras();
		// Without a "uid" extra the method returns before any layout, queue or request is made;
		// the EventCenter registration above has already happened and is undone in onDestroy.
		if (extras != null && extras.containsKey("uid")) {
			uid = extras.getString("uid");
		}
		
		if (uid == null) {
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
		// 页签按钮点击事件
		radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
		avatarView = (ImageView) findViewById(R.id.pic);
		
		loadMember(uid);
	}
	
	private void loadMember(final String memberId) {
		
		showProgress();
		
		// Both outcomes hide the progress shown above; on failure nothing else changes, so
		// fragments stays empty and onResume after a stop can retry.
		PostRequest request = new MemberInfoRequest(this, TAG).postRequest(
				new BaseRequest.Listener() {
					@Override
					public void onSucceed(Object entity) {
						handleResponse((JSONObject) entity);
					}

					@Override
					public void onFailed(String message) {
						hideProgress();
					}
					
					public void handleResponse(final JSONObject response) {
						hideProgress();
						
						memberEntity = new MemberServiceEntity();
						// A missing or mistyped key throws JSONException, which is only printed:
						// fields read before it keep their values and the pages below are still
						// built. For example, a reply with no "list" still sets avatar,
						// introduction and title, but the service page gets an empty list.
						try {
							//用户头像
							memberEntity.avatar = response.getString("avatar");
							//服务人员简介
							memberEntity.introduction= response.getString("introduction");;
							//服务人员姓名
							memberEntity.realname= response.getString("realname");
							navigationBar.setTitle(memberEntity.realname);
							memberEntity.serviceList.clear();
							JSONArray list = response.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								JSONObject temp = list.getJSONObject(i);
								MemberServiceEntity.ServiceEntity service = new MemberServiceEntity.ServiceEntity();
								service.audit = temp.getString("audit");//审核状态
								service.gradeName = temp.getString("gradeName");//评级
								service.id = temp.getString("id");
								service.staff = temp.getString("staff");//服务人员名字
								service.year = temp.getString("year");//时间
								memberEntity.serviceList.add(service);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						//服务列表
						MemberServiceListFragment serviceFragment = new MemberServiceListFragment();
						Bundle b = new Bundle();
						// putParcelableArrayList needs an ArrayList; the element type is unchecked
						// here, so the entries must be Parcelable for the bundle to be saved.
						b.putParcelableArrayList("serviceList", (ArrayList<? extends Parcelable>) memberEntity.serviceList);
						b.putString("member_id", memberId);
						serviceFragment.setArguments(b);
						
						fragments.add(serviceFragment);
						
						//机构简介
						MemberServiceInfoActivity.CompanyIntroFragment quFragment = new MemberServiceInfoActivity.CompanyIntroFragment();
						Bundle b2 = new Bundle();
						b2.putString("infoText",memberEntity.introduction);
						quFragment.setArguments(b2);
						
						fragments.add(quFragment);
						
						// Runs after both pages are in the list, so the adapter starts with a
						// count of two; the avatar load comes last because it reads the
						// memberEntity just built.
						setupViewPager();	
						
						loadAvatar();
					}					
				}, memberId);
		requestQueue.add(request);
	}
	
	private void loadAvatar() {
		if (memberEntity != null) {
			imageLoader.displayImage(memberEntity.avatar, avatarView);
		}
	}
	
	/**
	 * reloadOnResume is set only when a queue exists, which needs a uid, so loadMember never gets
	 * a null id here. Example: the user leaves while the request is pending, onStop cancels it,
	 * and on return the empty list starts a new load; the flag is cleared either way.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (reloadOnResume && fragments.isEmpty()) {
			loadMember(uid);
		}
		reloadOnResume = false;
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
		EventCenter.getInstance().deleteObserver(this);
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * Casts each EventCenter payload to UiState but takes no action on it.
	 */
	@Override
	public void update(Observable observable, Object data) {
		
		UiState state = (UiState) data;
		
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
		 * Maps the first tab to page 0 and the second to page 1; other ids are ignored.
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
		 * offsetPixels is how far the pager has moved past position, and half of it shifts both
		 * cursor edges. With cursorOffset and cursor width of 360, position 0 and offsetPixels 400
		 * give left 200 and right 560.
		 */
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			final int leftMargin = offsetPixels / 2;
			final int leftBound = cursorOffset * position + leftMargin;
			final int rightBound = leftMargin + cursorView.getWidth() * (position + 1);
			cursorView.layout(leftBound, cursorView.getTop(), rightBound,cursorView.getBottom());
		}

		/**
		 * setChecked fires CheckedChangeListener, which then asks the pager for the page it
		 * already shows.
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
		 * The activity's fragments list itself, not a copy, so entries appended later count toward
		 * getCount.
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
			// Defers to PagerAdapter, which reports POSITION_UNCHANGED, so existing pages are kept
			// when the data set changes.
			return super.getItemPosition(object);
		}
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}	
}
