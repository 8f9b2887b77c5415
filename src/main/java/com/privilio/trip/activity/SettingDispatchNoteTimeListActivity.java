/*
 * Fills two fixed note-time slots from "content_list" and shows the mark on the slot whose id
 * matches User.setting_notetime_id. Tapping a filled slot sends the sync switch, both message
 * switches and the chosen entry's id and name to ConnRun.X_setting_dispatch_note_set.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

public class SettingDispatchNoteTimeListActivity extends CiseActivity{

	public List<CommonContent> list;

	public int order=-1;

	/**
	 * Exactly two slots, so the list may hold at most two entries: each loop indexes these arrays
	 * by list position.
	 */
	public View notetime[]=new View[2];
	//展示标志
	public View notetime_image[]=new View[2];

	public TextView notetime_tv[]=new TextView[2];


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_dispatch_notetime_list);

		setMyTitle("推送时间段");

		this.valueOfPrefs();

		notetime[0]=findViewById(R.id.setting_notetime_1);
		notetime[1]=findViewById(R.id.setting_notetime_2);

		notetime_image[0]=findViewById(R.id.setting_notetime_1_image);
		notetime_image[1]=findViewById(R.id.setting_notetime_2_image);

		notetime_tv[0]=(TextView) findViewById(R.id.setting_notetime_1_tv);
		notetime_tv[1]=(TextView) findViewById(R.id.setting_notetime_2_tv);

		list=this.getIntent().getParcelableArrayListExtra("content_list");

		for(int i=0;i<list.size();i++){
			notetime_tv[i].setText(list.get(i).map.get("name"));
		}
		TmpOnClickListener tmp=new TmpOnClickListener();
		// Only the slots that the list fills get the listener.
		for(int i=0;i<list.size();i++){
			notetime[i].setOnClickListener(tmp);
		}
		for(int i=0;i<list.size();i++){
			// The comparison ignores case. If several entries matched, each one would be marked.
			if(list.get(i).map.get("id").equalsIgnoreCase(User.setting_notetime_id)){
				notetime_image[i].setVisibility(View.VISIBLE);
			}
		}
	}
	private class TmpOnClickListener implements View.OnClickListener{

		ConnRun conn=new ConnRun(This);
		@Override
		public void onClick(View v) {

			// Slots are matched by identity. order is a field starting at -1, so it only changes
			// once a slot is tapped.
			if(v==notetime[0]){
				order=0;
			}else if(v==notetime[1]){
				order=1;
			}
			if(order!=-1){
				String syn_set=prefs.getString("syn_setting", "");
				// Each setting is sent as "1" when on and "2" otherwise. For example,
				// "syn_setting" "true" gives "1", while a missing key reads "" and gives "2". The
				// chosen entry's id and name follow.
				conn.loading(ConnRun.X_setting_dispatch_note_set,new Object[]{
						syn_set.equals("true")?"1":"2",
								prefs.getBoolean("cb_system_msg_1",false)?"1":"2",
										prefs.getBoolean("cb_short_msg_1",false)?"1":"2",
												list.get(order).map.get("id"),
												list.get(order).map.get("name")
				});
			}
		}

	}

}
