/*
 * Robolectric tests that each chooser button starts the expected registration screen, and that
 * organisation buttons pass a RegisterEntity with a fixed type number.
 */
package com.brivilio.swwy.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivilio.swwy.R;
import com.brivilio.swwy.entity.RegisterEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectRegisterActivityTest {

    private SelectRegisterActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the click listeners are
        // in place.
        activity = Robolectric.buildActivity(SelectRegisterActivity.class).setup().get();
    }

    @Test
    public void personalOpensPersonalRegister() {
        activity.findViewById(R.id.register_person).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
    }

    @Test
    public void organisationsOpenEnterpriseRegisterWithTheirType() {
        // Pins the type numbers: enterprise 2, hospital 3, laboratory 4, departments 5.
        assertOpensEnterpriseRegister(R.id.register_enterprise, 2);
        assertOpensEnterpriseRegister(R.id.register_hospital, 3);
        assertOpensEnterpriseRegister(R.id.register_laboratory, 4);
        assertOpensEnterpriseRegister(R.id.register_departments, 5);
    }

    private void assertOpensEnterpriseRegister(int viewId, int type) {
        activity.findViewById(viewId).performClick();

        // getNextStartedActivity removes the intent it returns, so each helper call sees the
        // activity started by its own click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseRegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterEntity register = next.getParcelableExtra("register");
        assertEquals(type, register.getType());
    }
}
