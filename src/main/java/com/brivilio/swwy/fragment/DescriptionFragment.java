/*
 * Shows the "description" argument as the text of one TextView, and needs an arguments bundle set
 * before the view is created.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivilio.swwy.R;

public class DescriptionFragment extends BaseFragment {


    public DescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_description, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without the key this is null, and the TextView then shows empty text.
        String description = getArguments().getString("description");
        TextView desView = (TextView) view.findViewById(R.id.fragment_description_tv);
        desView.setText(description);
    }
}
