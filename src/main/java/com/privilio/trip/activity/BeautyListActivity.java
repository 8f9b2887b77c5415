/*
 * Lists the "content_list" scenes under the "sname" extra as title. A tap asks ConnRun to load
 * X_scene_content for the row's sid, together with an XXYY made of two "-1" strings. The adapter
 * inflates one view per item up front and starts one download thread per item for its "spic"
 * image. Each thread sends the rounded drawable to imageHandler with the position as the message
 * code, and the handler sets it as that row's image background.
 */
package com.privilio.trip.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.AppAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import source.XXYY;

public class BeautyListActivity extends CiseActivity {
	
	List<CommonContent> list;
	Map<FrameLayout,CheckBox> btn_to_arrow = new HashMap<FrameLayout,CheckBox>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beauty_list_layout);
		list = getIntent().getParcelableArrayListExtra("content_list");
		
		ListView listView = (ListView) findViewById(R.id.beauty_list);
		
		setMyTitle(getIntent().getStringExtra("sname"));
		
		BeautyItemAdapter adapter = new BeautyItemAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConnRun conn = new ConnRun(This);
				XXYY xy = new XXYY("-1", "-1");
				conn.loading(ConnRun.X_scene_content, new Object[] {list.get(position).map.get("sid"), xy});
			}
		});
	}
	
	class BeautyItemAdapter extends AppAdapter {
		Map<Integer, Integer> iconMap = new HashMap<Integer, Integer>();
		List<CommonContent> list;
		private View[] items;
		
		public BeautyItemAdapter(Context context, List<CommonContent> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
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
			// convertView is ignored, so each position always gets its own prebuilt view and
			// images set by the handler stay on the right row.
			return items[position];
		}
		
		public void handlerIconList(final int position, final String url) {
			new Thread() {
				public void run() {
					Bitmap headBitmap = HttpImageHelper.getBitmap(url);
					if(headBitmap!=null){
						headBitmap = ActivityManager.toRoundCorner(headBitmap, 6);
						// what carries the position and obj the drawable, and handleMessage uses
						// both to reach items[position]. A null bitmap sends nothing, so that row
						// keeps its layout's default background.
						Message msg = imageHandler.obtainMessage(position, new BitmapDrawable(context.getResources(), headBitmap));
						imageHandler.sendMessage(msg);
					}
				}
			}.start();
		}
		
		private void init() { // 初始化Item View
			// The rows must be inflated before the handler and downloads start, because
			// handleMessage indexes items[msg.what].
			items = new View[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = inflater.inflate(R.layout.widget_item_beauty, null);
				TextView itemText = (TextView) items[i].findViewById(R.id.beauty_item_text);
				itemText.setText(list.get(i).map.get("sname"));
			}
			
			// Created on the main thread during onCreate, so handleMessage runs on the UI thread
			// even though messages come from download threads.
			imageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					View image = items[msg.what].findViewById(R.id.beauty_item_image);
					image.setBackgroundDrawable((Drawable)msg.obj);
					super.handleMessage(msg);
				}
			};

			for(int i=0;i<list.size();i++)
				handlerIconList(i,list.get(i).map.get("spic"));
		}
	}
}
