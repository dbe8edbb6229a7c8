/*
 * Checks that StatisticsDateView starts on the current month and that its previous and next arrows
 * each move it one month. Each move updates getDate and the date label and sends one
 * onDateSelected call to the listener.
 */
package com.brivilio.swwy.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brivilio.swwy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StatisticsDateViewTest {

    @Test
    public void lastAndNextMonthReachListenerAndGetDate() {
        // Built with null attributes, so only the view's defaults apply.
        StatisticsDateView view = new StatisticsDateView(RuntimeEnvironment.getApplication(), null);
        // Collects every callback in order; range callbacks get a prefix so that any of them would
        // show up in the final comparison.
        final List<String> selected = new ArrayList<>();
        view.setOnDateChangeListener(new StatisticsDateView.OnDateChangeListener() {
            @Override
            public void onDateSelected(String date) {
                selected.add(date);
            }

            @Override
            public void onDateRangeSelected(String startDate) {
                selected.add("range " + startDate);
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // With the day set to 1, stepping back one month always lands in the previous calendar
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String thisMonth = format.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -1);
        String lastMonth = format.format(calendar.getTime());

        // Dates are compared as yyyy-MM strings.
        assertEquals(thisMonth, view.getDate());

        view.findViewById(R.id.last_tv).performClick();
        assertEquals(lastMonth, view.getDate());
        assertEquals(lastMonth, ((TextView) view.findViewById(R.id.date_tv)).getText().toString());

        view.findViewById(R.id.next_tv).performClick();
        assertEquals(thisMonth, view.getDate());
        // The two clicks must produce exactly two onDateSelected calls, one per new month, and no
        // range calls.
        assertEquals(Arrays.asList(lastMonth, thisMonth), selected);
    }
}
