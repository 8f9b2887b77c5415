/*
 * Fills up to five fixed range rows from "content_list" and shows the mark on the row whose id
 * matches User.setting_range_id. Tapping a filled row sends that entry's id and name to
 * ConnRun.X_setting_range_set.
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

public class SettingRangeActivity extends CiseActivity{

	public List<CommonContent> list;

	public int order=-1;

	/**
	 * Five fixed rows, so the list may hold at most five entries, because each loop indexes by
	 * list position.
	 */
	public View range[]=new View[5];
	//展示标志
	public View range_image[]=new View[5];

	public TextView range_tv[]=new TextView[5];

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_range_layout);
		setMyTitle("周边范围");

		range[0]=findViewById(R.id.setting_range_1);
		range[1]=findViewById(R.id.setting_range_2);
		range[2]=findViewById(R.id.setting_range_3);
		range[3]=findViewById(R.id.setting_range_4);
		range[4]=findViewById(R.id.setting_range_5);

		range_image[0]=findViewById(R.id.setting_range_1_image);
		range_image[1]=findViewById(R.id.setting_range_2_image);
		range_image[2]=findViewById(R.id.setting_range_3_image);
		range_image[3]=findViewById(R.id.setting_range_4_image);
		range_image[4]=findViewById(R.id.setting_range_5_image);

		range_tv[0]=(TextView) findViewById(R.id.setting_range_1_tv);
		range_tv[1]=(TextView) findViewById(R.id.setting_range_2_tv);
		range_tv[2]=(TextView) findViewById(R.id.setting_range_3_tv);
		range_tv[3]=(TextView) findViewById(R.id.setting_range_4_tv);
		range_tv[4]=(TextView) findViewById(R.id.setting_range_5_tv);

		list=this.getIntent().getParcelableArrayListExtra("content_list");

		for(int i=0;i<list.size();i++){
			range_tv[i].setText(list.get(i).map.get("name"));
		}
		TmpOnClickListener tmp=new TmpOnClickListener();
		// Only the rows that the list fills get the listener.
		for(int i=0;i<list.size();i++){
			range[i].setOnClickListener(tmp);
		}
		for(int i=0;i<list.size();i++){
			// The comparison ignores case. If several entries matched, each one would be marked.
			if(list.get(i).map.get("id").equalsIgnoreCase(User.setting_range_id)){
				range_image[i].setVisibility(View.VISIBLE);
			}
		}
	}
	private class TmpOnClickListener implements View.OnClickListener{

		ConnRun conn=new ConnRun(This);
		@Override
		public void onClick(View v) {

			// Maps the tapped view to its index. For example, tapping the third row sets order to
			// 2 and sends list.get(2)'s id and name.
			if(v==range[0]){
				order=0;
			}else if(v==range[1]){
				order=1;
			}else if(v==range[2]){
				order=2;
			}else if(v==range[3]){
				order=3;
			}else if(v==range[4]){
				order=4;
			}
			if(order!=-1){
				conn.loading(ConnRun.X_setting_range_set,new Object[]{list.get(order).map.get("id"),list.get(order).map.get("name")});
			}
		}

	}

}
