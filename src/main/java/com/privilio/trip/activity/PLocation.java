/*
 * Creates the location client once per process and registers a listener that writes each fix into
 * static fields of User, plus a proximity notify that vibrates. A fix's coordinates are first
 * stored, then sent to the server for correction. When the reply has an entry, they are replaced
 * by its "xx" and "yy" values. Address, province and city come from the fix itself, chosen by its
 * location type. A fix without an address string counts as a failure.
 */
package com.privilio.trip.activity;

import android.app.Application;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import source.User;

public class PLocation extends Application {
	/**
	 * Created and given its listener and notify in onCreate; nothing in this class starts it.
	 */
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Optional target for logMsg; while it is null, messages are only kept in mData.
	 */
	public TextView mTv;

	public Vibrator mVibrator01;

	public class NotifyLister extends BDNotifyListener {
		public void onNotify(BDLocation mlocation, float distance) {
			// Vibrates for 1000 ms each time the client reports the notify point.
			mVibrator01.vibrate(1000);

		}
	}

	public NotifyLister mNotifyer = null;

	private String mData;

	@Override
	public void onCreate() {
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		mNotifyer = new NotifyLister();
		mNotifyer.SetNotifyLocation(42.03249652949337, 113.3129895882556, 1f, "gps");// 4个参数代表要位置提醒的点的坐标，具体含义依次为：纬度，经度，距离范围，坐标系类型(gcj02,gps,bd09,bd09ll)
		mLocationClient.registerNotify(mNotifyer);
		super.onCreate();
	}

	public void logMsg(String msg) {
		try {
			mData = msg;
			if (mTv != null)
				mTv.setText(mData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only fixes that carry an address string are used; any other fix sets the failure
			// text and leaves lat and lon as they were.
			if (location.getAddrStr() != null) {
				// Scaling by 1e6 gives micro-degrees as a double string; for example, a latitude
				// of 40.0 becomes "4.0E7".
				User.lat = (location.getLatitude() * 1e6) + "";
				User.lon = (location.getLongitude() * 1e6) + "";

				HashMap<String, String> paras;
				try {
					CommonHandler hand = new CommonHandler(new String[]{"xx", "yy",}, "response");

					// The raw degree values are sent here, not the scaled values stored just
					// above.
					String request = PingRequest.pingProofLongAndLat(location.getLongitude() + "", location.getLatitude() + "");   //校正经纬度
					paras = new HashMap<String, String>();
					paras.put("xml", request);
					String in = HttpTool.getString("http://app.tourism.example:80/TourismServer/more-totalMethod.do", paras, 1);
					XmlParser.parse(in, hand);

					// On a non-empty reply, "xx" replaces lon and "yy" replaces lat; if the
					// request fails or returns nothing, the scaled values remain.
					if (hand.getList().size() > 0) {

						CommonContent content = hand.getList().get(0);
						Map<String, String> map = content.map;

						User.lon = map.get("xx");
						User.lat = map.get("yy");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.i("location", User.lat + "------" + User.lon);
				// GPS and network fixes set the same address and city fields; other location types
				// set none of them but are still marked a success below.
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					location.getSpeed();    //单位：公里每小时
					location.getSatelliteNumber();

					User.address = location.getAddrStr();    //获取详细地址信息
					User.pname = location.getProvince();
					User.cname = location.getCity();
					User.currentCity = location.getCity();
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					User.pname = location.getProvince();
					User.cname = location.getCity();
					User.currentCity = location.getCity();
					User.address = location.getAddrStr();
					Log.i("地址", User.address);
				}
				User.setLocSuccess(true);
			} else {
				User.address = "定位失败！";
				Log.i("location+++++", User.lat + "------" + User.lon);
			}
		}

		/**
		 * Unlike onReceiveLocation, this stores unscaled degrees and marks success only for
		 * network-based results.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null) {
				User.address = "定位失败";
				return;
			} else {
				User.lat = poiLocation.getLatitude() + "";
				User.lon = poiLocation.getLongitude() + "";

				CommonHandler hand = new CommonHandler(new String[]{"xx", "yy",}, "response");

				String request = PingRequest.pingProofLongAndLat(poiLocation.getLongitude() + "", poiLocation.getLatitude() + "");                 //校正经纬度
				HashMap<String, String> paras = new HashMap<String, String>();
				paras.put("xml", request);
				try {
					String in = HttpTool.getString("http://app.tourism.example:80/TourismServer/more-totalMethod.do", paras, 1);
					XmlParser.parse(in, hand);

					if (hand.getList().size() > 0) {

						Map<String, String> map = hand.getList().get(0).map;

						User.lon = map.get("xx");
						User.lat = map.get("yy");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// For any other location type, the coordinates above are still updated, but the
				// address, city and success flag are left alone.
				if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
					User.address = poiLocation.getAddrStr();
					User.currentCity = poiLocation.getCity();
					User.cname = poiLocation.getCity();
					User.setLocSuccess(true);
				}
			}
		}
	}
}
