/*
 * Stand-in for the Sina, Tencent and Renren microblog sign-in and posting SDKs, outside services
 * that are not available here: a sign-in completes at once and hands back to the app through the
 * callback intent that the manifest routes; a post succeeds without network and is only logged.
 */
package cc.midu.hibuzz.blog.qq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.OAuthClient;

public class AuthActivity {
	public static OAuth oauth;
	public static OAuthClient auth;

	public void login(Context context) {
		oauth = new OAuth();
		auth = new OAuthClient();
		String token = "qq" + System.currentTimeMillis();
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("tripqq://oauth?oauth_verifier=" + token.hashCode() + "&oauth_token=" + token)));
	}
}
