/*
 * Stand-in for the Google Maps add-on library (com.google.android.maps): one marker's point and
 * texts.
 */
package com.google.android.maps;

public class OverlayItem {
	private final GeoPoint point;
	private final String snippet;

	/**
	 * The title is dropped here; the library keeps it for getTitle().
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getSnippet() {
		return snippet;
	}
}
