/*
 * Lets the user choose one video from a lesson tab or an SOP tab and returns its id and name to
 * the caller. onCreate reuses fragments the FragmentManager restored under the pager's tags, or
 * creates them with the caller's video_filter, and lists them in pager order. currentFragment
 * follows the visible tab through onPageSelected, and the right navigation button reads the
 * selection from that fragment and finishes with the result. The radio group and pager keep each
 * other in step, and onPageScrolled repositions the cursor line.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.fragment.SelectLessonVideoFragment;
import com.brivilio.swwy.fragment.SelectSopVideoFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class SelectVideoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {
    
    private static final int TAB_LESSON = 0;
    private static final int TAB_SOP = 1;
    /**
     * TAB_LESSON and TAB_SOP are positions in fragments and in the restore tags, and TAB_COUNT
     * divides the scroll offset and the cursor setup.
     */
    private static final int TAB_COUNT = 2;

    private RadioGroup radioGroup;
    private RadioButton lessonRadio;    //课程视频标签
    private RadioButton sopRadio;       //SOP演示标签
    private ImageView cursorImage;      //选项卡下面的滚动线
    private ViewPager viewPager;        //选项卡滚动切换视图
    private TopNavigationBar navigationBar;
    /**
     * Starts as the lesson fragment and changes only in onPageSelected; onRightBtnClicked compares
     * it by identity with lessonFragment.
     */
    private RefreshListFragment<?> currentFragment;
    
    private int cursorOffset; 
    
    private SelectLessonVideoFragment lessonFragment;
    private SelectSopVideoFragment sopFragment;
    
    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__video);
        
        // Looks up the fragments FragmentPagerAdapter tagged with the pager id and position, so a
        // recreated activity reuses the restored instances and their selections.
        lessonFragment = (SelectLessonVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + TAB_LESSON);
        sopFragment = (SelectSopVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + TAB_SOP);
        
        //传递查询条件
        VideoSpaceFilterEntity filter = getIntent().getParcelableExtra("video_filter");
        // The same Bundle instance becomes the arguments of whichever fragments are created here;
        // filter is null when the caller sent no video_filter extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_filter", filter);
        if (lessonFragment == null) {
            lessonFragment = new SelectLessonVideoFragment();
            lessonFragment.setArguments(bundle);
        }
        if (sopFragment == null) {
            sopFragment = new SelectSopVideoFragment();
            sopFragment.setArguments(bundle);
        }
        
        fragments.add(lessonFragment);
        fragments.add(sopFragment);
        
        //默认为课程视频选项卡
        currentFragment = lessonFragment;
        
        navigationBar = (TopNavigationBar)findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        // Both navigation buttons are handled here: left closes without a result, right returns
        // the current selection.
        navigationBar.setRightBtnOnClickedListener(this);

        cursorImage = (ImageView)findViewById(R.id.cursor_im);
        // Computed once; onPageScrolled multiplies it by the page index.
        cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);
        
        radioGroup = (RadioGroup)findViewById(R.id.rg);
        lessonRadio = (RadioButton)findViewById(R.id.rb1);
        sopRadio = (RadioButton)findViewById(R.id.rb2);
        
        setupViewPager();
        
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
    
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.rb1:
                // Selecting a radio changes the page, and onPageSelected then updates
                // currentFragment.
                viewPager.setCurrentItem(TAB_LESSON);

                break;

            case R.id.rb2:
                viewPager.setCurrentItem(TAB_SOP);

                break;

            default:
                break;
            }
        }
    }

    /**
     * Reads the selection of the visible tab; when either id or name is null the Intent stays
     * null, so the caller still gets RESULT_OK but no data.
     */
    @Override
    public void onRightBtnClicked() {
        String id = null;
        String name = null;
        
        boolean isSop = false;
        
        // Any fragment other than lessonFragment is treated as the SOP tab.
        if (currentFragment == lessonFragment) {
            isSop = false;
            id = lessonFragment.getSelectedId();
            name = lessonFragment.getSelectedName();
        } else {
            isSop = true;
            id = sopFragment.getSelectedId();
            name = sopFragment.getSelectedName();
        }
        
        Intent intent = null;
        
        if (id != null && name != null) {
            
            intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            
            //返回值添加Sop演示时已使用时间
            intent.putExtra("isSop", isSop);
            // usedTime is added only for SOP picks, so callers should read it only when isSop is
            // true.
            if (isSop) {
                intent.putExtra("usedTime", sopFragment.getSelectedUsedTime());
            }
            
        }
        
        setResult(RESULT_OK, intent);
        finish();
    }
    
    private void setupViewPager() {
        viewPager = (ViewPager)findViewById(R.id.viewPage);
        
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so both video lists stay created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }
    
    private class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> items;
        
        /**
         * @param fm FragmentManager
         */
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        
        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.items = list;
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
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
            int pixels = arg2 / TAB_COUNT;
            // Places the cursor by calling layout directly instead of changing layout params. Left
            // is half the pixel offset plus cursorOffset per page; right is half the offset plus
            // the cursor width times page index plus one. For example arg0 0, arg2 400 and width
            // 300 give left 200 and right 500.
            cursorImage.layout(pixels + cursorOffset * arg0, 
                    cursorImage.getTop(), 
                    pixels+cursorImage.getWidth()*(arg0+1), 
                    cursorImage.getBottom());
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
            
            case TAB_LESSON:
                lessonRadio.setChecked(true);
                // The cast requires each page in fragments to be a RefreshListFragment subclass;
                // other positions leave currentFragment unchanged.
                currentFragment = (RefreshListFragment<?>) fragments.get(TAB_LESSON);
                break;
                
            case TAB_SOP:
                sopRadio.setChecked(true);
                currentFragment = (RefreshListFragment<?>) fragments.get(1);
                break;
            
            default:
                break;
            }
        }
        
    }
    
}
