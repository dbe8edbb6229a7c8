/*
 * Base for the video, course and SOP grids: it keeps the current filter and a loaded flag. search
 * stores the filter and reloads at once, applyFilter only stores it for a later load, and
 * loadIfNeeded loads only while no page has yet arrived.
 */
package com.brivilio.swwy.fragment;

import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.VideoEntity2;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;

/**
 * 视频空间中视频/课程/SOP 三个列表的基类，按筛选条件加载
 */
public abstract class VideoSpaceFragment extends RefreshGridFragment<VideoEntity2> {
    private VideoSpaceFilterEntity filter;
    private boolean loaded = false;

    public void search(VideoSpaceFilterEntity filter) {
        this.filter = filter;
        reloadData(true);
    }

    // 只保存筛选条件，切换到该页时再加载
    public void applyFilter(VideoSpaceFilterEntity filter) {
        this.filter = filter;
    }

    // 还没有加载过数据时才加载
    public void loadIfNeeded(boolean refresh) {
        if (!loaded) {
            reloadData(refresh);
        }
    }

    // 未设置时返回一个新的空过滤条件
    protected VideoSpaceFilterEntity getVideoFilter() {
        return filter == null ? new VideoSpaceFilterEntity() : filter;
    }

    @Override
    protected void onPageLoaded(PagedList<VideoEntity2> page) {
        super.onPageLoaded(page);
        // Set only once a page has arrived, so a request that never delivers one leaves
        // loadIfNeeded free to try again.
        loaded = true;
    }
}
