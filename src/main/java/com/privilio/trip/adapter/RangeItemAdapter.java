/*
 * Fills ten sight rows with constant image, star, category and distance values. Row views are
 * reused through a ViewHolder stored as each view's tag.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilio.trip.activity.R;

import java.util.HashMap;
import java.util.Map;

public class RangeItemAdapter extends AppAdapter{

	Map<Integer,ViewHolder> iconMap = new HashMap<Integer, ViewHolder>();
	
	/**
	 * Caches the row's two images and three texts, so a recycled view is rebound without
	 * findViewById.
	 */
	private class ViewHolder{
		ImageView image;
		TextView title;
		ImageView star;
		TextView category;
		TextView instance;
	}
	
	public RangeItemAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		init();
	}

	@Override
	public int getCount() {
		// Constant count; no list backs these rows.
		return 10;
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
		
		// Only new views are inflated; recycled ones are expected to carry the holder set in this
		// branch.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.widget_item_range, null);
			holder.image = (ImageView) convertView.findViewById(R.id.range_item_image);
			holder.title = (TextView) convertView.findViewById(R.id.range_item_title);
			holder.star = (ImageView) convertView.findViewById(R.id.range_item_star);
			holder.category = (TextView) convertView.findViewById(R.id.range_item_category);
			holder.instance = (TextView) convertView.findViewById(R.id.range_item_instance);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.image.setBackgroundResource(R.drawable.scene_image_list_item);
		// Only the title varies, with the position appended as text, so position 4 shows 故宫4.
		holder.title.setText("故宫"+position);
		holder.star.setBackgroundResource(R.drawable.scene_image_star5);
		holder.category.setText("文化 历史");
		holder.instance.setText("100km");
		
		return convertView;
	}
	
	private void init(){
	}

}
