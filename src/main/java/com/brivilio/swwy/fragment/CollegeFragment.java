/*
 * Reuses the inherited MallFragment screen and supplies only its category string "wuyouxueyuan"
 * and a page size of 20.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.View;

public class CollegeFragment extends MallFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String getCategory() {
        return "wuyouxueyuan";
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

}
