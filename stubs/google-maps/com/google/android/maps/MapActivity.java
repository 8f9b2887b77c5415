/*
 * Stand-in for the Google Maps add-on library (com.google.android.maps): the base activity of a
 * map screen.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
