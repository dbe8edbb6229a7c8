/*
 * Builds NormalEditView from an attribute set with a title and isEdit set to true, then types into
 * its inner EditText and reads the text back through getEditContent.
 */
package com.brivilio.swwy.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.brivilio.swwy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalEditViewTest {

    @Test
    public void givesBackWhatWasTyped() {
        // With isEdit "true" the inner edit field is expected to be visible.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemTitle, "手机号")
                .addAttribute(R.attr.isEdit, "true")
                .build();
        NormalEditView view = new NormalEditView(RuntimeEnvironment.getApplication(), attrs);
        EditText edit = (EditText) view.findViewById(R.id.content_edt);
        assertEquals(View.VISIBLE, edit.getVisibility());

        // Appending to the Editable changes the text directly, without any key events.
        edit.getText().append("138 0013 8000");

        // The text comes back unchanged, spaces included.
        assertEquals("138 0013 8000", view.getEditContent());
    }
}
