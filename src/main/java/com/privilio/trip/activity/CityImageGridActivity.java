package com.privilio.trip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.AppAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.List;

/**
 * Grid of the pictures of a city (1006) or a spot (1013): small pictures (surl) in the grid, a tap
 * shows the big one (purl).
 */
public class CityImageGridActivity extends CiseActivity {

	List<CommonContent> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_imagegrid_layout);
		setMyTitle("图片");

		list = getIntent().getParcelableArrayListExtra("content_list");
		GridView grid = (GridView) findViewById(R.id.city_imageGrid);
		grid.setAdapter(new ImageAdapter(this, list));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(This, MicrotripShowBigimgActivity.class);
				intent.putExtra("url", list.get(position).map.get("purl"));
				startActivity(intent);
			}
		});
	}

	/**
	 * One prebuilt cell per picture; each small picture loads on its own thread.
	 */
	class ImageAdapter extends AppAdapter {
		private View[] items;
		List<CommonContent> list;

		public ImageAdapter(Context context, List<CommonContent> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
			items = new View[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = inflater.inflate(R.layout.widget_imageview, null);
			}
			imageHandler = new Handler() {
				public void handleMessage(Message msg) {
					((ImageView) items[msg.what].findViewById(R.id.widget_imageview_image))
							.setImageDrawable((Drawable) msg.obj);
				}
			};
			for (int i = 0; i < list.size(); i++) {
				final int position = i;
				final String url = list.get(i).map.get("surl");
				new Thread() {
					public void run() {
						Drawable image = HttpImageHelper.getImage(url);
						if (image != null) {
							imageHandler.sendMessage(imageHandler.obtainMessage(position, image));
						}
					}
				}.start();
			}
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return items[position];
		}
	}
}
