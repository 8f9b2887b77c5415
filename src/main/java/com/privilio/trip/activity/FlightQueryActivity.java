/*
 * Switches between three flight query forms, each held in its own scroll view, using three tab
 * buttons that share one listener. Each tab click shows its own form, hides the other two and
 * swaps the tab backgrounds to match. The submit control opens FlightListDetailsActivity through
 * ActivityManager. No form values are read or passed along in this code.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;

import com.privilio.trip.activity.base.AppActivity;
import com.privilio.trip.tool.ActivityManager;

public class FlightQueryActivity extends AppActivity {
	View btn_single,btn_two,btn_link;
	View scroll_waysingle,scroll_waytwo,scroll_waylink;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flight_query_layout);
		
		//获取三种查询方式的滚动条，即三种查询界面
		scroll_waysingle=findViewById(R.id.flight_scroll_waysingle);
		scroll_waytwo=findViewById(R.id.flight_scroll_waytwo);
		scroll_waylink=findViewById(R.id.flight_scroll_waylink);
		
		//获取三种查询方式的btn
		btn_single=findViewById(R.id.flight_query_waysingle);
		btn_two=findViewById(R.id.flight_query_waytwo);
		btn_link=findViewById(R.id.flight_query_waylink);
		
		//设置监听器，当点击时会对滚动条可视性状态进行改变
		TmpOnClickListener tmp=new TmpOnClickListener();
		btn_single.setOnClickListener(tmp);
		btn_two.setOnClickListener(tmp);
		btn_link.setOnClickListener(tmp);
		
		//点击跳转到航班列表界面
		Class<?>c=FlightListDetailsActivity.class;
		View btn_submit=findViewById(R.id.flight_waylink_submit);
		ActivityManager.listenerClick(this, c, btn_submit);
	}
	
	//当点击特定方式，会转换该方式下的控件状态
	private class TmpOnClickListener implements View.OnClickListener{
		/**
		 * Each branch sets all three backgrounds and all three visibilities, so the result does
		 * not depend on which tab was showing before. GONE, unlike INVISIBLE, lets the visible
		 * form take the space the hidden ones would use.
		 */
		public void onClick(View v) {
			if(v==btn_single){
				btn_single.setBackgroundResource(R.drawable.flight_image_waysingle_s);
				btn_two.setBackgroundResource(R.drawable.flight_image_waytwo_uns);
				btn_link.setBackgroundResource(R.drawable.flight_image_waylink_uns);
				
				scroll_waysingle.setVisibility(View.VISIBLE);
				scroll_waytwo.setVisibility(View.GONE);
				scroll_waylink.setVisibility(View.GONE);
			}else if(v==btn_two){
				btn_single.setBackgroundResource(R.drawable.flight_image_waysingle_uns);
				btn_two.setBackgroundResource(R.drawable.flight_image_waytwo_s);
				btn_link.setBackgroundResource(R.drawable.flight_image_waylink_uns);
				
				scroll_waysingle.setVisibility(View.GONE);
				scroll_waytwo.setVisibility(View.VISIBLE);
				scroll_waylink.setVisibility(View.GONE);
			}else if(v==btn_link){
				btn_single.setBackgroundResource(R.drawable.flight_image_waysingle_uns);
				btn_two.setBackgroundResource(R.drawable.flight_image_waytwo_uns);
				btn_link.setBackgroundResource(R.drawable.flight_image_waylink_s);
				
				scroll_waysingle.setVisibility(View.GONE);
				scroll_waytwo.setVisibility(View.GONE);
				scroll_waylink.setVisibility(View.VISIBLE);
			}
		}
	}
}
