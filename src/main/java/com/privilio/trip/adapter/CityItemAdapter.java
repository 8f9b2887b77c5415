/*
 * Builds every city row view up front: one row per SceneCityInfoContent, plus two fixed rows after
 * them. getView hands back those same views. Icons for the content rows are fetched on background
 * threads and posted to a Handler, which sets each icon on the row matching the message's
 * position.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.handler.SceneCityInfoContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityItemAdapter extends AppAdapter{

	Map<Integer,Integer> iconMap = new HashMap<Integer, Integer>();
	private View[] items;
	private List<SceneCityInfoContent> list;
	
	public CityItemAdapter(Context context,List<SceneCityInfoContent> list){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		init();
	}

	@Override
	public int getCount() {
		// Two extra rows follow the list. With three items, positions 3 and 4 are the fixed rows,
		// giving a count of 5.
		return list.size()+2;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		return items[position];
	}
	
	
	/**
	 * Each call starts its own thread. A null download posts nothing and leaves the row's layout
	 * background. msg.what carries the position so the handler can find the row.
	 */
	public void handlerIconList(final int position,final String url){
		new Thread(){
			public void run() {
				Drawable headImage=HttpImageHelper.getImage(url);
				if(headImage!=null){
					Message msg=imageHandler.obtainMessage(position, headImage);
					imageHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	private void init(){
		items = new View[list.size()+2];
		
		for(int i=0;i<list.size();i++){
			items[i] = inflater.inflate(R.layout.widget_item_city, null);
			TextView text = (TextView) items[i].findViewById(R.id.city_item_text);
			text.setText(list.get(i).title);
		}
		
		// The two fixed rows take their icons from drawable resources. The download loop below
		// stops at list.size(), so these rows are never fetched.
		items[list.size()] = inflater.inflate(R.layout.widget_item_city, null);
		TextView text_score = (TextView) items[list.size()].findViewById(R.id.city_item_text);
		items[list.size()].findViewById(R.id.city_item_image).setBackgroundResource(R.drawable.city_icon_score);
		text_score.setText("城市评价");
		items[list.size()+1] = inflater.inflate(R.layout.widget_item_city, null);
		TextView text_micro = (TextView) items[list.size()+1].findViewById(R.id.city_item_text);
		items[list.size()+1].findViewById(R.id.city_item_image).setBackgroundResource(R.drawable.city_icon_micro);
		text_micro.setText("城市微记");
		
		// Bound to the constructor's thread, so drawables are applied there. It is assigned before
		// any download thread starts.
		imageHandler=new Handler(){
			public void handleMessage(Message msg) {
				View image=items[msg.what].findViewById(R.id.city_item_image);
				image.setBackgroundDrawable((Drawable) msg.obj);
				super.handleMessage(msg);
			}
		};
		
		for(int i=0;i<list.size();i++){
			handlerIconList(i, list.get(i).icon);
		}
	}
}
