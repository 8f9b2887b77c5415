/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a proximity alert around one point.
 */
package com.baidu.location;

public abstract class BDNotifyListener {
	public void SetNotifyLocation(double latitude, double longitude, float radius, String coorType) {
	}

	public abstract void onNotify(BDLocation location, float distance);
}
