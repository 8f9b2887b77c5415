/*
 * Collects the registration fields and checks them in a fixed order. Only when the agreement
 * checkbox is ticked does it pass them to ConnRun under X_user_register_land_user. A separate
 * enroll view asks ConnRun for X_user_register_enroll, and the checkbox swaps its own background
 * image to match its state.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.util.ConnRun;

public class SettingRegisterActivity extends CiseActivity{
	EditText et_user_name ,et_user_alias,
				et_user_tel,et_user_password,et_user_dbpassword;
	Button submit;
	View register_enroll;
	CheckBox register_check;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_register_layout);
		setMyTitle("注册");
		
		et_user_name = (EditText)findViewById(R.id.setting_register_username);
		et_user_alias = (EditText)findViewById(R.id.setting_register_alias);
		et_user_tel = (EditText)findViewById(R.id.setting_register_phone);
		et_user_password = (EditText)findViewById(R.id.setting_register_password);
		et_user_dbpassword = (EditText)findViewById(R.id.setting_register_dbpassword);
		submit = (Button)findViewById(R.id.setting_register_submit);
		register_enroll = findViewById(R.id.setting_register_enroll);
		register_check = (CheckBox)findViewById(R.id.setting_register_check);
		// The image only mirrors the state; submit reads isChecked(), not the background.
		register_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					register_check.setBackgroundResource(R.drawable.communal_image_checked);
				}else
					register_check.setBackgroundResource(R.drawable.communal_image_unchecked);
			}
		});
		register_enroll.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new ConnRun(This).loading(ConnRun.X_user_register_enroll);
			}
		});
		submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String user_name = et_user_name.getText().toString();
				String user_alias = et_user_alias.getText().toString();
				String user_tel = et_user_tel.getText().toString();
				String user_password = et_user_password.getText().toString();
				String user_dbpassword = et_user_dbpassword.getText().toString();
				// Checks run top to bottom and stop at the first failure, so each tap shows at
				// most one message.
				if(user_name.length()==0){
					showText("用户名不能为空!");
					return;
				}else if(user_tel.length()>0&&user_tel.length()<11){
					showText("手机号格式错误!");
					return;
				}else if(user_password.length()==0){
					showText("密码不能为空!");
					return;
				}else if(user_dbpassword.length()==0){
					showText("确认密码不能为空!");
					return;
				}else if(!user_password.equals(user_dbpassword)){
					showText("两次密码不一致!");
					return;
				}else if(register_check.isChecked()){
					ConnRun conn = new ConnRun(This);
					// Arguments go in the order name, password, alias, phone, confirmation, and
					// the two passwords are already known to match here.
					conn.loading(ConnRun.X_user_register_land_user,
							user_name,user_password,
							user_alias,user_tel,user_dbpassword);
				}else{
					showText("请同意注册协议!");
				}
			}
		});
	}
}
