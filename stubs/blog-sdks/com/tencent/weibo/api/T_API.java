/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package com.tencent.weibo.api;

import android.util.Log;

import com.tencent.weibo.beans.OAuth;

public class T_API {

	public String add(OAuth oauth, String format, String content, String clientIp, String jing, String wei) {
		Log.i("T_API", "add " + content);
		return "{\"ret\":0}";
	}
}
