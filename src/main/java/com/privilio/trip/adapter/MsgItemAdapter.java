/*
 * Shows each MsgContent as a row whose title colour and indicator image reflect a read flag.
 * Recycled views are reused through a ViewHolder kept as the view's tag.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.handler.MsgContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgItemAdapter extends AppAdapter{

	Map<Integer,Bitmap> iconMap = new HashMap<Integer, Bitmap>();
	private List<MsgContent> msg_list;
	
	private class ViewHolder{
		TextView title;
		String isRead;
		ImageView img;
	}
	
	public MsgItemAdapter(Context context, List<MsgContent> msg_list){
		this.context = context;
		this.msg_list = msg_list;
		inflater = LayoutInflater.from(this.context);
		init();
	}
	
	@Override
	public int getCount() {
		return msg_list.size();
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
		ViewHolder holder;
		// Lookups run once per inflated view. Recycled views carry their holder, so title and img
		// are always set below.
		if( convertView == null )
		{
			holder = new ViewHolder();
			convertView = inflater.inflate( R.layout.widget_item_msg, null );
			TextView title = (TextView) convertView.findViewById( R.id.msg_item_title );
			ImageView img = (ImageView)convertView.findViewById( R.id.msg_item_isread );
			holder.title = title;
			holder.img = img;
			convertView.setTag( holder );
		}
		else
			holder = (ViewHolder)convertView.getTag();

		holder.title.setText( msg_list.get(position).title );
		holder.isRead = msg_list.get(position).icon;
		// The icon field carries the flag. Exactly "0" gives a black title with the unread
		// drawable; anything else, null included, gives grey with the read drawable. Both branches
		// set both properties, so a recycled row never keeps the previous row's look.
		if( "0".equals(holder.isRead) )
		{
			holder.title.setTextColor( Color.BLACK );
			holder.img.setBackgroundResource( R.drawable.msg_read_unreaded );
		}
		else
		{
			holder.title.setTextColor( Color.GRAY );
			holder.img.setBackgroundResource( R.drawable.msg_read_readed );
		}
			
		
		return convertView;
	}
	
	private void init()
	{
	}

}
