/*
 * Shows a set of map markers, each with a popup that appears when its marker is tapped. Markers
 * are kept in mOverlays and added through addOverlay. A marker tap runs onTap(int), which saves
 * that marker's position into end and places overlay_Pop on it. A tap that misses every marker
 * hides the popup. Clicking the popup opens driving directions from the user's stored position
 * (User.lat/User.lon) to end, so it relies on onTap(int) having run first.
 */
package com.privilio.trip.mapgoogle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.privilio.trip.activity.R;

import java.util.ArrayList;

import source.User;
import source.XXYY;

public class SceneItemmizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	/**
	 * When no marker is given, loads the pushpin drawable and gives it its intrinsic size as
	 * bounds, because a drawable with empty bounds draws nothing.
	 */
	public static Drawable getDefaultMarker(Drawable defaultMarker,
			Context context) {
		if (defaultMarker == null) {
			defaultMarker = context.getResources().getDrawable(
					R.drawable.pushpin);
			defaultMarker.setBounds(0, 0, defaultMarker.getIntrinsicWidth(),
					defaultMarker.getIntrinsicHeight());
		}
		return defaultMarker;
	}

	public SceneItemmizedOverlay(Drawable defaultMarker,
			final GgleMapActivity context) {
		super(ItemizedOverlay.boundCenterBottom(getDefaultMarker(
				defaultMarker, context)));
		// iconHeight is the marker's height in pixels, taken from its bounds.
		iconHeight = getDefaultMarker(defaultMarker, context).getBounds()
				.height();
		Log.i("mylog", "iconHeight: " + iconHeight);

		mapView = context.mapView;
		// One popup view is shared by all markers. It is added to the map hidden, anchored
		// BOTTOM_CENTER so it sits above whichever point it is later moved to.
		overlay_Pop = LayoutInflater.from(context).inflate(
				R.layout.overlay_pop, null);
		overlay_Pop.setLayoutParams(new MapView.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.BOTTOM_CENTER));
		mapView.addView(overlay_Pop);
		overlay_Pop.setVisibility(View.GONE);
		overlay_Pop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// An empty User.lat means no position fix yet, so only a message is shown.
				// Otherwise the route runs from the user's latitude,longitude to the tapped
				// marker's Yy,Xx (latitude,longitude).
				if (User.lat.length() == 0) {
					context.showText("定位不成功,无法查询乘车路线!");

				} else {
					Log.i("mylog",
							String.format(
									"tax path: start: %s,%s end: %s,%s",
									User.lat, User.lon, end.getYyString(),
									end.getXxString()));
					String url = String
							.format("http://ditu.google.cn/maps?f=d&source=s_d&saddr=%s,%s&daddr=%s,%s&hl=zh&t=m&dirflg=h",
									User.lat, User.lon, end.getYyString(),
									end.getXxString());
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url.trim());
					intent.setData(content_url);
					context.startActivity(intent);

				}

			}
		});

		// Until a marker is tapped, end holds a blank XXYY; onTap(int) fills it before the popup
		// can become visible and clickable.
		end = new XXYY();
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate() makes the base class reread size() and createItem(); without it a newly added
		// marker is neither drawn nor tappable.
		populate();
	}

	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	public int size() {
		return mOverlays.size();
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);

	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// The base class returns true only when the tap hit a marker, after calling onTap(int) for
		// it; any other tap closes the popup.
		boolean isFocus = super.onTap(p, mapView);
		if (!isFocus) {
			overlay_Pop.setVisibility(View.GONE);
		}
		return isFocus;
	}

	protected boolean onTap(int index) {
		OverlayItem item = mOverlays.get(index);
		GeoPoint iPoint = item.getPoint();
		int lat = iPoint.getLatitudeE6();
		int log = iPoint.getLongitudeE6();
		// E6 integers are turned back into degrees, e.g. 39904200 becomes "39.9042".
		end.setYy(lat / 1E6 + "");
		end.setXx(log / 1E6 + "");
		MapView.LayoutParams layoutParas = (MapView.LayoutParams) overlay_Pop
				.getLayoutParams();
		layoutParas.point = new GeoPoint(lat, log);
		((TextView) overlay_Pop.findViewById(R.id.overlay_pop_title))
				.setVisibility(View.GONE);
		((TextView) overlay_Pop.findViewById(R.id.overlay_pop_content))
				.setText(item.getSnippet());
		// Reapplies the layout params so the map moves the popup to the new point before it is
		// shown.
		mapView.updateViewLayout(overlay_Pop, layoutParas);
		overlay_Pop.setVisibility(View.VISIBLE);
		// Returning true marks the tap as handled.
		return true;
	}

	MapView mapView;
	public View overlay_Pop;
	int iconHeight;
	XXYY end;
}
