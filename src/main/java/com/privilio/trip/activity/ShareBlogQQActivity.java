/*
 * Shares text to a microblog through T_API using a static OAuth token. The token comes from
 * authorization started by AuthActivity: the callback intent reaches onResume, which runs getToken
 * on a background thread to exchange the verifier for an access token and store it in oauth.
 * Sharing posts on a worker thread and reports back through handler, which shows the result and
 * closes the progress dialog.
 */
package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.midu.hibuzz.blog.qq.AuthActivity;

import com.tencent.weibo.api.T_API;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.OAuthClient;
import com.privilio.trip.activity.base.CiseActivity;

public class ShareBlogQQActivity extends CiseActivity {
	/**
	 * Null until getToken obtains an access token; SettingSynActivity uses null to decide whether
	 * authorization is needed.
	 */
	public static OAuth oauth;
	private ProgressDialog dialog;
	EditText et_content;
	Button btn_share;
	private OAuthClient auth;
	private String clientIp;
	Handler handler;
	public String picPath = "/mnt/sdcard/mydesert.jpg";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_blog_layout);
		et_content = (EditText) findViewById(R.id.share_content);
		btn_share = (Button) findViewById(R.id.share_share);
		String content_share = getIntent().getStringExtra("getShare_spread");
		// An absent or empty getShare_spread extra falls back to getDefaultSpread().
		if(content_share == null || content_share.length()==0 )
			content_share = getDefaultSpread();
		et_content.setText(content_share);
		setMyTitle("腾讯微博");
		// A what of 0 means sent and 1 means failed; both close the dialog that is created just
		// before the worker thread starts.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 1) showText("发送失败!");
				if(msg.what == 0) showText("发送成功!");
				dialog.dismiss();
			}
		};

		btn_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				final String text = et_content.getText().toString().trim();
				if (text.length() == 0) {
					showText("没有填写分享内容!");
				} else {
					final T_API tapi = new T_API();
					dialog = getDialogShow("发送中...");
					new Thread() {
						@Override
						public void run() {
							try {
								// The network call runs off the UI thread, and any exception it
								// throws becomes message 1 instead of ending the thread
								// unreported.
								tapi.add(oauth, "json", text,clientIp, "", "");
								handler.sendEmptyMessage(0);
							} catch (Exception e) {
								handler.sendEmptyMessage(1);
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		});
	}
	@Override
	public void onResume() {
		// 在OAuth授权完毕以后，在这个activity里面会显示出来
		// 所以我们也可以得到oauth_verifier和oauth_token
		Log.i("auth", "onResume()");
		super.onResume();
		// Only the OAuth callback carries data on its intent; a normal launch skips the token
		// exchange. The exchange runs off the UI thread, once for each callback.
		Uri uri = getIntent().getData();
		if(uri!=null){
			final String oauth_verifier = uri.getQueryParameter("oauth_verifier");
			final String oauth_token = uri.getQueryParameter("oauth_token");
			getIntent().setData(null);
			new Thread() {
				@Override
				public void run() {
					getToken(oauth_verifier, oauth_token);
				}
			}.start();
		}
		// The sync settings screen sets openingQQ when its qq box is checked; here it is turned
		// into syn_qq=true.
		valueOfPrefs();
		if(prefs.getString("openingQQ", "").equals("true")){
			editor.putString("syn_qq", "true");
			editor.commit();
			super.synBlogNavigate();
		}
	}
	public void getToken(String oauth_verifier, String oauth_token) {
		Log.i("auth", "get Token");
		// Starts from the request-token state that AuthActivity left in its static oauth and auth
		// fields, then adds the callback's verifier and token.
		oauth = AuthActivity.oauth;
		auth = AuthActivity.auth;
		oauth.setOauth_verifier(oauth_verifier);
		oauth.setOauth_token(oauth_token);
		// 取得默认的Wifi IP地址
		clientIp = Configuration.wifiIp;
		// A failed exchange clears oauth, so sharing and the sync settings ask for authorization
		// again.
		try {
			oauth = auth.accessToken(oauth);
		} catch (Exception e) {
			e.printStackTrace();
			oauth = null;
		}
		// A status of 2 from the exchange is treated as a failure, the same as an exception.
		if (oauth == null || oauth.getStatus() == 2) {
			System.out.println("Get Access Token failed!");
			oauth = null;
		} else {
			Log.d("QWeibo4Android", "OAuthActivity Oauth_token received");
			Log.d("QWeibo4Android", "OAuthActivity Oauth_token_secret received");
		}
	}
}
