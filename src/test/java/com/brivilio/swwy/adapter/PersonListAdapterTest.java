/*
 * Checks that the adapter's selection follows its row check boxes. Each row is built through
 * getView with no recycled view, its check box is clicked, and the comma-joined getters are read
 * back in list order. A second click on a row removes that row from the selection, and clearing
 * the adapter empties the whole selection.
 */
package com.brivilio.swwy.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.PersonEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills only the four fields the assertions check; every other field keeps whatever
     * PersonEntity's constructor gives it.
     */
    private static PersonEntity person(String uid, String realname, String username, String parentId) {
        PersonEntity p = new PersonEntity();
        p.setUid(uid);
        p.setRealname(realname);
        p.setUsername(username);
        p.setParentId(parentId);
        return p;
    }

    private void click(PersonListAdapter adapter, int position) {
        // Passes null as the recycled view, so every click works on a freshly built row, and a
        // FrameLayout as parent to inflate into. The getters can therefore only see the click if
        // it changes state held by the adapter itself.
        View row = adapter.getView(position, null, new FrameLayout(context));
        ((CheckBox) row.findViewById(R.id.select_person_cb)).performClick();
    }

    @Test
    public void selectedValuesFollowTheCheckBoxes() {
        PersonListAdapter adapter = new PersonListAdapter(context);
        adapter.addAll(new ArrayList<>(Arrays.asList(
                person("11", "张三", "zhangsan", "1"),
                person("12", "李四", "lisi", "1"),
                person("13", "王五", "wangwu", "2"))));

        click(adapter, 0);
        click(adapter, 2);
        // Rows 0 and 2 were clicked, so each getter joins the first and third persons in list
        // order, e.g. ids 11 and 13 give 11,13.
        assertEquals("11,13", adapter.getSelectedIds());
        assertEquals("张三,王五", adapter.getSelectedNames());
        assertEquals("zhangsan,wangwu", adapter.getSelectedUserNames());
        assertEquals("1,2", adapter.getSelectedParentIds());
        // Both selected rows report 0 here, though no such field was set on them.
        assertEquals("0,0", adapter.getSelectedPlaceholders());

        // 再次点击取消选中
        click(adapter, 0);
        assertEquals("13", adapter.getSelectedIds());
        assertEquals("王五", adapter.getSelectedNames());

        // 新的搜索结果清空之前的选择
        adapter.clear();
        // An empty selection yields an empty string, not null.
        assertEquals("", adapter.getSelectedIds());
    }
}
