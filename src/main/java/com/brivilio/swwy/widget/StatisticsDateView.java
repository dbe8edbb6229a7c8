/*
 * Shows a month as yyyy-MM and steps it back or forward with two buttons, notifying the listener
 * with the new month. A single Calendar holds the state, with its day set to 1 at construction.
 * Each click changes it by one month and rewrites the label before calling back.
 */
package com.brivilio.swwy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 统计月份选择：上个月 / 当前月份 / 下个月，默认本月，日期格式 yyyy-MM
 */
public class StatisticsDateView extends LinearLayout implements View.OnClickListener {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private final Calendar calendar = Calendar.getInstance();
    private final TextView dateText;
    private OnDateChangeListener listener;

    public interface OnDateChangeListener {
        /**
         * 选中了某个月
         */
        void onDateSelected(String date);

        /**
         * 选中了以startDate开始的时间段（本控件只按月切换，不回调）
         */
        void onDateRangeSelected(String startDate);
    }

    public StatisticsDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_date, this, true);
        dateText = (TextView) findViewById(R.id.date_tv);
        findViewById(R.id.last_tv).setOnClickListener(this);
        findViewById(R.id.next_tv).setOnClickListener(this);
        // Sets the day to 1; only the year and month are ever shown.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        dateText.setText(getDate());
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The label and the callback both use this, so they always show the same text.
     */
    public String getDate() {
        return format.format(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        // Any view other than last_tv moves forward; Calendar handles year changes, so stepping
        // back from January gives December of the previous year.
        calendar.add(Calendar.MONTH, v.getId() == R.id.last_tv ? -1 : 1);
        dateText.setText(getDate());
        if (listener != null) {
            listener.onDateSelected(getDate());
        }
    }
}
