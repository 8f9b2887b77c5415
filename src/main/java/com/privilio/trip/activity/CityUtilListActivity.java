/*
 * Lists either provinces or the cities of one province, depending on the intent's msg extra, using
 * CityUtilItemAdapter in mode 2 for provinces and mode 1 for cities. Tapping a province sends its
 * id and name to ConnRun under X_city_citys and does no local navigation. Tapping a city stores
 * the choice in the static User fields and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 * In the city case, that shared User state is what this screen leaves behind.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.CityUtilItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

public class CityUtilListActivity extends CiseActivity {
	List<CommonContent>list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_util_list_layout);
		TextView city_util_title=(TextView)findViewById(R.id.city_util_title);
		
		//获取城市列表或者省份列表
		list=getIntent().getParcelableArrayListExtra("content_list");  
		//listview布局
		ListView listView=(ListView)findViewById(R.id.city_util_list);

		// msg is expected to be either province or city; any other value leaves the list without
		// an adapter or click handling.
		String from=getIntent().getStringExtra("msg");
		//获取到list的来源是province还是city，
		if(from.equals("province")){ //是省份列表
			setMyTitle("省列表");
			city_util_title.setText("省列表\t");
			//设置省份列表的适配器
			CityUtilItemAdapter adapter=new CityUtilItemAdapter(this, list, 2);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {						
					//获取pid，pname
					final String pid=list.get(position).map.get("id"); 
					final String pname=list.get(position).map.get("name");
					ConnRun conn=new ConnRun(This);	
					conn.loading(ConnRun.X_city_citys, new String[]{pid,pname});
				}
			});
			
		}else if(from.equals("city")){//是城市列表
			final String pname=getIntent().getStringExtra("pname");
			setMyTitle(pname);
			city_util_title.setText("城市列表\t");
			list=getIntent().getParcelableArrayListExtra("content_list");
			
			//设置城市列表的适配器
			CityUtilItemAdapter adapter=new CityUtilItemAdapter(this, list, 1);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//对全部地区特殊处理，获取pid=全部的pid号，设置cid=null
					if(position==0&&"全部选择...".equals(list.get(0).map.get("name"))){
						final String pid=list.get(1).map.get("pid");
						User.pid=pid;
						User.pname=pname;
						User.cid="null";					
						User.cname="";
						Intent intent=new Intent();					
						intent.setClass(This,MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}else{//除了全部地区以外的城市被选中
						// Ordinary city rows supply pid, cid and name; User.pname is not touched
						// in this branch, so it keeps whatever value it already held.
						final String pid=list.get(position).map.get("pid");
						final String cid=list.get(position).map.get("cid");
						final String cname=list.get(position).map.get("name");
						
						User.pid=pid;
						User.cid=cid;
						User.cname=cname;						
						Intent intent=new Intent();					
						intent.setClass(This,MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				}
			});
		}
	}
}
