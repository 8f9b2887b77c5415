/*
 * Stand-in for the CNZZ mobile analytics SDK, an outside statistics service that is not available
 * here: it only logs the screen events it is given.
 */
package com.cnzz.mobile.android.sdk;

import android.app.Activity;
import android.util.Log;

public class MobileProbe {

	public static void onCreate(Activity activity) {
		Log.d("MobileProbe", "create " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.d("MobileProbe", "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d("MobileProbe", "pause " + activity.getClass().getSimpleName());
	}
}
