package com.privilio.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.handler.CommonContent;

import java.util.List;

/**
 * Rows of a city list (type 1) or of a province list (type 2, rows that lead on), each showing
 * its entry's name.
 */
public class CityUtilItemAdapter extends AppAdapter {

	private List<CommonContent> list;
	private int type;

	public CityUtilItemAdapter(Context context, List<CommonContent> list, int type) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		this.type = type;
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
		TextView name;
		if (convertView == null) {
			if (type == 2) {
				convertView = inflater.inflate(R.layout.widget_item_cmnnext, null);
				name = (TextView) convertView.findViewById(R.id.cmn_item_cmnnext_text);
			} else {
				convertView = inflater.inflate(R.layout.widget_item_cmn, null);
				name = (TextView) convertView.findViewById(R.id.cmn_item_cmn_text);
			}
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(list.get(position).map.get("name"));
		return convertView;
	}
}
