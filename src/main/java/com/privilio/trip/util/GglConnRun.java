/*
 * Runs map-screen network requests off the UI thread and turns each result into a screen action on
 * the handler's thread. A call to loading shows a cancelable progress dialog. A worker thread then
 * picks a request by code, builds an XML query from the User uid, pid and cid, posts it, parses
 * the reply and wraps the outcome in a Message. The handler dismisses the dialog, then starts a
 * screen, shows an error text or redraws the nearby-sights overlay. The dialog field is shared,
 * and loading assigns it before the worker can send anything.
 */
package com.privilio.trip.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.BookmarksActivity;
import com.privilio.trip.activity.MsgActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.base.WebActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.handler.MsgHandler;
import com.privilio.trip.mapgoogle.GgleMapActivity;
import com.privilio.trip.mapgoogle.SceneItemmizedOverlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import source.User;
import source.XXYY;

public class GglConnRun {
	/*系统会话*/
	private final static int HANDLER_SUCCESS=100000;//启动结果页面
	private final static int HANDLER_E_conn_faild=100001;
	private final static int HANDLER_E_parse_faild=100002;
	private final static int HANDLER_MAP_SEARCH_POINT_CIRCUM=100012;

	/*本类会话*/
	public static final int X_bookmark_list=1070;
	public static final int X_map_search_point_circum=1100;
	public static final int X_footer_msg=3001;
	public static final int X_footer_msg_details=3003;
	public static final int X_footer_display_map=3004;

	private GgleMapActivity context;
	/**
	 * Set by loading before the worker starts, and read by the handler when the result arrives.
	 */
	private ProgressDialog dialog;
	private Handler handler=null;
	public GglConnRun(final GgleMapActivity context){
		this.context=context;
		// A no-argument Handler binds to the constructing thread's Looper, so results run there
		// and may touch views.
		handler=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Dismissal comes first so it happens for every result code, including codes no
				// branch handles.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if(msg.what==HANDLER_SUCCESS){
					Intent intent = (Intent) msg.obj;
					context.startActivity(intent);		
				} else if (msg.what == HANDLER_E_conn_faild) {
					context.showText("连接失败");
				} else if (msg.what == HANDLER_E_parse_faild) {
					context.showText("数据解析失败");
				} else if(msg.what==HANDLER_MAP_SEARCH_POINT_CIRCUM){
					CommonHandler handler = (CommonHandler) msg.obj;
					ArrayList<CommonContent> list = handler.getList();
					// The count is shown even when it is zero, but the overlay is only replaced
					// for a non-empty list, so an empty search leaves the previous markers.
					context.showText(String.format("搜索到%s条周边!", list.size()));
					Log.i("mylog", "list.size():"+list.size());
					if(list.size()>0){
						// The previous sight overlay is removed before the new one is added, so
						// repeated searches don't stack overlays.
						if(context.sceneOverlay!=null)
							context.overLayList.remove(context.sceneOverlay);
						SceneItemmizedOverlay sceneOverlay = new SceneItemmizedOverlay(context.getResources().getDrawable(R.drawable.mypicture),context);
						for(int i=0;i<list.size();i++){
							CommonContent commonContent = list.get(i);
							// Degrees are scaled to microdegrees for GeoPoint, e.g. 116.397128
							// becomes 116397128; a row with a missing or non-numeric value is
							// left off the map.
							int x, y;
							try {
								x = (int)(Double.parseDouble(commonContent.map.get("xx"))*1000000);
								y = (int)(Double.parseDouble(commonContent.map.get("yy"))*1000000);
							} catch (NumberFormatException e) {
								continue;
							}
							// GeoPoint takes latitude then longitude, so yy serves as latitude and
							// xx as longitude.
							GeoPoint p = new GeoPoint(y,x);
							// The row's name becomes the item's snippet; the title is left empty.
							OverlayItem item = new OverlayItem(p,"",commonContent.map.get("name"));
							sceneOverlay.addOverlay(item);
						}
						context.sceneOverlay=sceneOverlay;
						context.overLayList.add(sceneOverlay);
					}
				}
				super.handleMessage(msg);
			}
		};
	}
	private ProgressDialog getDialogShow(String text){
		ProgressDialog dialog=ProgressDialog.show(context, "", text);
		dialog.setCancelable(true);
		return dialog;
	}
	private ProgressDialog getDialogShow(){
		return getDialogShow("加载中...");
	}

	/**
	 * 景点周边
	 * @param MapFlag - 周边搜索的地图类型
	 * @param ID - string,景点ID
	 * @param ByYY
	 * @param ByXX
	 * @param Round - 以本景点为中心点的周边范围
	 * @return
	 * @exception IOException、Exception
	 */
	private Message doMapSearchPointCircum(String MapFlag,String ID,String ByYY,String ByXX,String Round) throws Exception{
		// Set up with the fields id, name, xx, yy and the tag sight; the handler later reads xx,
		// yy and name back from each row's map.
		CommonHandler handler = new CommonHandler(new String[]{"id","name","xx","yy"},"sight");
		// The arguments reach pingMapFlag as ByXX then ByYY, the reverse of this method's
		// parameter order.
		String xml = PingRequest.pingMapFlag(MapFlag,ID,User.uid, User.pid, User.cid, ByXX,ByYY,Round);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("xml", xml);
		String response = HttpTool.getString("http://app.trip-service.example:80/TourismServer/map-totalMethod.do",params,1);
		XmlParser.parse(response, handler);
		// this.handler is needed because the local CommonHandler shadows the field; the parsed
		// handler itself travels in obj.
		return this.handler.obtainMessage(HANDLER_MAP_SEARCH_POINT_CIRCUM, handler);
	}
	
	/**
	 * 收藏夹列表
	 * @return
	 * @exception IOException、Exception
	 */
	private Message doBookmarkList()throws Exception{
		Intent intent = new Intent(context,BookmarksActivity.class);
		CommonHandler handler = new CommonHandler(new String[]{
				"sid","sname","sxid","class","field",
				"otype","uid","pid","cname"},"sight");
		String xml = PingRequest.pingBookmarkList(User.uid, User.pid, User.cid, "50", "1");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("xml", xml);
        String response = HttpTool.getString("http://app.trip-service.example:80/TourismServer/collect.do", params, 1);
        XmlParser.parse(response, handler);
        // The parsed rows go to the started screen as a parcelable list extra under the key
        // content_list.
        intent.putParcelableArrayListExtra("content_list", handler.getList());
		return this.handler.obtainMessage(HANDLER_SUCCESS, intent);
	}
	
	/**
	 * 消息列表
	 * @return
	 * @throws Exception
	 */
	private Message doMsgListSearch()throws Exception{
		Intent intent = new Intent(context,MsgActivity.class);
		MsgHandler msghandler = new MsgHandler();
		String xml = PingRequest.pingMsg(User.uid, User.pid, User.cid, "50", "1");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("xml", xml);
        // The endpoint comes from MsgHandler rather than being fixed here.
        String response = HttpTool.getString(msghandler.getUrl(), params, 1);
        XmlParser.parse(response, msghandler);
        intent.putParcelableArrayListExtra("msg_list", msghandler.getMsgList());
        // The unqualified handler here is the field, since the local is named msghandler.
        return handler.obtainMessage(HANDLER_SUCCESS, intent);
	}
	
	/**
	 * 显示路线
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception
	 */
	private Message doMapDisplay(XXYY start,XXYY end)throws Exception{
		// No request is made; only an intent for a web view of a route URL is built, yet it still
		// passes through the worker and the dialog.
		Intent intent = new Intent(context,AppWebActivity.class);
		intent.putExtra("title", "路线");
		intent.putExtra("request_type", WebActivity.TYPE_URL);
		// Each point is written latitude first (yy, then xx), for example saddr=39.9,116.4.
		String source = String.format("http://ditu.google.cn/maps?f=d&source=s_d&saddr=%s,%s&daddr=%s,%s&hl=zh&t=m&dirflg=h",
				start.getYyString(),start.getXxString(),end.getYyString(),end.getXxString());
		intent.putExtra("source", source);
		return handler.obtainMessage(HANDLER_SUCCESS, intent);
	}
	/**
	 * 远程数据请求处理
	 * @param what 请求标识
	 */
	public void loading(final int what){
		// Passes a null array, so only codes whose case ignores paras work here; the others throw
		// on paras[0] and report a parse failure.
		loading(what,null);
	}
	/**
	 * 远程数据请求处理
	 * @param what 请求标识
	 * @param paras 参数列表
	 */
	public void loading(final int what,final Object... paras){
		// The dialog is created on the caller's thread, so loading must be called from the UI
		// thread.
		dialog = getDialogShow();
		new Thread(){
			@Override
			public void run() {
				// Obtained up front so the catch blocks have a message to mark when a request
				// method throws before returning one.
				Message msg=Message.obtain();
				try{
					switch(what){
					case X_bookmark_list:
						msg = doBookmarkList();
						break;
					case X_map_search_point_circum:
						// Expects five Strings in the order MapFlag, ID, ByYY, ByXX, Round; a
						// wrong type or count throws and is reported as a parse failure.
						msg = doMapSearchPointCircum((String)paras[0],(String)paras[1],(String)paras[2],(String)paras[3],(String)paras[4]);
						break;
					case X_footer_msg:
						msg = doMsgListSearch();
						break;
					case X_footer_display_map:
						msg = doMapDisplay((XXYY)paras[0],(XXYY)paras[1]);
						break;
					}
				}catch(IOException e){
					Log.e("mylog","IOException",e);
					msg.what = HANDLER_E_conn_faild;
				}catch(Exception e){
					Log.e("mylog","Exception",e);
					msg.what = HANDLER_E_parse_faild;
				}finally{
					// Sending in finally means the handler gets a message and dismisses the dialog
					// whichever path the request took.
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	
}
