/*
 * Shows one page of scenic-spot results handed in through the intent, and lets the user re-sort
 * them or move between pages. Every re-sort or page change is sent as a new ConnRun request, not
 * handled inside this activity. onCreate reads the total and the list, adds the paging footer only
 * when there is more than one page, and picks nearby-search mode or scenic-area mode from the msg
 * extra. The sort buttons share one listener that keeps sort, whatArraw and the last pressed
 * button as state. Every list request carries sort, whatArraw, isUpdate and style together with a
 * page number.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.AppActivity;
import com.privilio.trip.adapter.SceneItemAdapter;
import com.privilio.trip.handler.SceneSightListContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;
import source.XXYY;

public class SceneActivity extends AppActivity {

	/**
	 * Never changed in this activity, so the footer buttons always ask for the pages next to page
	 * 1.
	 */
	public int currentPage=1;
	public int maxPage=1;
	public ListView listView;
	public View listFooter;
	public boolean isExesitFooterView=false;
	public View pre_page,next_page;
	public List<SceneSightListContent> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_layout);
		conn=new ConnRun(This);

		style=this.getIntent().getStringExtra("style");//默认为null
		String toatalstr=getIntent().getStringExtra("total");//默认为null
		
		if(toatalstr!=null&&toatalstr.length()>0){
			int total=Integer.parseInt(toatalstr);
			if(total>0){
				// Rounds up to whole pages of 15 rows: a total of 31 gives (31+14)/15 = 3 pages,
				// and a total of 15 gives 1 page, so no footer is added.
				maxPage=(total+14)/15;
				
			}
		}
		
		list=this.getIntent().getParcelableArrayListExtra("content_list");

		listView = (ListView) this.findViewById(R.id.scene_listview);
		final SceneItemAdapter adapter=new SceneItemAdapter(this,list);

		// Because currentPage starts at 1, the footer appears only when the total is above 15. It
		// is added before setAdapter below, which older ListView versions require.
		if(currentPage<maxPage){
			listFooter = LayoutInflater.from(This).inflate(R.layout.widget_item_cmn_nextpage, null);
		
			isExesitFooterView = true;

			next_page = listFooter.findViewById(R.id.scene_next_page);
			next_page.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					conn.loading(ConnRun.X_range_list, sort,whatArraw,isUpdate,style,(currentPage+1)+"");//排序参数sort，是否升序arrow，标志判断是否是地图，jtype，page
				}
			});
			pre_page = listFooter.findViewById(R.id.scene_pre_page);
			pre_page.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					conn.loading(ConnRun.X_range_list,sort,whatArraw,isUpdate,style, (currentPage-1)+"");//排序参数sort，是否升序arrow，标志判断是否是地图，jtype，page
				}
			});
			listView.addFooterView(listFooter);
		}
		listView.setAdapter(adapter);

		btn_popular=(Button) findViewById(R.id.scene_popular);
		btn_startier=(Button) findViewById(R.id.scene_startier);
		btn_score=(Button) findViewById(R.id.scene_score);
		btn_instance=(Button) findViewById(R.id.scene_instance);

		// A single listener instance serves all four sort buttons so it can compare the clicked
		// view against btn_pre.
		TmpOnClickListener tmp=new TmpOnClickListener();
		btn_popular.setOnClickListener(tmp);
		btn_startier.setOnClickListener(tmp);
		btn_score.setOnClickListener(tmp);
		btn_instance.setOnClickListener(tmp);

		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				showLog("position", position);
				XXYY xxyy;
				// On a full page of 15 rows with the footer added, the footer sits at position 15,
				// so that position is kept out of the lookup into list.
				if(position!=15){//如果不是更多景区
					 xxyy=new XXYY();
	                 xxyy.setXx(list.get(position).xx);
	                 xxyy.setYy(list.get(position).yy);
	                 xxyy.setName(list.get(position).name);
					// The XXYY built from the row's xx, yy and name is sent together with the row
					// id in the scene-content request.
					conn.loading(ConnRun.X_scene_content,list.get(position).id,xxyy);
				}	
			}
		});
		// Range mode is chosen only when the msg extra equals this exact label; any other value,
		// including null, takes the scenic-area branch.
		if( "周边".equals( getIntent().getStringExtra("msg"))){
			//周边搜索
			mapType=MAP_TYPE_RANGE;
			findViewById(R.id.header_search_frame).setVisibility(View.GONE);//隐藏搜索框
			this.isRange=true;
			
			// Range mode starts with sort 5 and btn_instance highlighted, but btn_pre is still
			// null, so the first button press still goes through the new-button path in
			// TmpOnClickListener.
			sort="5";
			setMyTitle("周边");
			
			btn_instance.setBackgroundResource(R.drawable.scene_image_new_instance_s);

			((TextView)findViewById(R.id.scene_bodytop_title)).setText("当前位置: ");
			findViewById(R.id.scene_bodytop_scene).setVisibility(View.GONE);
			
			TextView tv_range=(TextView) findViewById(R.id.scene_bodytop_range);
			tv_range.setVisibility(View.VISIBLE);
			tv_range.setText(User.address);


		}else{
			//景区搜索
			setMyTitle("景区景点");	
			btn_popular.setBackgroundResource(R.drawable.scene_image_new_popular_s);
		}
	}

	@Override
	public void initHeader(String edit_content,String page_name,String menu_button_content) {

		// In range mode the right header button clicks the footer map layout; otherwise it
		// requests the scene style list.
		if(isRange){
			super.initHeader("首页",page_name,"地图");
			Button btn_right=(Button) findViewById(R.id.header_btn_city);
			btn_right.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LinearLayout footer_map=(LinearLayout) findViewById(R.id.footer_map_layout);
					footer_map.performClick();
				}
			});
		}
		else{
			super.initHeader("首页",page_name,"类别");
			Button btn_right=(Button) findViewById(R.id.header_btn_city);
			btn_right.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					conn.loading(ConnRun.X_scene_style);
				}
			});
		}

	}

	Button btn_pre=null;
	Button btn_popular;
	Button btn_startier;
	Button btn_score;
	Button btn_instance;


	ConnRun conn;
	//请求参数

	boolean  isArrowDown=false;

	/**
	 * Toggled between 2 and 1 by TmpOnClickListener on repeated presses of the same sort button.
	 */
	String whatArraw="1";//排序参数
	boolean isRange=false;
	String style=null;
	String sort="1";//排序默认为人气1,标记5为距离
	Boolean isUpdate=true;

	private class TmpOnClickListener implements OnClickListener{

		public void onClick(View v) {
			// All four buttons are reset to their unselected images first, so only the clicked one
			// ends up highlighted.
			btn_popular.setBackgroundResource(R.drawable.scene_image_new_popular_uns);
			btn_startier.setBackgroundResource(R.drawable.scene_image_new_star_uns);
			btn_score.setBackgroundResource(R.drawable.scene_image_new_score_uns);	
			btn_instance.setBackgroundResource(R.drawable.scene_image_new_instance_uns);		

			if(v==btn_popular){
				btn_popular.setBackgroundResource(R.drawable.scene_image_new_popular_s);
				sort="1";
			}
			else if(v==btn_startier){
				btn_startier.setBackgroundResource(R.drawable.scene_image_new_star_s);
				sort="2";
			}
			else	if(v==btn_score){
				btn_score.setBackgroundResource(R.drawable.scene_image_new_score_s);
				sort="3";
			}
			else if(v==btn_instance){
				btn_instance.setBackgroundResource(R.drawable.scene_image_new_instance_s);
				sort="4";
			}

			if(btn_pre!=v){//初始按键时为（空）
				isArrowDown=false;
			}

			// A newly pressed button always sends whatArraw 2 first, and pressing it again
			// alternates 1, 2, 1. Every such request asks for page 1 because the ordering changed.
			if(isArrowDown){//向下的

				whatArraw="1";
				conn.loading(ConnRun.X_range_list,sort,whatArraw,isUpdate,style,"1");
				isArrowDown=false;
			}
			else{
				whatArraw="2";
				conn.loading(ConnRun.X_range_list,sort,whatArraw,isUpdate,style,"1");
				isArrowDown=true;
			}
			// Saved so the next click can tell whether the same button was pressed again.
			btn_pre=(Button) v;
			return;
		}
	}

}
