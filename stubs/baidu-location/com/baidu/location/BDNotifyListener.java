/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a proximity alert around one point.
 */
package com.baidu.location;

public abstract class BDNotifyListener {
	double latitude;
	double longitude;
	float radius;

	public void SetNotifyLocation(double latitude, double longitude, float radius, String coorType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
	}

	public abstract void onNotify(BDLocation location, float distance);
}
