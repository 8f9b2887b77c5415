/*
 * Home menu screen. Each menu button passes a request code, and for some an argument array, to the
 * shared ConnRun loader, while help and feedback are wired through ActivityManager instead. When
 * the location flag is not set, onCreate starts a background lookup that turns the stored or
 * default city name into province and city ids. It then posts a status code to a UI-thread
 * handler, which updates the header label and the static User fields. The nearby search builds on
 * that state: it compares the header text with User.currentCity and may repeat the city lookup
 * when they differ. Confirming exit with the back key clears the location flag, so the lookup runs
 * again next time.
 */
package com.privilio.trip.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilio.trip.activity.base.AppActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.handler.SceneSightListContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import source.User;

public class MainActivity extends AppActivity {

	/**
	 * Preferences private to this activity, kept in a public static field so other classes can
	 * reach them once onCreate has run.
	 */
	public static SharedPreferences Mshare;
	public static final Object synObj = new Object();

	ConnRun connRun;
	/**
	 * Receives the location thread's status code in what. It is created in onCreate before that
	 * thread starts, so it exists by the time the thread posts.
	 */
	Handler handler;
	TextView textview_body;
	/**
	 * Only created when a location lookup starts; the handler dismisses it on every message it
	 * receives.
	 */
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Mshare = getPreferences(Context.MODE_PRIVATE);
		// Header city label. The nearby search also treats it as the city the menu currently shows
		// and compares it with User.currentCity.
		textview_body = (TextView) findViewById(R.id.header_btn_titlecity);

		/**
		 * 主菜单中功能菜单按钮
		 */
		View button_city = findViewById(R.id.main_city);// 城市选择
		View button_weather = findViewById(R.id.main_weather);// 天气查询
		View button_beauty = findViewById(R.id.main_beauty);// 美景推荐
		View button_scene = findViewById(R.id.main_scene);// 打折门票
		View button_micronote = findViewById(R.id.main_micronote);// 微游记
		View button_help = findViewById(R.id.main_help);// 亲啦帮助
		View button_feedback = findViewById(R.id.main_feedback);// 反馈意见
		View button_setting = findViewById(R.id.main_setting);// 应用设置
		View button_range = findViewById(R.id.main_range);// 周边搜索

		connRun = new ConnRun(this);
		button_city.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				connRun.loading(ConnRun.X_city_info);
			}
		});
		button_weather.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Weather needs a city id. An absent, empty or literal "null" cid means only a
				// province is selected, so the user is asked to pick a city instead.
				if(User.cid == null || User.cid.length() == 0 || User.cid.equals("null"))
				{	

					new AlertDialog.Builder(MainActivity.this)  
		            .setTitle("提示")  
		            .setMessage("暂不支持省的天气查询,请选择城市!")  
		            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {  
		                @Override  
		                public void onClick(DialogInterface dialog, int which) {  
		                    
		                }  
		            })   
		            .show(); 
				}else
				{
					connRun.loading(ConnRun.X_weather);
				}
				
			}
		});
		button_scene.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Boolean isUpdate = false;
				// Discount tickets use the same list request as the nearby search, with first
				// argument "1" where the nearby search passes "5"; the other arguments match.
				connRun.loading(ConnRun.X_range_list, new Object[] { "1", "1", isUpdate, null, "1" });
			}
		});
		
		button_range.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Boolean isUpdate = false;
				
				// Without a successful location fix there is nothing to search around, so
				// SceneActivity opens with an empty list and the 周边 label instead of calling the
				// loader.
				if(User.isLocSuccess())
				{
					// Header text equal to the located city means the current ids are taken as
					// that city's, so the search loads at once; otherwise the user is asked
					// whether to switch.
					if(textview_body.getText().equals(User.currentCity))
					{
						connRun.loading(ConnRun.X_range_list, new Object[] { "5", "1",
								isUpdate, null, "1" }); 
					}else
					{
						System.out.println("zhixingDialog");
						
						new AlertDialog.Builder(MainActivity.this)  
			            .setTitle("提示")  
			            .setMessage("您目前不在当前城市,是否切换到所在城市？")  
			            .setPositiveButton("是", new DialogInterface.OnClickListener() {  
			                @Override  
			                public void onClick(DialogInterface dialog, int which) { 
			                	
			                	
			                	String cityName = "";
								cityName = User.currentCity;
								
								// Strip one trailing 市 or 省 before the reverse lookup, e.g. 北京市
								// becomes 北京; a name with neither suffix is sent unchanged.
								if (cityName.charAt(cityName.length() - 1) == '市') {
									cityName = cityName.substring(0,
											cityName.length() - 1);
								} else if (cityName.charAt(cityName.length() - 1) == '省') {
									cityName = cityName.substring(0,
											cityName.length() - 1);
								}

								final CommonHandler commenHandler = new CommonHandler(
										new String[] { "pid", "cid" },
										"response");
								String xml = PingRequest.pingCityInReverse(
										cityName, "");
								final HashMap<String, String> paras = new HashMap<String, String>();
								paras.put("xml", xml);
								// The lookup runs off the UI thread; the header shows the located city
								// and the nearby search runs only once its ids are known.
								new Thread() {
									public void run() {
										String in = null;
										try {
											in = HttpTool.getString("http://app.tourism.example:80/TourismServer/city-totalMethod.do", paras,
													1);
											XmlParser.parse(in, commenHandler);
										} catch (IOException e) {
											e.printStackTrace();
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Back on the UI thread, the first parsed row supplies pid
										// and cid. With no row the toast is shown and the header
										// and ids stay as they were. The header changes only after
										// the ids are stored, so the following load uses the new
										// city.
										runOnUiThread(new Runnable() {
											public void run() {
												if (commenHandler.getList().size() > 0) {
													User.pid = commenHandler.getList().get(0).map
															.get("pid");
													User.cid = commenHandler.getList().get(0).map
															.get("cid");
												} else {
													showText("无法查询当前城市周边信息！");
													return;
												}
												textview_body.setText(User.currentCity);

												Boolean isUpdate = false;
												connRun.loading(ConnRun.X_range_list, new Object[] { "5", "1",
														isUpdate, null, "1" });
											}
										});
									}
								}.start();
			                	
			                }  
			            })   
			            .setNegativeButton("否", new DialogInterface.OnClickListener() {  
			                @Override  
			                public void onClick(DialogInterface dialog, int which) {  
			                    
			                    // Declining still ends in the failure notice, because this path
			                    // loads the nearby list only for the located city.
			                    new AlertDialog.Builder(MainActivity.this).  
					            setMessage("无法查询当前城市周边信息！").  
					            setPositiveButton("我知道了", new DialogInterface.OnClickListener() {  
					                @Override  
					                public void onClick(DialogInterface dialog, int which) {  
					                    
					                }  
					            }).  
					            show(); 
			                }  
			            })   
			            .show();
					}
				}else
				{
					Intent intent = new Intent(MainActivity.this, SceneActivity.class);
					
					List<SceneSightListContent> list = new ArrayList<SceneSightListContent>();
					
					intent.putExtra("msg", "周边");
					intent.putParcelableArrayListExtra("content_list", (ArrayList<? extends Parcelable>)list);
					MainActivity.this.startActivity(intent);
				}
				
				

			}
		});

		button_micronote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			
				// Micro travel notes are requested for the current city id, with the literal text
				// "null" as the first argument.
				connRun.loading(ConnRun.X_micro_trip, new String[] { "null", User.cid, "2" });
			}
		});
		button_setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
 
				connRun.loading(ConnRun.X_setting_total);
			}
		});

		button_beauty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				connRun.loading(ConnRun.X_beauty_best_type);
			}
		});
		

		// Help and feedback are wired with their target activity classes through ActivityManager
		// rather than through the loader.
		ActivityManager.listenerClick(MainActivity.this, HelpActivity.class,
				button_help);
		ActivityManager.listenerClick(MainActivity.this,
				FeedbackActivity.class, button_feedback);
	

		/** 处理定位线程的结果 */
		handler = new Handler() {
			public void handleMessage(Message msg) {

				// Dismissed first for every code, since each message ends the single lookup that
				// showed it.
				dialog.dismiss();

				
				// Code 0: the lookup succeeded. The header and currentCity get the full name with
				// its suffix kept, and a toast shows User.address.
				if (msg.what == 0) {
					String city = (String) msg.obj;
					showLog(city);
					textview_body.setText(city);
					User.currentCity = city;
					showText(User.address);
				}

				// Code -6: no city was stored, so the default was fetched; the header shows the
				// cname the thread just stored.
				if (msg.what == -6) {
					showText("定位城市失败! 切换到默认城市");
					textview_body.setText(User.cname);
				}
				// Code -1: fetching the default failed. The header falls back to the fixed text
				// 北京, and the User ids are not changed here.
				if (msg.what == -1) {
					showLog("北京市");
					showText("定位城市失败! 请手动选择城市");
					textview_body.setText("北京");
				}
				if (msg.what == -2) {
					showText("连接失败!");
				}
				if (msg.what == -3) {
					showText("解析数据失败!");
				}
				// Code -4: the server gave no usable ids. The name is still recorded as the
				// current city so later header comparisons match, but the user must pick manually.
				if (msg.what == -4) {
					String city = (String) msg.obj;
					showLog(city);
					textview_body.setText(city);
					User.currentCity = city;
					showText("查询城市信息失败! 请手动选择城市");
				}
				// Set after every code, failures included, so a recreated MainActivity does not
				// locate again until the exit dialog clears the flag.
				User.setDoneLocation(true);

				super.handleMessage(msg);
			}
		};

		if (!User.isDoLoaderGoogleOffset()) {
			
			showLog("GoogleOffsetCorrect.synLoader();");
			User.setDoLoaderGoogleOffset(true);

		}

		// The dialog and thread start only while the flag the handler sets is still false.
		if (!User.isDoneLocation()) {
			
			dialog = getDialogShow("定位中...");

			new Thread() {
				public void run() {

					try {

						
						showLog("主页只做一次定位", "一次定位");
						String cityFullName = User.cname;
						String city = cityFullName;
						showLog("city befoue", city);
						// An empty cname means no city is known yet, so the server is asked for
						// this user's default. The first row's pid, cid and cname replace User's.
						// An empty reply throws on get(0), and the inner catch turns that into
						// code -1.
						if (city.length() == 0) {

							try {

								String in = null;
								CommonHandler commenHandler = new CommonHandler(
										new String[] { "pid", "cid", "cname" },
										"response");
								String xml = PingRequest
										.pingDefalutPid(User.uid);
								HashMap<String, String> paras = new HashMap<String, String>();
								paras.put("xml", xml);
								in = HttpTool.getString("http://app.tourism.example:80/TourismServer/more-totalMethod.do", paras,
										1);

								XmlParser.parse(in, commenHandler);
								
								Map<String, String> mapDefalut = commenHandler.getList().get(0).map;
								User.pid = mapDefalut.get("pid");
								User.cid = mapDefalut.get("cid");
								User.cname = mapDefalut.get("cname");
								handler.sendEmptyMessage(-6);
							} catch (Exception e) {
								showError(e);
								
								handler.sendEmptyMessage(-1);
							}

						}

						else { 
							
							
							// Same suffix stripping as the nearby search. cityFullName keeps the
							// original form for display and for User.cname.
							if (city.charAt(city.length() - 1) == '市') {	
								
								city = city.substring(0, city.length() - 1);
							} else if (city.charAt(city.length() - 1) == '省') {

								city = city.substring(0, city.length() - 1);
							}
						

							showLog("city after", city);

							String in = null;
							CommonHandler commenHandler = new CommonHandler(
									new String[] { "pid", "cid" }, "response");

							String xml = PingRequest.pingCityInReverse(city, "");

							HashMap<String, String> paras = new HashMap<String, String>();
							paras.put("xml", xml);
							in = HttpTool.getString("http://app.tourism.example:80/TourismServer/city-totalMethod.do", paras,
									1);

							XmlParser.parse(in, commenHandler);
							// Two unusable answers both give -4: empty strings for both ids, or
							// the text "null" for both. A missing key makes length() throw, which
							// the outer catch turns into -3.
							if (commenHandler.getList().size() > 0) {
								Map<String, String> map = commenHandler
										.getList().get(0).map;
								showLog("pid", map.get("pid"));
								showLog("cid", map.get("cid"));
								/** 这里可能返回为 null */
								if (map.get("pid").length() == 0 && map.get("cid").length() == 0) {

									handler.sendMessage(handler.obtainMessage(-4,cityFullName));
								} else if ("null".equalsIgnoreCase(map.get("pid"))
										&& "null".equalsIgnoreCase(map.get("cid"))) {

									handler.sendMessage(handler.obtainMessage(-4,cityFullName));
								} else {
									// Otherwise each id is handled separately. A real value
									// updates both the working id and its location_ copy, while
									// "null" resets only the working id. For example, pid "null"
									// with cid "12" leaves location_pid unchanged.
									if (!"null".equalsIgnoreCase(map.get("pid")))
									{
										User.pid = map.get("pid");
										User.location_pid = map.get("pid");
									}

									else
										User.pid = "null";

									if (!"null".equalsIgnoreCase(map.get("cid")))
									{
										User.cid = map.get("cid");
										User.location_cid = map.get("cid");
									}

									else
										User.cid = "null";

									User.cname = cityFullName;

									handler.sendMessage(handler.obtainMessage(0,cityFullName));
								}
							} else {

								handler.sendMessage(handler.obtainMessage(-4,cityFullName));
							}
						}

					} catch (IOException e1) {
						// Only the city lookup can reach these catches, because the default-city
						// branch catches everything itself. Network errors map to -2 and anything
						// else, parsing included, maps to -3.
						Log.e("mylog", "IOException", e1); 
						handler.sendEmptyMessage(-2); 
						
					} catch (Exception e) {
						Log.e("mylog", "Exception", e); 
						handler.sendEmptyMessage(-3);
					}
				}
			}.start();

		}
	}

	/**
	 * Description: 初始化头部信息
	 * 
	 * @param back
	 * @param title
	 * @param city
	 * @return void
	 */
	@Override
	public void initHeader(String back, String title, String city) {
		// Overrides the base header: it sets the fixed title, shows the city indicator image, and
		// makes the centre area open the hot-city list. The label shows the province name when no
		// city name is stored.
		View header_center = findViewById(R.id.header_center_layout);
		
		ImageView img_titile = (ImageView) findViewById(R.id.header_btn_titlecity_img);
		img_titile.setVisibility(View.VISIBLE);

		super.initHeader(null, "出去啦  ", null);

		// 城市名为空时显示省名
		if (User.cname.length() == 0) { 
			textview_body.setText(User.pname);
		} 
		else { 
			 
			textview_body.setText(User.cname);
		}

		header_center.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				connRun.loading(ConnRun.X_city_hot);
			}
		});
	}

	/**
	 * Returns true for every key, so all key events are consumed; only back opens the exit
	 * confirmation.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage(
					"确定要退出?").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							
							// Clearing the flag and current city makes the next MainActivity run
							// the location lookup again instead of reusing this result.
							User.setDoneLocation(false);
							User.currentCity = "";
							MainActivity.this.finish();
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).show();
		}

		return true;
	}

	

}
