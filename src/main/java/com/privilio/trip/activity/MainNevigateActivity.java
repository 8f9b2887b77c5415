/*
 * Start screen shown while the app checks for a newer version. It fills the window with a loading
 * image, starts the shared location client only when no city name is stored, and runs the update
 * request on a background thread. That thread posts to updateHandler, which opens MainActivity
 * with update details (code 1) or without them (code -1) and then finishes this screen. Every
 * outcome of the check, errors included, therefore leads to MainActivity.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.privilio.trip.activity.base.RootActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.util.HashMap;
import java.util.List;

import source.User;

public class MainNevigateActivity extends RootActivity {

	/**
	 * Created in onCreate before doAppUpdate starts its thread, so the thread always has a handler
	 * to post to.
	 */
	Handler updateHandler;
	private LocationClient mLocClient;
	private Vibrator mVibrator01 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		setContentView(linear);
		linear.setBackgroundResource(R.drawable.trip_loading_page);
		
		// The application object must be a PLocation; the location client and vibrator are shared
		// through it.
		mLocClient =((PLocation)getApplication()).mLocationClient;
		mVibrator01= (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		((PLocation)getApplication()).mVibrator01 =mVibrator01;
		
		// With no stored city name a location fix is needed, so options are applied before
		// start(); otherwise the client is stopped.
		if(User.cname.length()==0){

			setLocationOption();
			mLocClient.start();
		}
		else
			mLocClient.stop();

			
			/**
			 * 更新 调用方法
			 */


			updateHandler = new Handler() {
				public void handleMessage(Message msg) {

					if (msg.what == -1) {// update false
						Intent intent = new Intent();
						intent.setClass(MainNevigateActivity.this, MainActivity.class);
						startActivity(intent);
						MainNevigateActivity.this.finish();
						showLog("update", "false");
					} else if (msg.what == 1)// update true
					{
						// Code 1 carries the parsed row, whose url, info and version become extras
						// alongside isUpdate set to true.
						CommonContent content = (CommonContent)msg.obj;

						Intent intent = new Intent();
						intent.putExtra("isUpdate", true);

						intent.putExtra("update_url", content.map.get("url"));
						intent.putExtra("update_info", content.map.get("info"));
						intent.putExtra("update_version",
								content.map.get("version")); 

						intent.setClass(MainNevigateActivity.this, MainActivity.class);
						startActivity(intent);
						MainNevigateActivity.this.finish();
						showLog("update", "true");

					}
				}
			};
			doAppUpdate();
	}

	/**
	 * 调用appupdate接口
	 * 
	 */
	public void doAppUpdate() {

		new Thread() {
			public void run() {

				try {
					CommonHandler systemUpdateHandler = new CommonHandler(
							new String[] { "state", "url", "version", "info" }, "response");
					// The request reports version "2.4a", while the check below compares the reply
					// against "2.4".
					String systemUpdateRequest = PingRequest.pingSettingSystemUpdate("null",
							"null", "null", "2.4a");
					HashMap<String, String> parassystemUpdate = new HashMap<String, String>();
					parassystemUpdate.put("xml", systemUpdateRequest);
					String in_systemUpdate = HttpTool.getString("http://app.tourism.example:80/TourismServer/setting.do",
							parassystemUpdate, 1);
					XmlParser.parse(in_systemUpdate, systemUpdateHandler);
					List<CommonContent> list = systemUpdateHandler.getList();

					// 版本号存在xml里

					if (list.size() > 0) {

						CommonContent content = list.get(0);

						String version = content.map.get("version");
						String url = content.map.get("url");
						// Any url in the reply is kept as the share link, even when no update
						// follows.
						if (url != null)
							User.shareUrl = url;
						// Any version other than exactly "2.4" counts as an update, a missing one
						// included. For example, "2.5" or null sends code 1, while "2.4" falls
						// through to -1.
						if (!"2.4".equals(version))
						{

							updateHandler.sendMessage(updateHandler.obtainMessage(1, content));
							return;
						}

					}
				} catch (Exception e) {
					// Errors are logged and fall through to -1, so startup still continues to the
					// main screen.
					showError(e);

				}

				updateHandler.sendEmptyMessage(-1);//无需更新或出错时进入主页
			}
		}.start();

	}



	/**
	 * 设置定位相关参数
	 */
	private void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");//返回的定位结果包含地址信息
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");//设置坐标类型   百度坐标
		option.setScanSpan(1);//设置发起定位请求的间隔时间
		option.setPriority(LocationClientOption.GpsFirst);  //gps优先
		mLocClient.setLocOption(option);
	}


}
