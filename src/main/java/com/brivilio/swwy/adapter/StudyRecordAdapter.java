/*
 * Supplies item_study_record rows for TrainingRecord entries, inflating a row only when none is
 * recycled; no record fields are written into it.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.view.View;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.TrainingRecord;

public class StudyRecordAdapter extends BaseListAdapter<TrainingRecord> {

    public StudyRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int i, TrainingRecord data, View view) {
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_study_record, null);
        }
        return view;
    }
}
