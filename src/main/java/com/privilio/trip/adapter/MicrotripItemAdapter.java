/*
 * Prebuilds one row per CommonContent, filling title, content, author, date and either a city or a
 * sight name from the item's map. For rows with a small image URL, the image is downloaded on a
 * background thread and posted to a Handler keyed by position. Rows that also have a big image URL
 * open a full-image activity when the icon is tapped.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.MicrotripShowBigimgActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicrotripItemAdapter extends AppAdapter{

	Map<Integer,Integer> iconMap = new HashMap<Integer, Integer>();
	private View[] items;
	List<CommonContent> list;
	
	public MicrotripItemAdapter(Context context,List<CommonContent> list){
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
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
		// Views come from the array built in init; convertView is not used.
		return items[position];
	}
	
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
			items[i] = inflater.inflate(R.layout.widget_item_microtrip, null);
			((TextView)items[i].findViewById(R.id.microtrip_item_title)).setText(list.get(i).map.get("title"));
			((TextView)items[i].findViewById(R.id.microtrip_item_content)).setText(list.get(i).map.get("content"));
			((TextView)items[i].findViewById(R.id.microtrip_item_author)).setText(list.get(i).map.get("author"));
			((TextView)items[i].findViewById(R.id.microtrip_item_date)).setText(list.get(i).map.get("date"));
			// The literal text "null", in any letter case, marks a missing sight name. The row
			// then shows the city label and cname instead.
			if(list.get(i).map.get("vname").equalsIgnoreCase("null")){
				((TextView)items[i].findViewById(R.id.microtrip_item_type)).setText("城市：");
				((TextView)items[i].findViewById(R.id.microtrip_item_name)).setText(list.get(i).map.get("cname"));
			}
			else{
				((TextView)items[i].findViewById(R.id.microtrip_item_type)).setText("景点：");
				((TextView)items[i].findViewById(R.id.microtrip_item_name)).setText(list.get(i).map.get("vname"));
			}
		}
		
		// Bound to the constructor's thread, so each downloaded drawable is set on that thread, on
		// row msg.what.
		imageHandler=new Handler(){
			public void handleMessage(Message msg) {
				View image=items[msg.what].findViewById(R.id.microtrip_item_icon);
				image.setBackgroundDrawable((Drawable) msg.obj);
				super.handleMessage(msg);
			}
		};
		
		for(int i=0;i<list.size();i++){
			
			//图片只从simg读取图片，如果有，显示simg，点击事件是显示大图
			String imgUrl = list.get(i).map.get("simg");
			// A simg of "null" or empty hides the icon and skips both the download and the click
			// handler for that row.
			if( imgUrl.equals("null") || imgUrl.length()<=0 )
			{
				items[i].findViewById(R.id.microtrip_item_icon).setVisibility( View.GONE );
				continue;
			}
			handlerIconList(i, imgUrl);
			
			//设置simg的点击大图事件
			final int index = i;
			// Held in a final local so the listener below keeps this row's URL. With no URL, the
			// icon still shows its downloaded image but is not clickable.
			final String bigImg = list.get(index).map.get("img");
			Log.i("mylog","bigImg: "+bigImg+" index: "+index);
			if( bigImg == null || bigImg.length()<=0 )
					continue;
			items[index].findViewById(R.id.microtrip_item_icon).setOnClickListener( new View.OnClickListener(){
				@Override
				public void onClick( View v )
				{
					// The URL travels as the "url" extra to MicrotripShowBigimgActivity, started
					// from the adapter's context.
					Intent intent = new Intent();
					intent.setClass( context,MicrotripShowBigimgActivity.class);
					// Adds an http scheme when the address starts with neither "http:" nor
					// "https:".
					String url = bigImg.trim();
					if( !url.startsWith("http:") && !url.startsWith("https:") )
						url = "http://"+url;
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			} );
		}
	}

}
