/*
 * Shows a swipeable guide of four full-screen images with a row of dot indicators, and an entry
 * button that appears only on the last page. onCreate inflates the layout, and initViews wires the
 * pager, its adapter built from createPageViews, a page listener and the dots. Each page selection
 * goes through PageChangeListener to setCurrentDot, which also records currentIndex, and then
 * shows or hides the button. Tapping the button opens the main screen unless the launching intent
 * set is_to_main_activity to false, and then closes the guide.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity {
    /**
     * PAGE_COUNT must not exceed the four drawables listed in createPageViews, or the loop there
     * reads past the array; it also sets how many dots are made.
     */
    private static final int PAGE_COUNT = 4; // 有4张引导图片
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Button accessButton;
    /**
     * dots stays null when there are fewer than two pages, because initIndicators returns early;
     * setCurrentDot reads it, so it relies on initIndicators having built it.
     */
    private ImageView[] dots;
    private int currentIndex;// 当前页索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        accessButton = (Button) findViewById(R.id.access_btn);
        accessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra defaults to true, so a launch without it goes on to the main screen;
                // the guide finishes either way, leaving the caller underneath when the extra is
                // false.
                if (getIntent().getBooleanExtra("is_to_main_activity", true)) {
                    ActivityLauncher.openMain(UserGuideActivity.this);
                }
                UserGuideActivity.this.finish();
            }
        });
        // All page views are built up front and kept for the adapter's lifetime; the adapter only
        // attaches and detaches them as pages scroll.
        viewPager.setAdapter(new GuidePagerAdapter(createPageViews()));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        initIndicators(PAGE_COUNT);
    }

    private List<View> createPageViews() {
        List<View> pageViews = new ArrayList<View>();
        int[] guideImageResIds = {
                R.drawable.guide_pic_1,
                R.drawable.guide_pic_2,
                R.drawable.guide_pic_3,
                R.drawable.guide_pic_4};
        // Image i becomes page i, so guide_pic_1 is page 0.
        for (int i = 0; i < PAGE_COUNT; i++) {
            pageViews.add(createGuideImage(guideImageResIds[i]));
        }
        return pageViews;
    }

    private View createGuideImage(int imageResId) {
        ImageView imageView = new ImageView(this);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        imageView.setImageResource(imageResId);
        // FIT_XY stretches each image to fill the pager without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    private void initIndicators(int pageCount) {
        // A single page needs no indicator, so no dots are made and the indicator layout stays
        // empty.
        if (pageCount < 2) {
            return;
        }
        // 5dp of padding on the left and right of each dot gives 10dp between neighbours,
        // converted to pixels for the screen density.
        int paddingInPixel = ViewUtils.dp2px(this, 5);
        // 装载底部小圆点
        dots = new ImageView[pageCount];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setPadding(paddingInPixel, 0, paddingInPixel, 0);
            indicatorLayout.addView(dots[i]);
        }
        // The pager starts on page 0, so the first dot starts checked.
        setCurrentDot(0);
    }

    /**
     * 设置当前引导页
     */
    private void setCurrentDot(int position) {
        currentIndex = position;
        // Every pass sets the checked image on dots[position] and the default image on every other
        // dot, so after the loop exactly one dot is checked; position must lie between 0 and
        // dots.length - 1.
        for (int i = 0; i < dots.length; i++) {
            dots[position].setImageResource(R.drawable.ad_dot_checked);
            if (position != i) {
                dots[i].setImageResource(R.drawable.ad_dot_default);
            }
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key is the view itself, because instantiateItem returns the same view it
            // added.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // not used
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // not used
        }

        @Override
        public void onPageSelected(int position) {
            setCurrentDot(position);
            // Index 3 is the last of the four pages; the button shows only there and is hidden on
            // every other page, so this number is tied to PAGE_COUNT.
            if (position == 3) {
                accessButton.setVisibility(View.VISIBLE);
            } else {
                accessButton.setVisibility(View.GONE);
            }
        }
    }
}
