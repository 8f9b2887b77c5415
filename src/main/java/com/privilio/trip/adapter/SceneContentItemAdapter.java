/*
 * Prebuilds one row per CommonContent showing its "title" value and returns those views from
 * getView. Each row's icon is filled from the item's "icon" URL by a per-row download thread that
 * posts to a Handler keyed by position.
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
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneContentItemAdapter extends AppAdapter{

	Map<Integer,Integer> iconMap = new HashMap<Integer, Integer>();
	private View[] items;
	private List<CommonContent> list;
	
	public SceneContentItemAdapter(Context context,List<CommonContent> list){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		init();
	}

	@Override
	public int getCount() {
		return list.size();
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
		// convertView is ignored; position indexes the prebuilt array, which has exactly
		// getCount() entries.
		return items[position];
	}
	
	/**
	 * Runs the download off the calling thread. Only a non-null drawable is posted, with the
	 * position as msg.what and the drawable as msg.obj.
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
		items = new View[list.size()];
		
		for(int i=0;i<list.size();i++){
			items[i] = inflater.inflate(R.layout.widget_item_scene_content, null);
			TextView text = (TextView) items[i].findViewById(R.id.scene_item_content_text);
			text.setText(list.get(i).map.get("title"));
		}
		
		// Assigned before the loop below starts any thread, so the threads find it set. It runs on
		// the constructor's thread, where the drawables are applied.
		imageHandler=new Handler(){
			public void handleMessage(Message msg) {
				View image=items[msg.what].findViewById(R.id.scene_item_content_icon);
				image.setBackgroundDrawable((Drawable) msg.obj);
				super.handleMessage(msg);
			}
		};
		
		for(int i=0;i<list.size();i++){
			handlerIconList(i, list.get(i).map.get("icon"));
		}
	}
}
