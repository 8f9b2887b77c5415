/*
 * Lists the "content_list" items, each with a name, a text and a rounded image. A row tap asks
 * ConnRun to load X_beauty_best_list for that item's id and name. The adapter recycles row views
 * through a Holder. Each row image is downloaded on its own thread and cached by position as a
 * SoftReference. It is applied on the UI thread through imageHandler only if the row view still
 * shows that position.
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
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.AppAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpImageHelper;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeautyActivity extends CiseActivity {

	ListView listView;
	List<CommonContent> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beauty_layout);
		setMyTitle("最美");

		listView = (ListView) findViewById(R.id.beauty_listview);
		list = getIntent().getParcelableArrayListExtra("content_list");

		ThisAdapter adapter = new ThisAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConnRun conn = new ConnRun(This);
				conn.loading(ConnRun.X_beauty_best_list, new Object[] {
						list.get(position).map.get("id"), list.get(position).map.get("name")});
			}
		});
	}

	class ThisAdapter extends AppAdapter {
		/**
		 * Keyed by list position; soft references can be cleared under memory pressure, and
		 * getView then treats the row as uncached and downloads the image again.
		 */
		Map<Integer, SoftReference<Drawable>> iconRefs = new ConcurrentHashMap<Integer, SoftReference<Drawable>>();
		List<CommonContent> list;
		private View[] items;

		public ThisAdapter(Context context, List<CommonContent> list) {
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
			// getItem and getItemId both return the position itself, not the CommonContent.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.widget_item_beauty_style, null);
				holder.name = (TextView) convertView.findViewById(R.id.beauty_item_style_text);
				holder.context = (TextView) convertView.findViewById(R.id.beauty_item_style_context);
				holder.image = convertView.findViewById(R.id.beauty_item_style_image);
				convertView.setTag(holder);
				showLog("null");
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Tagging the image view with its current position lets a finished download tell
			// whether a recycled view still belongs to the row it was started for.
			holder.image.setTag(position);
			holder.name.setText(list.get(position).map.get("name"));
			holder.context.setText(list.get(position).map.get("context"));
			// A missing entry and a cleared reference both count as a cache miss.
			if (iconRefs.get(position) == null || iconRefs.get(position).get() == null) {
				showLog("bitmap null! "+position);
				handlerIconList(position, holder.image);
			} else {
				holder.image.setBackgroundDrawable(iconRefs.get(position).get());
				showLog("bitmap yes! "+position);
			}
			return convertView;
		}

		public void handlerIconList(final int position, final View view) {
			new Thread() {
				public void run() {
					Bitmap headBitmap = HttpImageHelper.getBitmap(list.get(position).map.get("pic"));
					if (headBitmap != null) {
						// Corners are rounded with radius 4 before the drawable is built and
						// cached.
						headBitmap = ActivityManager.toRoundCorner(headBitmap, 4);
						final BitmapDrawable bitDrawable = new BitmapDrawable(context.getResources(), headBitmap);
						// iconRefs is written from these background threads, so it is a concurrent map.
						iconRefs.put(position, new SoftReference<Drawable>(bitDrawable));
						// If the view was recycled meanwhile, the image is cached but not shown.
						// For example, a download for row 3 whose view is now tagged 12 skips the
						// post, and row 3 uses the cached copy when it scrolls back.
						if (position == (Integer)view.getTag()) {
							imageHandler.post(new Runnable() {
								@Override
								public void run() {
									view.setBackgroundDrawable(bitDrawable);
								}
							});
						}
					}
				}
			}.start();
		}

		private void init() {
			// Built while onCreate constructs the adapter, so this Handler is bound to the main
			// looper and runnables posted to it touch views on the UI thread.
			imageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					View image = items[msg.what].findViewById(R.id.beauty_item_style_image);
					image.setBackgroundDrawable((Drawable) msg.obj);
					super.handleMessage(msg);
				}
			};
		}

		class Holder {
			View image;
			TextView name;
			TextView context;
		}
	}
}
