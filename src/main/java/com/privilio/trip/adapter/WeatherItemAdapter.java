/*
 * Shows one row per WeatherContent entry, with every row view inflated up front rather than
 * recycled. The constructor's init builds the views, creates a handler on the calling thread, and
 * starts one background thread per entry to download its image. Each download posts its Drawable
 * back with the row index as the message code, and the handler sets it as the background of that
 * row's image view. getView only fills the five text fields of the prebuilt view for the requested
 * position.
 */
package com.privilio.trip.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.activity.WeatherActivity;
import com.privilio.trip.handler.WeatherContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.List;

public class WeatherItemAdapter extends AppAdapter{
	
	/**
	 * One view per list entry, indexed by position and sized from the list in init.
	 */
	View[] items;
    List<WeatherContent> list;
    
    private WeatherActivity weather;
    /**
     * The activity is used as the context both for inflating rows and for the image downloads.
     */
    public WeatherItemAdapter(WeatherActivity weather, List<WeatherContent> list) {
    	this.weather = weather;
        this.inflater = LayoutInflater.from(weather);
        this.list = list;
        init();
    }
    @Override
    public int getCount() {
        return this.list.size();
    }
     
    @Override
    public Object getItem(int position) {
        return position;
    }
     
    @Override
    public long getItemId(int position) {
        return position;
    }
     
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {      
    	// convertView is ignored. The row always comes from items, so text is set on the same view
    	// object every time that position is shown.
    	TextView date = (TextView)this.items[position].findViewById(R.id.weather_item_date);
    	TextView week = (TextView)this.items[position].findViewById(R.id.weather_item_week);
    	TextView temp = (TextView)this.items[position].findViewById(R.id.weather_item_temp);
    	TextView phen = (TextView)this.items[position].findViewById(R.id.weather_item_phen);
    	TextView wind = (TextView)this.items[position].findViewById(R.id.weather_item_wind);
    	date.setText(this.list.get(position).date);
    	week.setText(this.list.get(position).week);
    	temp.setText(this.list.get(position).temp);
    	phen.setText(this.list.get(position).phen);
    	wind.setText(this.list.get(position).wind);
    	
        return this.items[position];
    }
    
    
    private void init()
    {
    	this.items = new View[this.list.size()];
    	for(int i = 0; i < this.list.size(); i++)
    	{
    		// Index 0 uses the top layout, so the first entry is laid out differently from the
    		// rest.
    		if(i == 0)
    		{
    			this.items[i] = this.inflater.inflate(R.layout.widget_item_weather_top, null);
    		}else
    		{
    			this.items[i] = this.inflater.inflate(R.layout.widget_item_weather, null);
    		}
    	}
    	
    	// Created with no Looper argument, so handleMessage runs on the thread that builds the
    	// adapter. The worker threads hand their results here instead of touching views
    	// themselves.
    	this.imageHandler = new Handler(){
    		
    		public void handleMessage(Message msg)
    		{
    			// msg.what carries the row index that was passed to obtainMessage.
    			View v = WeatherItemAdapter.this.items[msg.what].findViewById(R.id.weather_item_image);
    			v.setBackgroundDrawable((Drawable)msg.obj);
    			super.handleMessage(msg);
    		}
    		
    	};
    	
    	for(int i = 0; i < this.list.size(); i++)
    	{
    		// Entry 0 takes its image address from img; every other entry takes it from icon.
    		if(i == 0)
    		{
    			this.handlerIconList(i, this.list.get(i).img);
    		}else
    		{
    			this.handlerIconList(i, this.list.get(i).icon);
    		}
    	}
    }

    public void handlerIconList(final int position, final String url) {

		new Thread() {

			@Override
			public void run() {
				// the image address is the second comma-separated field
				String[] urls = url.split(",");
				// With "a,b" the split gives two parts and urls[1] is "b". A value with no comma
				// yields one part, and no download is attempted.
				if(urls.length > 1)
				{
					Drawable headImage = HttpImageHelper.getImage(weather, urls[1]);
					// A null result sends no message, so the row keeps whatever background it
					// already had.
					if (headImage != null) {
						Message msg = imageHandler.obtainMessage(position, headImage);
						imageHandler.sendMessage(msg);
					}
				}
			}
		}.start();
	}
}
