/*
 * Lists bookmarked items from "content_list" as "cname—sname" rows. A tap opens city details for
 * otype "1" or scene details for otype "2", and does nothing for other values. A long press
 * reveals that row's delete button and hides the one shown before. The delete button sends
 * X_bookmark_do with "2" as its second value, where AppWebActivity's bookmark sends "1".
 */
package com.privilio.trip.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.AppAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

public class BookmarksActivity extends CiseActivity {

	String[] sights;
	View btn_scene;
	List<CommonContent> list;
	ListView listView;
	View btn_weather;
	Button pre_bookmarks_item_del = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_layout);
		setMyTitle("收藏");

		list = getIntent().getParcelableArrayListExtra("content_list");
		// sights is built from list index by index, so a row position is also the index into list
		// in both click handlers.
		sights = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			sights[i] = String.format("%s—%s", list.get(i).map.get("cname"), list.get(i).map.get("sname"));
		
		listView = (ListView) findViewById(R.id.bookmarks_list);
		ThisAdapter adapter = new ThisAdapter(this, sights);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String typeWhat = list.get(position).map.get("otype");
				ConnRun conn = new ConnRun(This);
				if ("1".equals(typeWhat))
					conn.loading(ConnRun.X_city_details, new Object[] { list.get(position) });
				else if ("2".equals(typeWhat))
					conn.loading(ConnRun.X_scene_details, new Object[] { list.get(position) });
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return false;
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final Button bookmarks_item_del = (Button) view.findViewById(R.id.bookmarks_item_del);
				// Only one delete button is visible at a time: pre_bookmarks_item_del remembers
				// the last one shown and hides it when another row is long-pressed, while
				// long-pressing the same row again keeps it visible.
				if (pre_bookmarks_item_del != bookmarks_item_del && pre_bookmarks_item_del != null)
					pre_bookmarks_item_del.setVisibility(View.INVISIBLE);
				bookmarks_item_del.setVisibility(View.VISIBLE);
				pre_bookmarks_item_del = bookmarks_item_del;
				// A fresh click listener is set on each long press, capturing that row's position.
				bookmarks_item_del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ConnRun conn = new ConnRun(This);
						conn.loading(ConnRun.X_bookmark_do,
								new Object[] { 
										list.get(position).map.get("sid"), 
										"2", 
										list.get(position).map.get("sname"), 
										list.get(position).map.get("sxid"),
										list.get(position).map.get("class"), 
										list.get(position).map.get("field"), 
										list.get(position).map.get("otype") });
					}
				});
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	class ThisAdapter extends AppAdapter {
		String[] sights;
		View[] items;
		public ThisAdapter(Context context, String[] sights) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.sights = sights;
			// 加载列表项的布局
			items = new View[sights.length];
			// Every row view is inflated once here and getView returns it unchanged. A row's
			// delete button therefore keeps its visibility, and the button held in
			// pre_bookmarks_item_del always belongs to one fixed row.
			for (int i = 0; i < sights.length; i++) {
				items[i] = inflater.inflate(R.layout.widget_item_bookmarks, null);
				TextView text = (TextView) items[i].findViewById(R.id.bookmarks_item_text);
				text.setText(sights[i]);
			}
		}

		@Override
		public int getCount() {
			return sights.length;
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
			showLog(position);
			return items[position];
		}
	}
}
