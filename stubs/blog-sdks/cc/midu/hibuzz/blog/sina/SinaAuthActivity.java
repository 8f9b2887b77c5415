/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package cc.midu.hibuzz.blog.sina;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SinaAuthActivity {
	private final Activity activity;

	public SinaAuthActivity(Activity activity) {
		this.activity = activity;
	}

	public void login() {
		Weibo.getInstance().accessToken = "sina" + System.currentTimeMillis();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("tripsina://oauth?access_token=" + Weibo.getInstance().accessToken)));
	}
}
