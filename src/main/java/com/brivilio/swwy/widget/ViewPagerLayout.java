/*
 * Shows ad images in a ViewPager that advances on its own. setAdItems stores the list, inflates
 * the pager layout and installs an adapter that builds one image view per item; a tap on an image
 * reports that item. startAutoScroll posts scrollTask, which moves to the next page every
 * SCROLL_INTERVAL ms, wraps to the first page, and reposts itself until stopAutoScroll removes it.
 * The adapter and scrollTask read the same adItems list.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.image.ImageLoaderHelper;

import java.util.List;

/**
 * 自动轮播的广告图
 */
public class ViewPagerLayout extends FrameLayout {

    // 轮播间隔
    private static final long SCROLL_INTERVAL = 4000;

    private ViewPager viewPager;
    private List<SearchItem> adItems;
    private OnAdClickListener onAdClickListener;

    public interface OnAdClickListener {
        void onClick(SearchItem item);
    }

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Pages move only once setAdItems has created the pager and there are at least two
            // items. The modulo wraps the last page to the first: with 3 items, page 2 goes to (2
            // + 1) % 3 = 0.
            if (viewPager != null && adItems.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adItems.size());
            }
            // The task reposts itself even when it did not move, so the loop keeps running until
            // stopAutoScroll.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public ViewPagerLayout(Context context) {
        super(context);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
    }

    public void setAdItems(List<SearchItem> items) {
        adItems = items;
        LayoutInflater.from(getContext()).inflate(R.layout.view_show_ad, this, true);
        viewPager = (ViewPager) findViewById(R.id.ad_view_pager);
        viewPager.setAdapter(new AdPagerAdapter());
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several posting chains, which would
        // speed up the rotation.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a page matches its key by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final SearchItem item = adItems.get(position);
            // The view is inflated unattached and added to the container by hand, as PagerAdapter
            // expects. destroyItem removes it again.
            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_ad, container, false);
            // The image is loaded into the view by URL through the shared image loader.
            ImageLoaderHelper.getImageLoader(getContext()).displayImage(item.getPicUrl(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdClickListener != null) {
                        // The captured item is the one at this page's position when the page was
                        // built.
                        onAdClickListener.onClick(item);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
