/*
 * Share menu: the message and mail views open ShareMsgActivity and ShareEmailActivity, and all six
 * blog and social views open AppWebActivity through one shared intent.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privilio.trip.activity.base.AppActivity;
import com.privilio.trip.activity.base.WebActivity;
import com.privilio.trip.tool.ActivityManager;

public class ShareActivity extends AppActivity{
	/**
	 * These views are held as fields but are only used inside onCreate to attach click listeners.
	 */
	View btn_msg,btn_mail;
	View btn_sinablog,btn_tencentblog,btn_163blog;
	View btn_ppweb,btn_kaixin,btn_douweb;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		setMyTitle("分享");
		
		btn_msg = findViewById(R.id.share_btn_shortmsg);
		btn_mail = findViewById(R.id.share_btn_mail);
		btn_sinablog = findViewById(R.id.share_btn_sinablog);
		btn_tencentblog = findViewById(R.id.share_btn_tencentblog);
		btn_163blog = findViewById(R.id.share_btn_163blog);
		btn_ppweb = findViewById(R.id.share_btn_ppweb);
		btn_kaixin = findViewById(R.id.share_btn_kaixin);
		btn_douweb = findViewById(R.id.share_btn_douweb);
		
		ActivityManager.listenerClick(this, ShareEmailActivity.class, btn_mail);
		ActivityManager.listenerClick(this, ShareMsgActivity.class, btn_msg);
		// One intent object is reused for all six views, so each loads the same fixed address as a
		// TYPE_URL request; changing its extras changes all six.
		Intent intent = new Intent(this, AppWebActivity.class);
		intent.putExtra("source", "http://m.baidu.com");
		intent.putExtra("request_type", WebActivity.TYPE_URL);
		ActivityManager.listenerClick(this,intent,btn_sinablog);
		ActivityManager.listenerClick(this,intent,btn_tencentblog);
		ActivityManager.listenerClick(this,intent,btn_163blog);
		ActivityManager.listenerClick(this,intent,btn_ppweb);
		ActivityManager.listenerClick(this,intent,btn_kaixin);
		ActivityManager.listenerClick(this,intent,btn_douweb);
	}
}
