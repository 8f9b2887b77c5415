/*
 * Places markers on a MapView and shows one shared popup above whichever marker is tapped. The
 * constructor inflates the popup, attaches it to the map hidden, and sets the marker drawable.
 * addOverlay appends items, and onTap moves the popup to the tapped item's point and fills it with
 * that item's snippet.
 */
package com.privilio.trip.mapgoogle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.privilio.trip.activity.R;

import java.util.ArrayList;

public class GoItemmizedOverlay extends ItemizedOverlay<OverlayItem>  {
	  private ArrayList<OverlayItem> mOverlays =new ArrayList<OverlayItem>();
	  public View overlay_Pop;
	  MapView mapView;
	  
	  /**
	   * A null marker is replaced by the pushpin drawable, with its bounds set to its own size; a
	   * given marker is returned unchanged.
	   */
	  public static Drawable getDefaultMarker(Drawable defaultMarker, Context context) {
		 if(defaultMarker==null){
			 defaultMarker = context.getResources().getDrawable(R.drawable.pushpin);	
			 defaultMarker.setBounds(0, 0, defaultMarker.getIntrinsicWidth(), defaultMarker.getIntrinsicHeight());
		 }
		 return defaultMarker;
		}
	  
	public GoItemmizedOverlay(Drawable defaultMarker, GgleMapActivity context, MapView mapView) {
		  // boundCenter recenters the drawable's bounds so the image is centered on each item's
		  // point.
		  super(boundCenter(getDefaultMarker(defaultMarker, context)));
			  
		  this.mapView = mapView;
		 
		  overlay_Pop = LayoutInflater.from(context).inflate(R.layout.overlay_pop, null);
		  // With a null point, the popup has no map position until onTap assigns one; it is then
		  // anchored by its bottom middle.
		  MapView.LayoutParams parasm = new MapView.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, null,
					MapView.LayoutParams.BOTTOM_CENTER);
		  overlay_Pop.setLayoutParams(parasm);
		  
		  mapView.addView(overlay_Pop);	
		  
		  overlay_Pop.setVisibility(View.GONE);
		  
	  }

	  public void addOverlay(OverlayItem overlay) {
	    mOverlays.add(overlay);
	    // populate must follow each add so the parent class picks up the new count and items
	    // through size and createItem.
	    populate();
	  }


	  @Override
	  protected OverlayItem createItem(int i) {
	    return mOverlays.get(i);
	  }

	  @Override
	  public int size() {
	    return mOverlays.size();
	  }
	  
	  @Override
	  public void draw(Canvas canvas,MapView mapView,boolean shadow){
	     // Both the shadow pass and the normal pass are forwarded with shadow false, so no marker
	     // shadow is drawn.
	     super.draw(canvas, mapView, false);
	  }
	  
	 @Override
	  protected boolean onTap(final int index) {
		 			
		 	// The single popup view is reused on every tap, so showing it for one item moves it
		 	// away from the previous one.
		 	final OverlayItem item = mOverlays.get(index);
		 	
	       /**
	         * 构建一个MapView.LayoutParams以便显示popview，
	         * 构造地理位置传递进入并且设置控件何如显示在地图上以及对齐方式
	         */
		 	GeoPoint geoPoint =item.getPoint();
		 	final int lat = geoPoint.getLatitudeE6();
		 	final int log = geoPoint.getLongitudeE6();
		 	
		 	MapView.LayoutParams layoutParas = (MapView.LayoutParams)overlay_Pop.getLayoutParams();
			layoutParas.point = new GeoPoint(lat, log);
			
			TextView title_text_view = (TextView)overlay_Pop.findViewById(R.id.overlay_pop_title);
			// Only the snippet is shown; the title view stays hidden.
			title_text_view.setVisibility(View.GONE);
			
			TextView text_content = (TextView)overlay_Pop.findViewById(R.id.overlay_pop_content);
			
			text_content.setText(item.getSnippet());
	        //更新显示地图上的view
	        mapView.updateViewLayout(overlay_Pop, layoutParas);
	        //view设为可见
	        overlay_Pop.setVisibility(View.VISIBLE);
		    // Returns false, so the tap is not reported as handled.
		    return false;      
	   }
}
