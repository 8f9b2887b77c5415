/*
 * Stand-in for the Baidu location SDK (com.baidu.location). There is no location device here:
 * start() reports at once, to every registered listener, the fix given in the system property
 * "baidu.location" as "lat,lon,province,city,address"; when the property is unset the fix has no
 * address, which the app treats as a failed location. A notify listener is told when the fix
 * lies within its radius (metres) of its point.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final List<BDNotifyListener> notifiers = new ArrayList<BDNotifyListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void registerNotify(BDNotifyListener notifier) {
		notifiers.add(notifier);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		BDLocation location = new BDLocation();
		String fix = System.getProperty("baidu.location");
		if (fix != null && fix.length() > 0) {
			String[] parts = fix.split(",", 5);
			location.latitude = Double.parseDouble(parts[0]);
			location.longitude = Double.parseDouble(parts[1]);
			location.province = parts[2];
			location.city = parts[3];
			location.addrStr = parts[4];
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
		if (location.addrStr != null) {
			for (BDNotifyListener notifier : notifiers) {
				float distance = distance(location.latitude, location.longitude, notifier.latitude, notifier.longitude);
				if (distance <= notifier.radius) {
					notifier.onNotify(location, distance);
				}
			}
		}
	}

	public void stop() {
	}

	private static float distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (float) (6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}
}
