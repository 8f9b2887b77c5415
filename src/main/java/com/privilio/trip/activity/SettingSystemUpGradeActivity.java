/*
 * Shows the installed version passed as old_version and the version field of the first
 * CommonContent in content_list. The update button opens that entry's url through ACTION_VIEW.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;

import java.util.List;

public class SettingSystemUpGradeActivity extends CiseActivity{
	List<CommonContent> list;
	String old_vesion = "";
	String new_vesion = "";
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_system_upgrade);
		setMyTitle("版本信息");
		list = getIntent().getParcelableArrayListExtra("content_list");
		old_vesion = getIntent().getStringExtra("old_version");
		// A missing extra becomes an empty string, so the current-version text shows blank.
		if(old_vesion==null)old_vesion = "";
		// With an empty list the method stops here: both texts stay unset and the button gets no
		// listener.
		if(list.size()==0)return;
		new_vesion = list.get(0).map.get("version");
		TextView tv_current = (TextView)findViewById(R.id.setting_system_edit_current);
		TextView tv_new = (TextView)findViewById(R.id.setting_system_edit_new);
		
		tv_current.setText(old_vesion);
		tv_new.setText(new_vesion);
		
		View btn_update = findViewById(R.id.setting_system_update_btn);
		btn_update.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				String url = list.get(0).map.get("url");
				url = url.trim();
				if(url.length() != 0 && !"null".equalsIgnoreCase(url)) {
					if (!url.startsWith("http:") && !url.startsWith("https:"))
						url = "http://" + url;
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
				} else 
					SettingSystemUpGradeActivity.this.showText("没有新版本!");
			}
		});
	}
}
