/*
 * Adds a helper that shows a sync success toast and returns to SettingSynActivity, clearing any
 * activities above it in the task.
 */
package com.privilio.trip.activity.base;

import android.content.Intent;

import com.privilio.trip.activity.SettingSynActivity;

public class CiseActivity extends BaseActivity {

	public void synBlogNavigate() {
		
			showText("同步成功!");
			Intent intent = new Intent();
			intent.setClass(This, SettingSynActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		
	}

}
