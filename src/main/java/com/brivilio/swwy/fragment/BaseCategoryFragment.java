/*
 * Base for refreshable grid fragments of CourseEntity2 that keeps the current category filter:
 * search stores a filter and reloads the data, setFilter stores it without reloading, and
 * getFilter never returns null.
 */
package com.brivilio.swwy.fragment;

import com.brivilio.swwy.entity.CategroyFilterEntity;
import com.brivilio.swwy.entity.CourseEntity2;

public abstract class BaseCategoryFragment extends RefreshGridFragment<CourseEntity2> {
    private CategroyFilterEntity filter;

    public void search(CategroyFilterEntity filter) {
        this.filter = filter;
        reloadData(true);
    }

    // 未设置时返回一个新的空过滤条件
    protected CategroyFilterEntity getFilter() {
        return filter == null ? new CategroyFilterEntity() : filter;
    }

    public void setFilter(CategroyFilterEntity filter) {
        this.filter = filter;
    }

    public void onKeywordChanged(String newText) {

    }

    public void onKeywordSubmitted(String query) {

    }

}
