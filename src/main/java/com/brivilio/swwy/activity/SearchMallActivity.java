/*
 * Shows a three-page mall search screen (video, course, SOP) for one section that the caller
 * chooses with the "index" extra. onCreate builds the three search fragments from one argument
 * bundle, puts them in a ViewPager, and keeps a radio group and a sliding cursor image in step
 * with the page. Three paths act on the fragment at the pager's current item: the search button,
 * the filter popup opened by the right top-bar button, and page selection. Each pushes a keyword
 * or status into that fragment and then calls reloadData(true). The fragments list is the shared
 * state these paths read, and the adapter swaps its entries for the instances actually attached.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.fragment.BaseSearchFragment;
import com.brivilio.swwy.fragment.SearchCourseFragment;
import com.brivilio.swwy.fragment.SearchSopFragment;
import com.brivilio.swwy.fragment.SearchVideoFragment;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.FilterPopup;

import java.util.ArrayList;

/**
 * 搜索商城界面
 */
public class SearchMallActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener,TopNavigationBar.OnRightBtnClickedListener{
	private static final  String TAG = SearchMallActivity.class.getSimpleName();
	
	/**
	 * Page positions used to index the fragments list. INDEX_COUNT tells ViewUtils how many tab
	 * slots the cursor moves across.
	 */
	private static final int  INDEX_VIDEO = 0;
	private static final int INDEX_COURSE = 1;
	private static final int INDEX_SOP = 2;
	private static final int INDEX_COUNT=3;
	
	private TopNavigationBar topBar; 
	private RelativeLayout searchLayout;
	private EditText keywordEdit;
	private Button searchButton;
	
	//分类列表视图部分    
    private ViewPager viewPager; //用于放置分类页面的ViewPager
	private ArrayList<BaseSearchFragment> fragments;   //用于ViewPager适配器
    private RadioGroup categoryGroup; //类别单选按钮组
    private RadioButton videoRadio;  //视频单选按钮
    private RadioButton courseRadio;  //课程单选按钮
    private RadioButton sopRadio;  //SOP单选按钮
    private ImageView cursorImage;//游标Image 
	
	/**
	 * These are case labels in onPageSelected, so they must stay final with constant initializers.
	 */
	private final int videoIndex = 0;
	private final int courseIndex = 1;
	private final int sopIndex = 2;
	
    private SearchMallCategoryEntity category; //分类实体
    private BaseSearchFragment currentFragment = null;   //当前显示的视图
    /**
     * Pixel width of one tab slot, as returned for three tabs. onPageScrolled scales it by the
     * scroll position.
     */
    private int cursorStep; //游标的步长
	private FilterPopup searchPopup;  //搜索条件弹窗
	
	/**
	 * The category and the list exist before onCreate runs, because the argument bundle and the
	 * adapter both use them.
	 */
	public SearchMallActivity()
    {
    	category= new SearchMallCategoryEntity();
    	fragments = new ArrayList<BaseSearchFragment>();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_mall);
		
		topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setLeftBtnOnClickedListener(this);
        topBar.setRightBtnOnClickedListener(this);
        Intent intent = getIntent();
        // A missing extra falls back to 0. Any value outside 0 to 2 leaves both the title and the
        // category type unset.
        int index = intent.getIntExtra("index", 0);
        switch(index){
        case 0:
        	topBar.setTitle(getString(R.string.medicine));
        	category.getCategoryEntity().setType("yixue");
        	break;
        case 1:
        	topBar.setTitle(getString(R.string.bioscience));
        	category.getCategoryEntity().setType("shengmingkexue");
        	break;
        case 2:
        	topBar.setTitle(getString(R.string.college));
        	category.getCategoryEntity().setType("wuyouxueyuan"); 
        	break;
        }
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchButton =(Button) findViewById(R.id.Search_btn);
        keywordEdit = (EditText) findViewById(R.id.input_edt);

        // One bundle is given to all three fragments, so each one starts with the same category
        // and the start_request flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("start_request", true);
        bundle.putParcelable("category", category);
        BaseSearchFragment videoFragment = new SearchVideoFragment();
        videoFragment.setArguments(bundle);
        BaseSearchFragment courseFragment = new SearchCourseFragment();
        courseFragment.setArguments(bundle);
        BaseSearchFragment sopFragment = new SearchSopFragment();
        sopFragment.setArguments(bundle);
        
        // The add order must match INDEX_VIDEO, INDEX_COURSE and INDEX_SOP, because pager
        // positions index this list.
        fragments.add(videoFragment);
        fragments.add(courseFragment);
        fragments.add(sopFragment);
        cursorImage = (ImageView) findViewById(R.id.video_categroy_cursor_im);
        cursorStep = ViewUtils.initCursorOffset(this,cursorImage,INDEX_COUNT);//初始化游标步长
        setupViewPager();
        
        categoryGroup = (RadioGroup) findViewById(R.id.video_categroy_rg);
        videoRadio = (RadioButton) findViewById(R.id.video_rb);
        courseRadio = (RadioButton) findViewById(R.id.course_rb);
        sopRadio = (RadioButton) findViewById(R.id.sop_rb);
        categoryGroup.setOnCheckedChangeListener(new CategoryCheckedListener());
        // Page 0 is shown first, and currentFragment is pointed at its fragment to match.
        viewPager.setCurrentItem(videoIndex);  //初始显示第一个
        currentFragment = fragments.get(videoIndex);
        searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
	}
	
    //生成ViewPager
	private void setupViewPager()
    {
    	viewPager = (ViewPager) findViewById(R.id.video_categroy_view_pager);
    	FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
    	viewPager.setAdapter(adapter);
    	viewPager.setOffscreenPageLimit(0);
    	viewPager.setOnPageChangeListener(new PageChangeListener());
    }
	
	//设置分类
	private class CategoryCheckedListener implements RadioGroup.OnCheckedChangeListener{
        /**
         * Maps the checked radio id to its page. When onPageSelected checks a radio, control lands
         * here again and asks for the page already showing.
         */
        public void onCheckedChanged(RadioGroup group, int arg1) {
        	Logger.info("--- OnChecked---  arg1 = "+arg1);
    		switch(arg1){
        		case R.id.video_rb:
        			viewPager.setCurrentItem(videoIndex);
        			break;
        		case R.id.course_rb:
        			viewPager.setCurrentItem(courseIndex);
        			break;
        		case R.id.sop_rb:
        			viewPager.setCurrentItem(sopIndex);
        			break;
        		default:
        			break;
    		}
        }
	}
	
	
	//视图的适配器
    private class FragmentAdapter extends FragmentPagerAdapter
    { 

    	/**
    	 * This is the same list object as the activity's fragments field, so the replacement made
    	 * in instantiateItem is seen by search and the filter callback.
    	 */
    	private ArrayList<BaseSearchFragment> fragments;
    	
    	public FragmentAdapter(FragmentManager fm)
    	{
    		super(fm);
    	}
    	
		public FragmentAdapter(FragmentManager fm,
				ArrayList<BaseSearchFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int arg0) {
			
			return fragments.get(arg0);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter can return a fragment it already holds in the FragmentManager,
			// for example after the activity is recreated, instead of calling getItem. Storing
			// that instance keeps the list pointing at the fragment on screen.
			BaseSearchFragment attached = (BaseSearchFragment) super.instantiateItem(container, position);
			fragments.set(position, attached);
			return attached;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	
		@Override
		public int getItemPosition(Object object)     
		{     
		    return super.getItemPosition(object);
		} 
    }
	
    //页面滑动监听
    private class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int position, float offSet, int offSetPix) {
			// The cursor's left margin is step × (position + offset). For example, a 240 px step
			// at position 1 with offset 0.5 gives 360 px, halfway between the second and third
			// tabs.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)cursorImage.getLayoutParams();
        	int lastx  = (int) (cursorStep* position + cursorStep*offSet);
        	params.leftMargin = lastx;
        	cursorImage.setLayoutParams(params);
			
		}
  // 此方法用于改变RadioButton的状态
		@Override
		public void onPageSelected(int arg0) {
			// Keeps the radio group and currentFragment in step with a swipe, and reloads the
			// newly selected page every time it is selected.
			switch(arg0)
			{
			case videoIndex:
				videoRadio.setChecked(true);
				currentFragment = fragments.get(INDEX_VIDEO);
				currentFragment.reloadData(true);
				break;
			case courseIndex:
				courseRadio.setChecked(true);
				currentFragment = fragments.get(INDEX_COURSE);
				currentFragment.reloadData(true);
				break;
			case sopIndex:
				sopRadio.setChecked(true);
				currentFragment = fragments.get(INDEX_SOP);
				currentFragment.reloadData(true);
				break;
			default:
					break;
			}
			
		}

    	
    }
	public void search() {
		// An empty keyword does nothing. Otherwise the keyword goes only to the page at the
		// pager's current item, which then reloads.
		String keyword = getText(keywordEdit);
		if (!TextUtils.isEmpty(keyword)) {
			int currentItem = viewPager.getCurrentItem();
			BaseSearchFragment fragment = fragments.get(currentItem);
			fragment.onKeywordChanged(keyword);
			fragment.reloadData(true);
		}
	}
	
	private void showSearchPopup() {
		// The popup is built once, on first open. arrowX uses the heights measured at that moment,
		// for example a 100 px search bar + 150 px top bar + 20 px margin = 270, and is not
		// recomputed later.
		if (searchPopup == null) {
			int arrowX = searchLayout.getHeight()+topBar.getHeight()
					+getResources().getDimensionPixelSize(R.dimen.margin_ten);
			searchPopup = new FilterPopup(this, arrowX);
			searchPopup.setOnFilterListener(new FilterPopup.OnFilterListener() {
				@Override
				public void onFilter(String status)
				{
					// Sends both the chosen status and the current keyword text, even when the
					// text is empty, to the current page before it reloads.
					int currentItem = viewPager.getCurrentItem();
					BaseSearchFragment fragment = fragments.get(currentItem);
					fragment.onStatusChanged(status);
					fragment.onKeywordChanged(getText(keywordEdit));
					fragment.reloadData(true);
				}
			});
		}
		searchPopup.showBelowAnchor(searchLayout);
	}
	

	private void openDetailByItem(SearchItem item) {
		// Picks the detail screen from the item type. Any other type, including null, opens
		// nothing.
		String type = item.getType();
		if ("video".equals(type)) {
			startDetail(VideoDetailActivity.class,
					"video_id", item.getId());
		} else if("course".equals(type)){
			startDetail(CourseDetailActivity.class,
					"course_id", item.getId());
		}else if("sop".equals(type)){
			startDetail(SopDetailActivity.class,
					"sop_id", item.getId());
		}
	}
	private void startDetail(Class<?> detailClass, String key, String value) {
		Intent intent = new Intent(this, detailClass);
		intent.putExtra(key, value);
		// Every detail screen receives the same videoDetailFromType value of 1 alongside its own
		// id key.
		intent.putExtra("videoDetailFromType", 1);
		startActivity(intent);
	}
	public void search(View view) {
		// Only stores the keyword on the shared category and reloads no page. An empty keyword
		// keeps the previous one.
		String keyword = getText(keywordEdit);
		if (!TextUtils.isEmpty(keyword)) {
			category.setKeyword(keyword);
		}
	}
	
	@Override
	public void onLeftBtnClicked() {
		this.finish();
	}
	@Override
	public void onRightBtnClicked() {
		showSearchPopup();
	}
}
