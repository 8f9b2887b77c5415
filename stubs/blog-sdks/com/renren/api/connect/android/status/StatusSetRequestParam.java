/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package com.renren.api.connect.android.status;

public class StatusSetRequestParam {
	public final String status;

	public StatusSetRequestParam(String status) {
		this.status = status;
	}
}
