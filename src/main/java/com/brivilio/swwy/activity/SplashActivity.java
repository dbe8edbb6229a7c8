/*
 * Keeps the splash layout on screen for about three seconds on a background thread, then routes
 * the user. On the first launch, tracked by the "is_first_in" flag in the private "in_state.xml"
 * preferences, it opens UserGuideActivity and clears the flag. Later launches go to the main
 * screen through ActivityLauncher.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.util.Logger;

public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences sPreferences = getSharedPreferences("in_state.xml", Context.MODE_PRIVATE);

				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Logger.e("sleep error:" + e.getMessage());
				}

				if (sPreferences.getBoolean("is_first_in", true)) {
					Intent intent = new Intent(SplashActivity.this, UserGuideActivity.class);
					startActivity(intent);
					// commit() writes to storage synchronously, and here it runs on the background
					// thread rather than the UI thread.
					sPreferences.edit().putBoolean("is_first_in", false).commit();
				} else {
					ActivityLauncher.openMain(SplashActivity.this);
				}
				finish();
			}
		}).start();
	}

}
