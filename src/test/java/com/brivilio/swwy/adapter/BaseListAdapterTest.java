/*
 * Robolectric tests for two list adapters. StudyHoursAdapter is checked with setData, appendItems
 * and row reuse, and DepartmentAdapter is checked binding an ExpertProfile's division name into
 * its row.
 */
package com.brivilio.swwy.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.StudyHoursItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /**
     * Application context used to build the adapters and parent views without an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a StudyHoursItem with the given name and hours text.
     */
    private static StudyHoursItem hours(String name, String hours) {
        StudyHoursItem item = new StudyHoursItem();
        item.setName(name);
        item.setHours(hours);
        return item;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindViewAdapterShowsSetDataThenAppendedItems() {
        StudyHoursAdapter adapter = new StudyHoursAdapter(context);
        FrameLayout parent = new FrameLayout(context);

        // Two items, so position 1 below is the second one.
        adapter.setData(new ArrayList<>(Arrays.asList(hours("张三", "12"), hours("李四", "3"))));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, parent);
        assertEquals("李四", text(row, R.id.name_tv));
        assertEquals("3", text(row, R.id.hours_tv));

        // After appending, the count grows from 2 to 3 and the new item sits at position 2.
        adapter.appendItems(Arrays.asList(hours("王五", "7")));
        assertEquals(3, adapter.getCount());
        // 复用行视图时绑定新的数据
        row = adapter.getView(2, row, parent);
        assertEquals("王五", text(row, R.id.name_tv));
        assertEquals("7", text(row, R.id.hours_tv));
    }

    @Test
    public void getItemViewAdapterIsBoundThroughTheBase() {
        ExpertProfile cardiology = new ExpertProfile();
        cardiology.setDivisionName("心内科");
        ExpertProfile surgery = new ExpertProfile();
        surgery.setDivisionName("普外科");
        DepartmentAdapter adapter = new DepartmentAdapter(context);

        adapter.setData(new ArrayList<>(Arrays.asList(cardiology, surgery)));

        // The second profile's divisionName must appear in tv_depart_name.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("普外科", text(row, R.id.tv_depart_name));
    }
}
