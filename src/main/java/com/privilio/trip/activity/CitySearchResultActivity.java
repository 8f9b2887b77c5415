/*
 * Shows the search results passed in the intent's content_list as a list of names and acts on the
 * row the user taps. onCreate builds a label array that runs parallel to the list, so ListView
 * position i maps to list.get(i), and the click handler relies on that match. A typeid 1 row
 * starts a ConnRun request under X_scene_content_search with its pid, cid and sid. A typeid 2 row
 * writes pid, cid and cname into the static User fields and returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

public class CitySearchResultActivity extends CiseActivity {
	List<CommonContent> list;
	String[] text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_search_result_layout);
		setMyTitle("搜索列表");
		ListView listView=(ListView)findViewById(R.id.city_search_result_list);
		
		//获取搜索结果列表
		//item中text，typeid。   typeid=1表示计算Text为sname ； typeid=2表示计算Text为cname
		list=getIntent().getParcelableArrayListExtra("content_list"); 
		// There is one label slot per result, so adapter positions line up with list indexes; for
		// example, results [typeid 2 with cname A, typeid 1 with sname B] give the labels [A, B].
		text=new String[list.size()];
		for(int i=0;i<list.size();i++){
			String typeId=list.get(i).map.get("typeid");
			if("1".equals(typeId)){
				text[i]=list.get(i).map.get("sname");
			}else if("2".equals(typeId)){
				text[i]=list.get(i).map.get("cname");
			}
		}
		//如果为空，则显示为找不到城市
		if(list.size()==0){
			// This placeholder row has no matching entry in list, which is why the click listener
			// below is only attached when list is non-empty.
			text=new String[]{"没有找到该城市或者景区!"};
		}
		ArrayAdapter<String>adapter=new ArrayAdapter<String>(this,R.layout.widget_item_city_search_result,R.id.city_search_result_city, text);
		listView.setAdapter(adapter);
		
		//点击跳转，如果是景区则进入景区首页，如果是城市则切换城市
		if(list.size()>0){
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					String typeId=list.get(position).map.get("typeid");
					if("1".equals(typeId)){
						String sid=list.get(position).map.get("sid");
						String pid=list.get(position).map.get("pid");
						String cid=list.get(position).map.get("cid");
						ConnRun conn=new ConnRun(This);
						conn.loading(ConnRun.X_scene_content_search, new Object[]{pid,cid,sid});	
					}else if("2".equals(typeId)){
						User.pid=list.get(position).map.get("pid");
						User.cid=list.get(position).map.get("cid");
						User.cname=list.get(position).map.get("cname");	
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
