/*
 * Exercises the singleton preferences store. Saving a user marks the app as logged in and makes
 * each saved field readable again, and clear() logs out and returns the string getters to empty
 * strings.
 */
package com.brivilio.swwy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    private UserPrefs prefs;

    @Before
    public void setUp() {
        prefs = UserPrefs.getInstance();
        // The instance is shared across tests, so it is wiped first; otherwise a user saved
        // earlier would make the first assertFalse fail.
        prefs.clear();
    }

    @Test
    public void savedUserIsLoggedIn() {
        assertFalse(prefs.isLoggedIn());

        prefs.saveUser("7", "3", "张医生", "http://img.example/7.png", false);

        assertTrue(prefs.isLoggedIn());
        assertEquals("7", prefs.getUid());
        assertEquals("3", prefs.getType());
        assertEquals("张医生", prefs.getName());
        assertEquals("http://img.example/7.png", prefs.getIcon());
    }

    @Test
    public void clearLogsTheUserOut() {
        prefs.saveUser("7", "3", "张医生", "http://img.example/7.png", false);

        prefs.clear();

        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUid());
        assertEquals("", prefs.getType());
    }
}
