/*
 * MallFragment for category "yixue" with pages of 20; it loads its first page, with the delayed
 * indicator, as soon as its view exists.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.View;

public class MedicineFragment extends MallFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(true);
    }

    @Override
    protected String getCategory() {
        return "yixue";
    }

    @Override
    protected int getPageSize() {
        return 20;
    }
}
