/*
 * Makes a ListView report the full height of all its rows, for use inside a scrolling parent.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按内容撑开全部高度的ListView（放在ScrollView里用）
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in 30 bits, and MAX_VALUE >> 2 fits there. With AT_MOST,
        // ListView measures every row and sums their heights instead of limiting itself to the
        // parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
