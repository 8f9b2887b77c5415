/*
 * Stand-in for the Baidu location SDK (com.baidu.location). There is no location device here:
 * start() reports at once, to every registered listener, the fix given in the system property
 * "baidu.location" as "lat,lon,province,city,address"; when the property is unset the fix has no
 * address, which the app treats as a failed location. Proximity alerts are taken and never fire.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void registerNotify(BDNotifyListener notifier) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * Reports before start() returns; the SDK reports later, from its own service.
	 */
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
	}

	public void stop() {
	}
}
