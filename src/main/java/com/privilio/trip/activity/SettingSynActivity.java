/*
 * Sync settings screen with three switch-style checkboxes whose state is stored in shared
 * preferences under the keys in syns. Turning a box on records an opening flag and either starts
 * that service's authorization or opens its share screen. Turning it off writes false to its syn
 * key. onStart restores the checks while isOnCreate is set, and the header's right button logs
 * out.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cc.midu.hibuzz.blog.qq.AuthActivity;
import cc.midu.hibuzz.blog.renren.RenrenSDKDemoActivity;
import cc.midu.hibuzz.blog.sina.SinaAuthActivity;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.tool.ActivityManager;

import source.User;

public class SettingSynActivity extends CiseActivity{
	/**
	 * Index i matches boxs[i] in onStart: 0 is sina, 1 is qq, 2 is rr.
	 */
	public static final String[] syns = {"syn_sina","syn_qq","syn_rr"};
	CheckBox sina,qq,rr;
	CheckBox boxs[] = new CheckBox[3]; 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_syn_layout);
		setMyTitle("同步设置");
		
		sina = (CheckBox)findViewById(R.id.setting_syn_sinablog);
		qq = (CheckBox)findViewById(R.id.setting_syn_tecentblog);
		rr = (CheckBox)findViewById(R.id.setting_syn_rrcom);
		CheckBoxLsn cbLsn = new CheckBoxLsn();
		sina.setOnCheckedChangeListener(cbLsn);
		qq.setOnCheckedChangeListener(cbLsn);
		rr.setOnCheckedChangeListener(cbLsn);
		boxs[0] = sina;
		boxs[1] = qq;
		boxs[2] = rr;
	}

	
	class CheckBoxLsn implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			// The handler acts only when isOnCreate is false, so the setChecked(true) calls in
			// onStart restore state without starting authorization again.
			showLog("isOnCreate", isOnCreate+"");
			if(!isOnCreate) {
				if(buttonView == sina){
					if(isChecked){
						// Checking writes an opening flag, not syn_sina itself; for qq, the share
						// screen's onResume turns openingQQ into syn_qq=true.
						editor.putString("openingSina", "true");
						if(!ShareBlogSNActivity.isLogin){
							SinaAuthActivity sina = new SinaAuthActivity(This);
							sina.login();
						}else{
							ActivityManager.startActivity(This, ShareBlogSNActivity.class);
						}
					}else
						editor.putString("syn_sina", "false");
				}else if(buttonView == qq){
					if(isChecked){
						editor.putString("openingQQ", "true");
						// A null oauth means no access token exists yet, so authorization starts;
						// otherwise the share screen opens directly.
						if(ShareBlogQQActivity.oauth==null){
							AuthActivity qqAuth = new AuthActivity();
							qqAuth.login(This);
						}else{
							ActivityManager.startActivity(This, ShareBlogQQActivity.class);
						}
					}else
						editor.putString("syn_qq", "false");
				}else if(buttonView == rr){
					if(isChecked){
						editor.putString("openingRR", "true");
						RenrenSDKDemoActivity renren = new RenrenSDKDemoActivity();
						renren.login(This);
					}else
						editor.putString("syn_rr", "false");
				}
				editor.commit();
				if(isChecked){
					buttonView.setBackgroundResource(R.drawable.communal_btnswitch_on);
				}else
					buttonView.setBackgroundResource(R.drawable.communal_btnswitch_off);
			} 
		}
	}
	@Override
	protected void onStart() {
		if(isOnCreate){
			valueOfPrefs();
			for(int i = 0 ; i < boxs.length ; i++){
				// Only a stored "true" turns a box on; a missing or different value leaves the box
				// as the layout set it.
				String isChecks = prefs.getString(syns[i], "");
				if("true".equals(isChecks)){
					boxs[i].setBackgroundResource(R.drawable.communal_btnswitch_on);
					boxs[i].setChecked(true);
				}
			}
			TextView tv_user_name = (TextView)findViewById(R.id.setting_syn_username);
			TextView view = (TextView)findViewById(R.id.setting_syn_jifen);
			tv_user_name.setText(prefs.getString("copy_username", "游客"));
		}
		super.onStart();
	}
	/**
	 * The right label passed in is ignored and replaced with the logout text.
	 */
	public void initHeader(String left, String title, String right){
		super.initHeader(left, title, "退出登陆");
		Button btn_right = (Button)findViewById(R.id.header_btn_city);
		btn_right.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				valueOfPrefs();
				// This wipes every preference, including the sync flags and copy_username, before
				// User is reset to a guest.
				editor.clear();
				editor.commit();
				User.setLandUser(false);
				User.setTmpUser(false);
				User.uid = "";
				User.nickname = "游客";
				Intent intent = new Intent();
				intent.setClass(This, MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the stack and
				// drops the activities above it, this screen included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
