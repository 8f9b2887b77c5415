package com.privilio.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilio.trip.activity.R;

/**
 * Shows a fixed ten rows of constant spot text, like RangeItemAdapter; only the title changes,
 * gaining the position as a suffix.
 */
public class MicrotripUpItemAdapter extends AppAdapter {

	public MicrotripUpItemAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_item_microtrip_up, null);
		}
		((ImageView) convertView.findViewById(R.id.microtrip_up_item_image)).setBackgroundResource(R.drawable.scene_image_list_item);
		((TextView) convertView.findViewById(R.id.microtrip_up_item_title)).setText("故宫" + position);
		((TextView) convertView.findViewById(R.id.microtrip_up_item_address)).setText("北京市东城区");
		return convertView;
	}
}
