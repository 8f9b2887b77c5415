/*
 * Downloads an image with a blocking HTTP GET, reads the whole body into a byte array and decodes
 * it into a Bitmap or Drawable. The byte helpers throw IOException. The decode helpers swallow it
 * and return null. All of them block, so they belong off the UI thread.
 */
package com.privilio.trip.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpImageHelper {
	public static final String example = "http://my.netandtv.com/Files/adminfiles/sampleuser/02007/07/6/2007070811554599056.jpg";
	public static final String example1 = "http://www.qqlie.com/uploads/allimg/110807/003931HK-15.jpg";
	public static final String weather = "http://www.qqlie.com/uploads/allimg/110807/003931HK-15.jpg";

	public static byte[] getHttpImage(String path) throws IOException {
		URL url = new URL(path);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		// HttpURLConnection default request method is "GET".We can ignore the
		// next line.
		conn.setRequestMethod("GET");

		// The request is sent here; a connect failure or error reply throws before the try, so the
		// cleanup below only covers the read.
		InputStream is = conn.getInputStream();
		// read data from the inputstream
		byte[] data;
		// The stream is closed and the connection let go even when reading throws.
		try {
			data = readInputStream(is);
		} finally {
			is.close();
			conn.disconnect();
		}
		return data;
	}

	public static byte[] readInputStream(InputStream inputStream)
			throws IOException {

		// Copies in 1024-byte chunks until read returns -1; an empty stream yields a zero-length
		// array, and a 2500-byte body needs at least three reads.
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		// Closing a ByteArrayOutputStream has no effect, and toByteArray still works afterwards.
		bos.close();
		return bos.toByteArray();
	}

	// read bytes data(online image),and want to use it to show image, use the
	// static method decodeByteArray ofBitmapFactory.

	public static Drawable getImage(String path) {

		Drawable drawable = null;
		try {
			byte[] data = getHttpImage(path);
			// decodeByteArray returns null for bytes that aren't a supported image, so the
			// drawable then wraps a null bitmap instead of being null itself.
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			drawable = new BitmapDrawable(bitmap);
		} catch (IOException e) {
		}

		return drawable;
	}
	public static Drawable getImage(Context context,String path) {

		Drawable drawable = null;
		try {
			byte[] data = getHttpImage(path);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Passing the context's Resources lets the drawable take the display density.
			drawable = new BitmapDrawable(context.getResources(),bitmap);
		} catch (IOException e) {
		}

		return drawable;
	}
	public static Bitmap getBitmap(String path) {

		Bitmap bitmap = null;
		try {
			byte[] data = getHttpImage(path);
			// Null is returned both for a failed download and for undecodable data.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
		}

		return bitmap;
	}
	/**
	 * Activity is a Context, so Java picks this more specific overload for Activity arguments; its
	 * body matches the Context version.
	 */
	public static Drawable getImage(Activity context, String path) {
		Drawable drawable = null;
		try {
			byte[] data = getHttpImage(path);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			drawable = new BitmapDrawable(context.getResources(),bitmap);
		} catch (IOException e) {
		}

		return drawable;
	}
}
