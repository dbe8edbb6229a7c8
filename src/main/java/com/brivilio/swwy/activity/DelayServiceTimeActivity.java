/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.brivilio.swwy.activity;

import com.brivilio.swwy.activity.base.BaseActivity;

public class DelayServiceTimeActivity extends BaseActivity {
}
