/*
 * Prebuilds one row per SceneSightListContent with name, type and distance. Two images per row are
 * then filled from background downloads: the icon, passed through ActivityManager.toRoundCorner,
 * and a second image whose URL comes from hits or rank depending on sort. Each image kind has its
 * own Handler, and both route messages to rows by position.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.handler.SceneSightListContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.HttpImageHelper;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;

public class SceneItemAdapter extends AppAdapter{

	public LinkedHashMap<String, SoftReference<Drawable>> imageCache = 
			new LinkedHashMap<String, SoftReference<Drawable>>();

	/**
	 * -1 is the default left by the two-argument constructor; it selects hits, as sorts 1 and 3
	 * do.
	 */
	int sort = -1;
	private View[] items;
	List<SceneSightListContent> list;
	protected Handler hitsHandler;

	public SceneItemAdapter(Context context, List<SceneSightListContent> list) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		init();
	}
	
	public SceneItemAdapter( Context context,List<SceneSightListContent> list, int sort ){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		this.sort = sort;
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
		return items[position];
	}

	public void handlerIconList(final int position,final String url){
		new Thread(){
			public void run() {
				
				// Decoded as a Bitmap so it can go through toRoundCorner with 6 before being
				// wrapped in a BitmapDrawable built with the context's resources.
				Bitmap headImage=HttpImageHelper.getBitmap(url);
				if(headImage!=null){
					headImage = ActivityManager.toRoundCorner(headImage, 6);
					Message msg=imageHandler.obtainMessage(position, new BitmapDrawable(context.getResources(),headImage));
					imageHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	/**
	 * Same path as the icon download but unprocessed. It posts to hitsHandler, so the result lands
	 * in the star view.
	 */
	public void handlerHitsList(final int position,final String url){
		new Thread(){
			public void run() {
				Drawable headImage=HttpImageHelper.getImage(url);
				if(headImage!=null){
					Message msg=hitsHandler.obtainMessage(position, headImage);
					hitsHandler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	private void init() {
		items = new View[list.size()];

		for (int i = 0; i < list.size(); i++) {
			items[i] = inflater.inflate(R.layout.widget_item_scene, null);
			TextView title = (TextView) items[i].findViewById(R.id.scene_listitem_title);
			TextView category = (TextView) items[i].findViewById(R.id.scene_listitem_category);
			TextView instance = (TextView) items[i].findViewById(R.id.scene_listitem_instance);
			title.setText(list.get(i).name);
			category.setText(list.get(i).stype);
			// space must parse as an int, or NumberFormatException escapes the constructor. It is
			// divided by 1000.0, so "2500" shows 2.5km and "1000" shows 1.0km.
			int space = Integer.parseInt(list.get(i).space);
			double spa = space/1000.0; 
			instance.setText( spa + "km" );
		}

		imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				View image = items[msg.what].findViewById(R.id.scene_listitem_image);
				image.setBackgroundDrawable((Drawable) msg.obj);
				super.handleMessage(msg);
			}
		};
		// A second handler is needed because msg.what only carries the position. Which view gets
		// updated is fixed by which handler receives the message.
		hitsHandler = new Handler() {
			public void handleMessage(Message msg) {
				View image = items[msg.what].findViewById(R.id.scene_listitem_star);
				image.setBackgroundDrawable((Drawable) msg.obj);
				super.handleMessage(msg);
			}
		};
		

		for (int i = 0; i < list.size(); i++) {
			//将图片进行圆头方角处理
			handlerIconList(i, list.get(i).icon);
		}
		for (int i = 0; i < list.size(); i++)
		{
			// Sorts 2 and 4 take rank; 1 and 3 take hits. Any other value besides -1 matches no
			// case and leaves the star image undownloaded.
			if( sort != -1 )
			{
				switch( sort )
				{
				case 1:
					handlerHitsList(i,list.get(i).hits);
					break;
				case 2:
					handlerHitsList(i,list.get(i).rank);
					break;
				case 3:
					handlerHitsList(i,list.get(i).hits);
					break;
				case 4:
					handlerHitsList(i,list.get(i).rank);
					break;
				}
			}
			else
				handlerHitsList(i,list.get(i).hits);
			
		}
	}
}
