/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package cc.midu.hibuzz.blog.sina;

import android.content.Context;
import android.util.Log;

public class Weibo {
	public static final String SERVER = "https://api.weibo.example/2/";
	private static final Weibo instance = new Weibo();
	String accessToken;

	public static Weibo getInstance() {
		return instance;
	}

	public static String getAppKey() {
		return "trip";
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String request(Context context, String url, WeiboParameters params, String method, String token) {
		Log.i("Weibo", method + " " + url + " " + params.values);
		return "{\"id\":" + System.currentTimeMillis() + "}";
	}
}
