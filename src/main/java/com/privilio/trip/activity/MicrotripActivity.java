/*
 * Shows a list of trip-note items passed in through the intent, and lets the user switch between
 * two tabs that reload the list through ConnRun. The right header button opens MicrotripUpActivity
 * for writing a note. Before that, it first fetches an upload address on a background thread if
 * none is cached yet. The selected tab is kept in btn_pre so that, when MicrotripUpActivity
 * returns with an update code, the same tab is reloaded.
 */
package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.MicrotripItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import source.User;

public class MicrotripActivity  extends CiseActivity {
	
	/**
	 * btn_528_trip_bg is not clickable; its background image is swapped to show which tab is
	 * active.
	 */
	View btn_mytrip,btn_visitortrip,btn_528_trip_bg;
	/**
	 * Tab currently selected; compared by reference with the two tab views.
	 */
	View btn_pre;
	String sid,cid;
	ConnRun conn;  
	ProgressDialog dialog;//提示控件，表示正在进行操作
	/**
	 * Static, so one fetched address serves every instance of this screen; an empty string means
	 * it has not been fetched yet.
	 */
	public static String uploadAddr = "";//微记上传的地址
	Handler handler;
	
	ListView listView;
	List<CommonContent> list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.microtrip_layout);
		btn_mytrip = findViewById(R.id.microtrip_mytrip);
		btn_visitortrip = findViewById(R.id.microtrip_visitortrip);
		btn_528_trip_bg = findViewById(R.id.microtrip_528_trip_bg);
		
		TmpOnClickListener tmp = new TmpOnClickListener();
		btn_mytrip.setOnClickListener(tmp);
		btn_visitortrip.setOnClickListener(tmp);
		
		// Visitor tab counts as selected at start, so tapping it first does nothing and only the
		// my-trip tab triggers a load.
		btn_pre = btn_visitortrip;
		sid = getIntent().getStringExtra("sid");
		cid = getIntent().getStringExtra("cid");
		
		// An absent or empty sid, or the literal text "null", gets the generic title.
		if (sid==null || sid.length()==0 || sid.equals("null"))
			setMyTitle("微记");
		else
			setMyTitle(User.sname + "的微记");
		
		// The starting list comes from the intent rather than from a request made here.
		list = getIntent().getParcelableArrayListExtra("content_list");
		listView = (ListView)findViewById(R.id.microtrip_listview);
		//通过自定义适配器显示ListView
		MicrotripItemAdapter adapter = new MicrotripItemAdapter(this,list);
		listView.setAdapter(adapter);
		
		conn = new ConnRun(This); 
	}
	
	/**
	 * Replaces the shown data by building a new adapter around the given list.
	 */
	public void runCallBack(List<CommonContent> list){
		this.list = list;
		//通过自定义适配器显示ListView
		MicrotripItemAdapter adapter = new MicrotripItemAdapter(this,list);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void initHeader(String left,String title,String right){
		// Whatever right-hand text the caller passes is ignored.
		super.initHeader(left, title, "写微记");
		
		Button btn_right = (Button)findViewById(R.id.header_btn_city);
		btn_right.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				
				// First tap fetches the address; getUploadAddress opens the write screen itself
				// once the fetch ends.
				if (uploadAddr.length() == 0)
					//获取微记上传地址
					getUploadAddress();
				else 
				{
				    Intent intent = new Intent(This, MicrotripUpActivity.class);
				    intent.putExtra("msg", sid);
					startActivityForResult(intent, 1234);
				}
				
				showLog("uploadAddr",uploadAddr);
			}
		});
	}
	
	//点击监听器
	private class TmpOnClickListener implements View.OnClickListener{
		public void onClick(View v) {
			if (btn_pre != v)
			{
				btn_pre = v;
				if (v == btn_mytrip)
				{
    				// Third argument picks the list: "1" for my trips, "2" for visitor trips.
    				conn.loading(ConnRun.X_micro_trip_switch,new String[]{sid,cid,"1"});   			
					btn_528_trip_bg.setBackgroundResource(R.drawable.microtrip_528_mytrip);
				}
				else if (v == btn_visitortrip)
				{
    				conn.loading(ConnRun.X_micro_trip_switch,new String[]{sid,cid,"2"});   			
    				btn_528_trip_bg.setBackgroundResource(R.drawable.microtrip_528_visitortrip);
				}
			}
		}
	}
	
	private void getUploadAddress(){
		// Created on the UI thread, so handleMessage can dismiss the dialog and start activities
		// there.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				if (msg.what == 0) {
					dialog.dismiss();
				    Intent intent = new Intent(This, MicrotripUpActivity.class);
				    intent.putExtra("msg", sid);
					startActivityForResult(intent, 1234);
				}
				super.handleMessage(msg);
			}
		};
		
		dialog = getDialogShow();
		Thread t = new Thread(){
			@Override
			public void run(){
				try {
					
		    		CommonHandler commenHandler = new CommonHandler(new String[] { "addr"},
		    				"response");
		
		    		String request = PingRequest.pingMicroImgRequestUpAddress(User.uid);
		    		HashMap<String, String> paras = new HashMap<String, String>();
		    		paras.put("xml", request);
		    		
		    		String in = HttpTool.getString("http://app.trip.example:80/TourismServer/micronote.do", paras, 1);
		    		XmlParser.parse(in, commenHandler);
		    		
		    		//取出上传地址
		    		if (commenHandler.getList().size() > 0)
		    		{
		    			// Only the first parsed "addr" entry is used; a null value leaves any
		    			// earlier address unchanged.
		    			String addr = commenHandler.getList().get(0).map.get("addr");
		    			if (addr != null)
		    				uploadAddr = addr;
		    		}
				} catch (IOException e) {
					Log.e("mylog","IOException",e);
				} catch (Exception e) {
					Log.e("mylog","Exception",e);   				
				} finally{
					// Sent on success and on failure, so the dialog is always dismissed and the
					// write screen opens even when no address was obtained.
					handler.sendEmptyMessage(0);
				}
			}
		};
		t.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		showLog("onActivityResult resultCode:" + resultCode);
		
		// Only this result code reloads the list; it is reloaded for whichever tab is still
		// selected.
		if (resultCode == -10000)//可以更新
		{
			showLog("btn_pre == btn_mytrip" + (btn_pre == btn_mytrip));
			
			if (btn_pre == btn_mytrip)
				conn.loading(ConnRun.X_micro_trip_switch,new String[]{sid,cid,"1"});
			else
				conn.loading(ConnRun.X_micro_trip_switch,new String[]{sid,cid,"2"});
		}
		
		super.onActivityResult(requestCode, resultCode, data);  
	}
}
