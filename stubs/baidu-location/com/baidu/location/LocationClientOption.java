/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient.
 */
package com.baidu.location;

/**
 * All options are ignored here, unlike the SDK.
 */
public class LocationClientOption {
	public static final int GpsFirst = 1;

	public void setAddrType(String addrType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setPriority(int priority) {
	}
}
