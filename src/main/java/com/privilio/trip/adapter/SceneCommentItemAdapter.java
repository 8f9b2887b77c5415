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
 * One row per comment: the author and time on top, the text below.
 */
public class SceneCommentItemAdapter extends AppAdapter {

	private List<CommonContent> list;

	public SceneCommentItemAdapter(Context context, List<CommonContent> list) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_item_scene_comment, null);
		}
		CommonContent content = list.get(position);
		((TextView) convertView.findViewById(R.id.cmn_item_cmn_text_left)).setText(content.map.get("uname"));
		((TextView) convertView.findViewById(R.id.cmn_item_cmn_text_right)).setText(content.map.get("time"));
		((TextView) convertView.findViewById(R.id.cmn_item_cmn_text)).setText(content.map.get("info"));
		return convertView;
	}
}
