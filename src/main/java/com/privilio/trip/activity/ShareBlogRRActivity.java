package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import cc.midu.hibuzz.blog.renren.RenrenSDKDemoActivity;

import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.privilio.trip.activity.base.CiseActivity;

/**
 * Posts a status to Renren; reached through the Renren sign-in callback.
 */
public class ShareBlogRRActivity extends CiseActivity {
	private ProgressDialog dialog;
	EditText et_content;
	Handler handler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blog_publish);
		et_content = (EditText) findViewById(R.id.blog_content);
		String content_share = getIntent().getStringExtra("getShare_spread");
		if (content_share == null || content_share.length() == 0)
			content_share = getDefaultSpread();
		et_content.setText(content_share);
		setMyTitle("人人网");
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) showText("发送失败!");
				if (msg.what == 0) showText("发送成功!");
				dialog.dismiss();
			}
		};

		findViewById(R.id.blog_send).setOnClickListener(new View.OnClickListener() {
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
								new AsyncRenren(RenrenSDKDemoActivity.renren)
										.publishStatus(new StatusSetRequestParam(text), null, true);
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
		valueOfPrefs();
		if (prefs.getString("openingRR", "").equals("true")) {
			editor.putString("syn_rr", "true");
			editor.commit();
			super.synBlogNavigate();
		}
	}
}
