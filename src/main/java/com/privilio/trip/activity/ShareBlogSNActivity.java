package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.midu.hibuzz.blog.sina.Weibo;
import cc.midu.hibuzz.blog.sina.WeiboParameters;

import com.privilio.trip.activity.base.CiseActivity;

/**
 * Posts text to Sina Weibo; reached from the share dialog, or through the sign-in callback, which
 * marks the login.
 */
public class ShareBlogSNActivity extends CiseActivity {
	/**
	 * False until the sign-in callback has reached this screen.
	 */
	public static boolean isLogin = false;
	private ProgressDialog dialog;
	EditText et_content;
	Handler handler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_blog_layout);
		et_content = (EditText) findViewById(R.id.share_content);
		Button btn_share = (Button) findViewById(R.id.share_share);
		String content_share = getIntent().getStringExtra("getShare_spread");
		if (content_share == null || content_share.length() == 0)
			content_share = getDefaultSpread();
		et_content.setText(content_share);
		setMyTitle("新浪微博");
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) showText("发送失败!");
				if (msg.what == 0) showText("发送成功!");
				dialog.dismiss();
			}
		};

		btn_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				final String text = et_content.getText().toString().trim();
				if (text.length() == 0) {
					showText("没有填写分享内容!");
				} else {
					dialog = getDialogShow("发送中...");
					new Thread() {
						@Override
						public void run() {
							try {
								Weibo weibo = Weibo.getInstance();
								WeiboParameters bundle = new WeiboParameters();
								bundle.add("source", Weibo.getAppKey());
								bundle.add("status", text);
								weibo.request(This, Weibo.SERVER + "statuses/update.json", bundle, "POST", weibo.getAccessToken());
								handler.sendEmptyMessage(0);
							} catch (Exception e) {
								handler.sendEmptyMessage(1);
							}
						}
					}.start();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The sign-in callback arrives with data on the intent.
		if (getIntent().getData() != null) {
			isLogin = true;
		}
		valueOfPrefs();
		if (prefs.getString("openingSina", "").equals("true")) {
			editor.putString("syn_sina", "true");
			editor.commit();
			super.synBlogNavigate();
		}
	}
}
