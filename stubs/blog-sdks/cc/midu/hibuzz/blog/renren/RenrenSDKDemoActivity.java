/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package cc.midu.hibuzz.blog.renren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renren.api.connect.android.Renren;

public class RenrenSDKDemoActivity {
	public static Renren renren;

	public void login(Activity activity) {
		renren = new Renren();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("triprenren://oauth?access_token=rr" + System.currentTimeMillis())));
	}
}
