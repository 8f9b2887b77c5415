/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package cc.midu.hibuzz.blog.sina;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}
}
