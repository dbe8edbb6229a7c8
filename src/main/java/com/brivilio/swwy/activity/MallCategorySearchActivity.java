/*
 * Shows one mall category's items as three swipeable pages (video, course, SOP), each a
 * BaseCategoryFragment built from arguments that carry a SearchMallCategoryEntity wrapping the
 * category passed in the "category" extra. The ViewPager, the radio group and a sliding cursor
 * image are kept in step: swiping checks the matching radio and reloads the selected page, and
 * checking a radio moves the pager. The search button and the filter popup from the right
 * navigation button act only on the page the pager currently shows. Each pushes a keyword or
 * filter into that fragment and reloads it.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MallCategoryItemEntity;
import com.brivilio.swwy.entity.SearchMallCategoryEntity;
import com.brivilio.swwy.fragment.BaseCategoryFragment;
import com.brivilio.swwy.fragment.CategoryCourseFragment;
import com.brivilio.swwy.fragment.CategorySopFragment;
import com.brivilio.swwy.fragment.CategoryVideoFragment;
import com.brivilio.swwy.fragment.MallCategoryFragment;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.FilterPopup;

import java.util.ArrayList;

/**
 *
 * 商城item分类里面的筛选,查找的activity
 */
public class MallCategorySearchActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {
	private TopNavigationBar topNavigationBar;
	
	private ImageButton searchButton;
	private EditText inputEdit;
	
	private ImageView cursorImage;

	private RadioGroup categoryRadioGroup;
	private RadioButton videoRadio;
	private RadioButton courseRadio;
	private RadioButton sopRadio;
	
	/** 监听viewpager滑动 */
	private ViewPager viewPager;
	/**
	 * Page indices; their order must match the order fragments are added in onCreate and the
	 * radio-to-page mapping in both listeners.
	 */
	private  static final int VIDEO_TAB = 0;
	private  static final int COURSE_TAB = 1;
	private  static final int SOP_TAB = 2;
	private  static final int TAB_COUNT = 3;
	/**滑动偏移数*/
	private int cursorOffset;

	private FilterPopup searchPopup;
	private MallCategoryFragment categoryFragment;
	private RelativeLayout searchLayout;
	/** 筛选实体*/
	private SearchMallCategoryEntity searchEntity = new SearchMallCategoryEntity();
	/**
	 * Holds the three pages in tab order; the pager adapter writes attached instances back into
	 * this same list, so lookups by index reach the fragment actually shown.
	 */
	private ArrayList<BaseCategoryFragment> fragments;

	/**
	 * Set directly to the video page in onCreate and afterwards in onPageSelected.
	 */
	private BaseCategoryFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_category_search);

		MallCategoryItemEntity itemEntity = getIntent().getParcelableExtra("category");
		searchEntity.setCategoryEntity(itemEntity);
		fragments = new ArrayList<>();
		// One Bundle is shared by all three fragments, so each gets the same start_request flag
		// and search entity.
		Bundle arguments = new Bundle();
		arguments.putBoolean("start_request", true);
		arguments.putParcelable("category", searchEntity);

		BaseCategoryFragment fragment = new CategoryVideoFragment();
		fragment.setArguments(arguments);
		BaseCategoryFragment fragment2 = new CategoryCourseFragment();
		fragment2.setArguments(arguments);
		BaseCategoryFragment fragment3 = new CategorySopFragment();
		fragment3.setArguments(arguments);

		fragments.add(fragment);
		fragments.add(fragment2);
		fragments.add(fragment3);

		topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavigationBar.setLeftBtnOnClickedListener(this);
		topNavigationBar.setRightBtnOnClickedListener(this);

		topNavigationBar.setTitle(itemEntity.getName());

		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);

		searchButton = (ImageButton) findViewById(R.id.searchBtn);
		inputEdit = (EditText) findViewById(R.id.input_edit);

		cursorImage = (ImageView) findViewById(R.id.video_categroy_cursor_im);
		// Computed before the pager exists because onPageScrolled reads it on every swipe.
		cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);

		// Must run before setCurrentItem below, which needs the pager and its adapter.
		initViewPager();

		categoryRadioGroup = (RadioGroup) findViewById(R.id.video_categroy_rg);
		videoRadio = (RadioButton) findViewById(R.id.video_rb);
		courseRadio = (RadioButton) findViewById(R.id.course_rb);
		sopRadio = (RadioButton) findViewById(R.id.sop_rb);

		categoryRadioGroup.setOnCheckedChangeListener(new CategoryCheckedListener());

		viewPager.setCurrentItem(VIDEO_TAB);
		currentFragment = fragments.get(VIDEO_TAB);


		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
}

	@Override
	public void onRightBtnClicked() { // 右边的过滤按钮被点击
		showSearchPopup();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	/**
	 * Reads the input box and, if it holds text, gives it as the keyword only to the fragment on
	 * the current page and reloads that one. An empty box does nothing, and other pages keep their
	 * earlier keyword.
	 */
	public void search(){
		String keyword = getText(inputEdit);
		if (!TextUtils.isEmpty(keyword)) {
			int index = viewPager.getCurrentItem();
			BaseCategoryFragment frag = fragments.get(index);
			frag.onKeywordChanged(keyword);
			frag.reloadData(true);
		}
	}
	
	/**
	 * Serves fragments by position; it is given the activity's own list, so changes it makes show
	 * through the fragments field.
	 */
	private class CategoryPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<BaseCategoryFragment> fragmentList;

		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public CategoryPagerAdapter(FragmentManager fm, ArrayList<BaseCategoryFragment> list) {
			super(fm);
			this.fragmentList = list;
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter may return a fragment the FragmentManager already holds for
			// this position instead of the one from getItem. Storing it back keeps the list
			// pointing at the attached instance, so search and filter calls reach the page on
			// screen.
			BaseCategoryFragment attached = (BaseCategoryFragment) super.instantiateItem(container, position);
			fragmentList.set(position, attached);
			return attached;
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
			// Left margin = cursorOffset × (page + swipe fraction), e.g. offset 240 px, page 1,
			// half way to page 2 gives 240 + 120 = 360 px; the cast needs the cursor to sit in a
			// LinearLayout.
			params.leftMargin = (int) (cursorOffset * arg0 + cursorOffset * arg1);
			cursorImage.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int arg0) {
			// Checking the radio makes CategoryCheckedListener ask for the page already shown; the
			// newly selected page is then reloaded.
			switch (arg0) {
				case VIDEO_TAB:
					videoRadio.setChecked(true);
					currentFragment = fragments.get(VIDEO_TAB);
					currentFragment.reloadData(true);
					break;
				case COURSE_TAB:
					courseRadio.setChecked(true);
					currentFragment = fragments.get(COURSE_TAB);
					currentFragment.reloadData(true);
					break;
				case SOP_TAB:
					sopRadio.setChecked(true);
					currentFragment = fragments.get(SOP_TAB);
					currentFragment.reloadData(true);
					break;
			}

		}
	}
	
	private class CategoryCheckedListener implements RadioGroup.OnCheckedChangeListener {

			@Override
			public void onCheckedChanged(RadioGroup group, int arg1) {
				Logger.debug("--- OnChecked---  arg1 = " + arg1);
				// Maps the checked radio id to its page index; any other id is ignored.
				switch (arg1) {
				case R.id.video_rb:
					viewPager.setCurrentItem(VIDEO_TAB);

					break;
				case R.id.course_rb:
					viewPager.setCurrentItem(COURSE_TAB);
					break;
				case R.id.sop_rb:
					viewPager.setCurrentItem(SOP_TAB);

					break;

				}
			}

	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.video_categroy_view_pager);
		CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		
		viewPager.setOffscreenPageLimit(0);
		// This listener keeps the radios, the cursor and currentFragment in step with swipes.
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}


	private void addFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.replaced_layout, fragment);
		transaction.commit();
	}

	private void showSearchPopup() {
		// Built only on first use, its height taken from the current heights of the search bar and
		// navigation bar plus the margin_ten dimension, so later changes to those heights don't
		// resize it.
		if (searchPopup == null) {

			int height = searchLayout.getHeight() + topNavigationBar.getHeight() + getResources().getDimensionPixelSize(R.dimen.margin_ten);
			searchPopup = new FilterPopup(this, height);
			searchPopup.setOnFilterListener(new FilterPopup.OnFilterListener() {

				@Override
				public void onFilter(String param) {
					// The filter reaches the current page only: the popup value as the submitted
					// keyword, then the input box text as keyword (even when empty, unlike
					// search), then a reload.
					int index = viewPager.getCurrentItem();
					BaseCategoryFragment frag = fragments.get(index);
					frag.onKeywordSubmitted(param);
					frag.onKeywordChanged(getText(inputEdit));
					frag.reloadData(true);

				}
			});
		}
		searchPopup.showDropDown(topNavigationBar);
	}
}
