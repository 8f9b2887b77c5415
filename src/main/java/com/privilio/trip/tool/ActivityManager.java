package com.privilio.trip.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

/**
 * Screen helpers shared by the activities.
 */
public class ActivityManager {

	public static void startActivity(Activity activity, Class<?> c) {
		activity.startActivity(new Intent(activity, c));
	}

	/**
	 * A click on view opens the activity of class c.
	 */
	public static void listenerClick(Activity activity, Class<?> c, View view) {
		new LoadActivity(activity, new Intent(activity, c), view).load();
	}

	/**
	 * A click on view starts the given intent.
	 */
	public static void listenerClick(Activity activity, Intent intent, View view) {
		new LoadActivity(activity, intent, view).load();
	}

	/**
	 * True when the Google Maps add-on library can be loaded.
	 */
	public static boolean isGoogleMapVisibility() {
		try {
			Class.forName("com.google.android.maps.MapActivity");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static boolean detectSDCardAvailability() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Copy of the bitmap with its corners rounded to the given radius in pixels.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
