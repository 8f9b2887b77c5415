/*
 * Draws one bitmap at a fixed coordinate and shows a popup with the coordinate's name. The
 * constructor turns the XXYY position into a GeoPoint and adds the popup to the activity's map
 * view, hidden. draw converts that point to screen pixels on each pass, so the bitmap follows
 * panning and zooming. onTap moves the popup onto the point and shows it for any tap on the map,
 * wherever it lands.
 */
package com.privilio.trip.mapgoogle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.privilio.trip.activity.R;

import source.XXYY;


public class SceneOveray extends Overlay {

	public SceneOveray(GgleMapActivity context, int resId, XXYY xy) {
		this.context = context;
		source = resId;
		// Degrees are scaled to E6 integers, e.g. 116.4074 becomes 116407400; the cast drops any
		// digits past the sixth decimal. GeoPoint takes latitude (yy) first, then longitude (xx).
		geoPoint = new GeoPoint((int) (xy.getYyDouble() * 1E6),
				(int) (xy.getXxDouble() * 1E6));
		this.xy = xy;
		overlay_Pop = LayoutInflater.from(context).inflate(
				R.layout.overlay_pop, null);
		overlay_Pop.setLayoutParams(new MapView.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.BOTTOM_CENTER));
		context.mapView.addView(overlay_Pop);
		overlay_Pop.setVisibility(View.GONE);
	}

	Point myScreen = new Point();
	GgleMapActivity context;
	int source;
	private GeoPoint geoPoint;
	public View overlay_Pop;
	XXYY xy;

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		// The bitmap is decoded again on every draw pass.
		super.draw(canvas, mapView, shadow);
		Point myScreen = new Point();
		mapView.getProjection().toPixels(geoPoint, myScreen);
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				source);
		// Centers the bitmap on the point: a 32x32 image at pixel (100,200) is drawn from
		// (84,184).
		canvas.drawBitmap(bmp, myScreen.x - bmp.getWidth() / 2, myScreen.y
				- bmp.getHeight() / 2, null);
		// For this draw variant, returning true asks the map to redraw again right away.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		MapView.LayoutParams layoutParas = (MapView.LayoutParams) overlay_Pop
				.getLayoutParams();
		layoutParas.point = geoPoint;
		((TextView) overlay_Pop.findViewById(R.id.overlay_pop_title))
				.setVisibility(View.GONE);
		((TextView) overlay_Pop.findViewById(R.id.overlay_pop_content))
				.setText(xy.getName());
		mapView.updateViewLayout(overlay_Pop, layoutParas);
		overlay_Pop.setVisibility(View.VISIBLE);

		// The popup is shown before the base call, whose result then decides whether the tap
		// counts as consumed.
		return super.onTap(p, mapView);
	}
}
