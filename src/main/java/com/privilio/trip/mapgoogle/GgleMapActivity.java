/*
 * Shows a map screen that centers either on the device's position or on a list of points passed in
 * through the launching Intent, and keeps the device position in the shared User fields. onCreate
 * reads the Intent and configures the map in init, then stacks a long-press overlay and a position
 * overlay. It picks a location provider and either follows the device fix or, when points were
 * passed, adds them as markers and centers on the first one. Location fixes flow from the listener
 * through updateWithLocation into User.lat, User.lon and the position overlay. A long press hands
 * the touched coordinates to GglConnRun, while the header, footer and share dialog route to other
 * screens.
 */
package com.privilio.trip.mapgoogle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.midu.hibuzz.blog.renren.RenrenSDKDemoActivity;
import cc.midu.hibuzz.blog.sina.SinaAuthActivity;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MoreToolActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.ShareBlogQQActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;
import com.privilio.trip.activity.base.BaseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.GglConnRun;

import java.util.List;

import source.User;
import source.XXYY;

public class GgleMapActivity extends MapActivity{
	
	/**
	 * Taken from mapView in onCreate before init runs, because init sets the zoom through it.
	 */
	private MapController mapController;
	
	private Criteria criteria;
	public MapView mapView = null;

	boolean ifFalse = false;
	/**
	 * Set by init to the first entry of xys when the Intent list is non-empty; while it is
	 * non-null the map stays on that entry instead of following the device fix.
	 */
	XXYY xy;
	XXYY[] xys;
	List<CommonContent> list;
	/**
	 * Read from the Intent extra "mapType", or -1 when the extra is absent; only init uses it, to
	 * pick the zoom level.
	 */
	int mapType;
	
	public SceneItemmizedOverlay sceneOverlay = null;
	/**
	 * The anonymous listeners below use this reference because inside them this names the
	 * listener, not the activity.
	 */
	GgleMapActivity currentActivity = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapgoogle_layout);
		
		LocationManager locationManager = null;
		String provider = null;

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mapView = (MapView)(findViewById(R.id.mapview));
		mapController= mapView.getController();
		criteria=new Criteria();
		
		// init must run at this point: it needs mapController already assigned, it fills the xys
		// and xy fields used further down, and it fills criteria before getBestProvider reads it.
		init();
		
		//我的位置图标层
		myOverLay = new MyOverLay();
		//捕捉地图长按手势，并显示大图解
		LongTouchOverlay touchOverLay = new LongTouchOverlay();
		
		// The long-press overlay goes into the list first and the position overlay second;
		// sceneOverlay, when created, is appended after both.
		overLayList = mapView.getOverlays();
		overLayList.add(touchOverLay);
		overLayList.add(myOverLay);
		
		// With enabledOnly true, only enabled providers are considered, so this can be null; a
		// null provider skips both the last-known lookup and the update request below.
		provider = locationManager.getBestProvider(criteria,true);
		Log.i("mylog","provider is : "+provider);
		
		Location location=null;
		
		// openGPSSettings only reports whether the GPS provider is enabled, and the last known
		// location is read only when it is.
		if(openGPSSettings()){
			if (provider == null) {
			    Toast.makeText(this, "手机不支持Add-on属性,无法使用GPS定位", 3000).show();
			} else {
			    //获取最后已知的位置
			    location = locationManager.getLastKnownLocation(provider);
			    Log.i("mylog","location is : "+location);
			    if (location == null) {
					if(ifFalse){
						Toast.makeText(this, "正在搜索GPS信号！", 3000).show() ;
					}
			    	// The fallback point is used only when no points were passed in and User does
			    	// not report an earlier successful fix.
			    	if(xy==null && !(User.isLocSuccess())){
			    		//默认北京天安门附近
			    		GeoPoint defaultPoint = new GeoPoint(39916670, 116416670);
			    		mapController.animateTo(defaultPoint);
			    	}
			    }
			}
		}else{
			// When GPS is off, the user is offered the system location settings screen; the code
			// after this branch still runs, so a stored fix or another provider can still place
			// the map.
			new AlertDialog.Builder(this)
			  .setMessage("GPS定位未开启, 是否设置?")
			  .setPositiveButton("设置",
			     new android.content.DialogInterface.OnClickListener() {
	
			         @Override
			         public void onClick(DialogInterface dialog, int which) {
			             Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
			             startActivityForResult(intent, 0);
			         }
			     })
			  .setNegativeButton("取消",
			     new android.content.DialogInterface.OnClickListener() {
	
			         @Override
			         public void onClick(DialogInterface dialog, int which) {
			         }
			     })
			 .show();
		}
		
		// Falls back to the fix stored in User as decimal strings such as "31.5";
		// Double.parseDouble throws if either string is null or not a number.
		if(location==null&&(User.isLocSuccess())){
			location = new Location("");
			location.setLatitude(Double.parseDouble(User.lat));
			location.setLongitude(Double.parseDouble(User.lon));
		}
		
		// updateWithLocation ignores null, so with neither a device fix nor a stored one the map
		// keeps its default or scene position.
		updateWithLocation(location);
		
		if(xy!=null){
			sceneOverlay = new SceneItemmizedOverlay(getResources().getDrawable(R.drawable.mypicture),this);
			
			// xys is non-null here because xy is only ever set from xys[0]. getYyDouble fills the
			// GeoPoint latitude slot and getXxDouble the longitude slot, both scaled to
			// microdegrees and truncated by the int cast, e.g. 31.5 becomes 31500000.
			for(int i = 0 ; i<xys.length;i++){
				GeoPoint gp = new GeoPoint((int)(xys[i].getYyDouble()*1e6),(int)(xys[i].getXxDouble()*1e6));
				OverlayItem overlayItem = new OverlayItem(gp,"", xys[i].getName());
				sceneOverlay.addOverlay(overlayItem);
			}
			
			overLayList.add(sceneOverlay);
			
			// The map is centered on the first entry here because updateWithLocation skips
			// animateTo whenever xy is set.
			mapController.animateTo(new GeoPoint((int)(xy.getYyDouble()*1e6),(int)(xy.getXxDouble()*1e6)));
		}else{
			Log.i("mylog", "xy: null");
		}
		
		// This request is made in both branches of the GPS check above.
		if(provider!=null){
			// Asks for updates every 5 seconds with no minimum distance. The listener keeps
			// writing the new fix into User.lat and User.lon until onDestroy removes it.
			locationManager.requestLocationUpdates(provider, 5000, 0, locationListener);
		}
		
		// 初始化页眉页脚
		initHeader("返回", "地图", "首页");
		listenerFooter();	
	}
	
	/**
	 * Created along with the activity, before onCreate runs, so it exists when
	 * requestLocationUpdates is called; only onLocationChanged acts, and the provider status
	 * callbacks do nothing.
	 */
	private final LocationListener locationListener = new LocationListener() {
	    
		@Override
		public void onLocationChanged(Location location) {
	        updateWithLocation(location);
	    }
	
	    @Override
	    public void onProviderDisabled(String provider) {
	    } 
	
	    @Override
	    public void onProviderEnabled(String provider) {
	    }
	
	    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras) {
	    }
	};

	/**
	 * The location updates asked for in onCreate end with the screen.
	 */
	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		super.onDestroy();
	}
	
/**
 * Copies a non-null fix into User.lat and User.lon as strings, hands it to the position overlay
 * and, only when no scene point xy is set, recenters the map on it. The two log lines print the
 * previous stored values because they run before the assignment. myOverLay must already exist,
 * which onCreate ensures by creating it before the first call.
 */
private void updateWithLocation(Location location) {
	    
		if (location != null) {
			Log.i("mylog", "location: " + User.lat);
			Log.i("mylog", "location: " + User.lon);
			User.lat = location.getLatitude()+"";
			User.lon = location.getLongitude()+"";
			myOverLay.setLocation(location);
			// Degrees are scaled to the integer microdegrees GeoPoint takes, e.g. latitude 31.5
			// gives 31500000.
			GeoPoint gPoint = new GeoPoint((int)(location.getLatitude()*1e6),(int)(location.getLongitude()*1e6));
			if(xy==null){
				mapController.animateTo(gPoint);
			}
	    }
	}
	
	private MyOverLay myOverLay; 

	/**
	 * Draws the latest device fix as a bitmap; until setLocation receives a non-null fix, it draws
	 * nothing.
	 */
	class MyOverLay extends Overlay{

		private Location location;
		/**
		 * Both bitmaps are decoded once, when the overlay is built, so draw does not reload them
		 * on each frame.
		 */
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.location_blue_point1); 
		Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.location_blue_point2);
		
		public void setLocation(Location location){
			 this.location = location;
		}
		 
		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,long when) {
			super.draw(canvas, mapView, shadow);
			
			if(location!=null){
			// X holds latitude and Y holds longitude, both in microdegrees, matching the GeoPoint
			// argument order.
			int X = (int)(location.getLatitude()*1e6);   
			int Y = (int)(location.getLongitude()*1e6);   
			
			Paint paint = new Paint();    
			Point myScreenCoords = new Point();    	
			GeoPoint gp1 = new GeoPoint(X, Y);    
			// Projects the fix to screen pixels for the current zoom and pan, so the marker
			// follows the map on every redraw.
			mapView.getProjection().toPixels(gp1, myScreenCoords);
			paint.setStrokeWidth(1);
			paint.setARGB(255, 255, 0, 0);   
			paint.setStyle(Paint.Style.STROKE);
			{                      
				// The bitmap's top-left corner, not its center, is placed on the projected point.
				canvas.drawBitmap(bmp,  myScreenCoords.x,myScreenCoords.y, paint);   
			}
			}
			return true;
		}
	}


	/**
	 * Reads the point list and map type from the launching Intent into xys, xy and mapType, sets
	 * the zoom and display options, and fills criteria for the provider lookup in onCreate. The
	 * "content_list" extra must be present, since size() is called on it directly.
	 */
	private void init(){
		
		list = getIntent().getParcelableArrayListExtra("content_list");
		mapType = getIntent().getIntExtra("mapType", -1);
		
		if(list.size()>0){
			xys = new XXYY[list.size()];
			for(int i=0;i<list.size();i++){
				CommonContent content = list.get(i);
				// Each entry's map supplies the "xx", "yy", "id" and "name" values; xys keeps the
				// Intent list order, so xy is the first item.
				xys[i] = new XXYY(content.map.get("xx"),content.map.get("yy"));
				xys[i].setId(content.map.get("id"));
				xys[i].setName(content.map.get("name"));
			}
			xy = xys[0];
		}
		
		// Zoom is 13 when mapType is missing (-1) or MAP_TYPE_SINGLE_SCENE, and 9, a wider view,
		// for any other type.
		if(mapType==-1){
			mapController.setZoom(13);
		}else if(mapType==BaseActivity.MAP_TYPE_SINGLE_SCENE){
			mapController.setZoom(13);
		}else{
			mapController.setZoom(9);
		}
		
		mapView.setTraffic(false);  
		mapView.setSatellite(false);  
		mapView.setStreetView(false);
		mapView.setBuiltInZoomControls(true); // 设置显示缩放级别
		mapView.setClickable(true); 
		mapView.setEnabled(true);
		
		/* 返回一组符合条件的location provider，Criteria指定了查询的标准 */
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置查询条件
		criteria.setAltitudeRequired(false);// 设置是否需要海拔信息
		criteria.setBearingRequired(false); // 设置是否需要方位信息
		criteria.setCostAllowed(true); //设置是否允许运营商收费
		criteria.setPowerRequirement(Criteria.POWER_LOW);  // 设置对电源的需求
	}
	
	/**
	 * MapActivity requires this method; returning false reports that no route is shown on the map.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Only GPS_PROVIDER is checked; other providers being enabled does not count here.
	 */
	private boolean openGPSSettings() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return true;
        }else {
            return false;
        }
	}
	
	LinearLayout footer_bookmark;
	LinearLayout footer_share;
	LinearLayout footer_msg;
	LinearLayout footer_more;
	
	// 页眉页脚引入
		public void initHeader(String left_value, String middle_value,
				String right_value) {

			// A null label hides its view. On either side, the label "返回" wires finish and "首页"
			// opens MainActivity; any other label only sets the text. The city title view is
			// always hidden. onCreate passes ("返回", "地图", "首页"), so the left button closes this
			// screen and the right one goes to the main screen.
			Button tv_left = (Button) findViewById(R.id.header_btn_back);
			TextView tv_middle = (TextView) findViewById(R.id.header_btn_title);
			TextView tv_middle_right = (TextView) findViewById(R.id.header_btn_titlecity);
			Button tv_right = (Button) findViewById(R.id.header_btn_city);
			tv_middle_right.setVisibility(View.GONE);

			if (left_value == null) {
				tv_left.setVisibility(View.GONE);
			} else {
				tv_left.setText(left_value);
				if ("返回".equals(left_value)) {
					// 为这个按钮增加事件侦听器
					listenerBack(tv_left);
				} else if ("首页".equals(left_value)) {
					listenerMain(tv_left);
				}
				tv_left.setText(left_value);
			}
			if (middle_value == null) {
				tv_middle.setVisibility(View.GONE);
			} else {
				tv_middle.setText(middle_value);
			}
			if (right_value == null) {
				tv_right.setVisibility(View.GONE);
			} else {
				tv_right.setText(right_value);
				if ("首页".equals(right_value)) {
					listenerMain(tv_right);
				} else if ("返回".equals(right_value)) {
					listenerBack(tv_right);
				}
			}
		
		}

	public void listenerBack(View clickView){
		// Any click finishes this activity, so the previous screen in the back stack shows again.
		clickView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
	}
	
	public void listenerMain(View clickView){
		clickView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent();
				intent.setClass(GgleMapActivity.this,MainActivity.class);
				// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
				// activities above it, including this one, are removed.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 底部导航
	 */
	private void listenerFooter() {
		
		((ImageView) findViewById(R.id.footer_map))
				.setImageResource(R.drawable.footer_map_s_brn);
		
		// The map footer icon is switched to its selected image before the four tabs are wired.
		// The bookmark and message tabs pass their request constant to GglConnRun, share opens
		// showShare, and more starts MoreToolActivity.
		footer_bookmark = (LinearLayout) findViewById(R.id.footer_bookmark_layout);
		footer_share = (LinearLayout) findViewById(R.id.footer_share_layout);
		footer_msg = (LinearLayout) findViewById(R.id.footer_msg_layout);
		footer_more = (LinearLayout) findViewById(R.id.footer_more_layout);
		
		footer_bookmark.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new GglConnRun(currentActivity).loading(GglConnRun.X_bookmark_list);
			}
		});
		
		footer_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentActivity.showShare();
			}
		});

		footer_msg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new GglConnRun(currentActivity).loading(GglConnRun.X_footer_msg);
			}
		});

		footer_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ActivityManager.startActivity(currentActivity, MoreToolActivity.class);
			}
		});

	}
	
	public void showText(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * The int is shown as decimal text, not looked up as a string resource, e.g. showText(5) shows
	 * "5".
	 */
	public void showText(int msg) {
		showText(msg + "");
	}
	
	public SharedPreferences prefs = null;
	public SharedPreferences.Editor editor;

	/**
	 * Creates prefs on the "setting" file, and its editor, once; later calls reuse both. showShare
	 * calls this first so its click listener can read and write them.
	 */
	public void valueOfPrefs() {
		if (prefs == null) {
			prefs = getSharedPreferences("setting", MODE_PRIVATE);
			editor = prefs.edit();
		}
	}
	
	/**
	 * Share text for the message and mail options, with User.shareUrl appended at the end.
	 */
	private String getDefaultSpread() {
		
		return "我最近在用出去啦-旅游指南APP：随时随地查看景点交通、线路、门票及位置等信息；立即关注@出去啦-旅游指南客户端，旅游达人就是你！下载" + User.shareUrl;
		
	}
	
	/**
	 * Serves the same role as currentActivity; the share code uses This inside its listener
	 * classes.
	 */
	GgleMapActivity This = this;
	
	@SuppressWarnings("deprecation")
	public void showShare() {

		valueOfPrefs();
		LayoutInflater inflater = LayoutInflater.from(This);

		View share = inflater.inflate(R.layout.share_dialog, null);

		AlertDialog ad = new AlertDialog.Builder(This).setView(share).show();

		WindowManager manager = this.getWindowManager();
		Display display = manager.getDefaultDisplay();

		display.getWidth();

		// 对话框宽度填满屏幕, 高度wrap_content
		ad.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		ad.getWindow().setGravity(Gravity.CENTER);

		final Button btn_msg = (Button) share.findViewById(R.id.share_dia_msg);
		final Button btn_mail = (Button) share.findViewById(R.id.share_dia_mail);
		final Button btn_sina = (Button) share.findViewById(R.id.share_dia_blog_sina);
		final Button btn_rr = (Button) share.findViewById(R.id.share_dia_blog_rr);
		final Button btn_qq = (Button) share.findViewById(R.id.share_dia_blog_qq);
		final Button btn_cancel = (Button) share.findViewById(R.id.share_dia_blog_cancel);

		// One listener serves all six buttons and tells them apart by reference. Every click first
		// cancels the dialog, so the cancel button needs no branch of its own.
		class TmpOnclickLitener implements View.OnClickListener {
			@Override
			public void onClick(View v) {

				ad.cancel();

				if (v == btn_msg) { // 设置短信的例子
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.putExtra("sms_body", getDefaultSpread());
					it.setType("vnd.android-dir/mms-sms");
					startActivity(it);
				} else if (v == btn_mail) {// 设置邮件的例子
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_EMAIL, new String[] { "me@abc.com" });
					it.putExtra(Intent.EXTRA_TEXT, getDefaultSpread());
					it.setType("text/plain");
					startActivity(Intent.createChooser(it, "Choose Email Client"));
				} else if (v == btn_sina) {
					// Each posting option goes ahead only when its "syn_" preference is exactly
					// "true"; a missing key reads as "false" and brings up the alert instead.
					String syn = prefs.getString("syn_sina", "false");
					if (!"true".equals(syn)) {
						showAlertDialog("新浪微博同步设置未开启, 请进入同步设置, 开启并登录新浪微博!");
					} else {
						// The "opening" flag is set to "false" and committed synchronously before
						// login or the share screen starts.
						editor.putString("openingSina", "false");
						editor.commit();
						// When already logged in, the share screen opens directly; otherwise login
						// starts first.
						if (!ShareBlogSNActivity.isLogin) {
							SinaAuthActivity sina = new SinaAuthActivity(This);
							sina.login();
						} else {
							ActivityManager.startActivity(This,
									ShareBlogSNActivity.class);
						};
					}
				} else if (v == btn_rr) {
					String syn = prefs.getString("syn_rr", "false");
					if (!"true".equals(syn)) {
						showAlertDialog("人人微博同步设置未开启, 请进入同步设置, 开启并登录人人微博!");
					} else {
						editor.putString("openingRR", "false");
						editor.commit();
						RenrenSDKDemoActivity renren = new RenrenSDKDemoActivity();
						renren.login(This);
					}
				} else if (v == btn_qq) {
					String syn = prefs.getString("syn_qq", "false");
					if (!"true".equals(syn)) {
						showAlertDialog("腾讯微博同步设置未开启, 请进入同步设置, 开启并登录腾讯微博!");
					} else {
						editor.putString("openingQQ", "false");
						editor.commit();
						// A null oauth sends the user back to the sync settings instead of opening
						// the share screen.
						if (ShareBlogQQActivity.oauth == null) {
							showAlertDialog("腾讯微博已失效, 请进入同步设置, 重新开启腾讯微博!");
						} else {
							ActivityManager.startActivity(This,
									ShareBlogQQActivity.class);
						}
					}
				}
			}

		}

		TmpOnclickLitener tmp_listener = new TmpOnclickLitener();
		btn_msg.setOnClickListener(tmp_listener);
		btn_mail.setOnClickListener(tmp_listener);
		btn_sina.setOnClickListener(tmp_listener);
		btn_rr.setOnClickListener(tmp_listener);
		btn_qq.setOnClickListener(tmp_listener);
		btn_cancel.setOnClickListener(tmp_listener);

	}

	/**
	 * Shows msg with a single confirm button whose handler is empty, so pressing it only closes
	 * the dialog.
	 */
	public void showAlertDialog(String msg) {
		new AlertDialog.Builder(This).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	/**
	 * The MapView's own overlay list, filled in onCreate; adding an overlay to it puts that
	 * overlay on the map.
	 */
	public List<Overlay> overLayList;

	/**
	 * Turns gestures on the long-press overlay into actions. Only onLongPress does anything; the
	 * other callbacks return false, so those gestures are not reported as handled.
	 */
	class UtilGestureListener implements GestureDetector.OnGestureListener {

		LongTouchOverlay overlay;
		MapController controller;

		public UtilGestureListener(LongTouchOverlay overlay,
				MapController controller) {
			this.controller = controller;
			this.overlay = overlay;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// The marker flag is only ever switched on; after the first long press the marker
			// stays drawn, and later presses just move it.
			if (!overlay.isLongTouch())
				overlay.setLongTouch(true);
			GeoPoint g = (mapView.getProjection()).fromPixels(
					(int) e.getX(), (int) e.getY());

			controller.animateTo(g);
			overlay.setGeoPoint(g);
			
			GglConnRun conn = new GglConnRun(currentActivity);
			// The arguments are the request constant, the range map type as a string, the literal
			// "null", latitude and longitude in degrees as strings, and User.getRangeInstance();
			// e.g. latitudeE6 31500000 is sent as "31.5".
			conn.loading(GglConnRun.X_map_search_point_circum, "" + BaseActivity.MAP_TYPE_RANGE,
					"null", (g.getLatitudeE6()/1e6) + "",
					(g.getLongitudeE6()/1e6) + "",User.getRangeInstance());
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	/**
	 * Draws a marker at the last long-pressed point and feeds touches to a GestureDetector that
	 * reports long presses.
	 */
	class LongTouchOverlay extends Overlay {
		boolean isLongTouch = false;
		/**
		 * Starts at (0, 0), but it is drawn only after a long press has set both the flag and a
		 * real point.
		 */
		private GeoPoint g = new GeoPoint(0, 0);

		public boolean isLongTouch() {
			return isLongTouch;
		}

		public void setLongTouch(boolean value) {
			this.isLongTouch = value;
		}

		public void setGeoPoint(GeoPoint g) {
			this.g = g;
		}

		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			super.draw(canvas, mapView, shadow);
			if (isLongTouch()) {

				Point ps = new Point();
				mapView.getProjection().toPixels(g, ps);

				// The bitmap is decoded again on every draw while the marker is shown.
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.mypicture_long);
				int w = bmp.getWidth();
				int h = bmp.getHeight();

				// Offsets by half the bitmap size so its center sits on the point, e.g. a 40x40
				// image at pixel (100, 200) is drawn from (80, 180).
				canvas.drawBitmap(bmp, ps.x - w / 2, ps.y - h / 2, null);
			}
			return true;
		}

		/**
		 * Built when the overlay is constructed, and it reads mapController at that moment, so the
		 * overlay must be created after onCreate assigns mapController.
		 */
		GestureDetector gestureScanner = new GestureDetector(
				new UtilGestureListener(this, mapController));

		/**
		 * Returns the detector's result, which tells the map whether this overlay handled the
		 * touch.
		 */
		public boolean onTouchEvent(MotionEvent e, MapView m) {
			return gestureScanner.onTouchEvent(e);
		}
	}
	
}
