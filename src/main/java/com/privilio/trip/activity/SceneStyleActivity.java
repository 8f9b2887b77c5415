/*
 * Shows the scene categories passed in the intent's "content_list" extra as a list, one row per
 * entry with its "name" text. The inner adapter inflates every row up front. It then starts one
 * background thread per entry to fetch that entry's "icon" image. Each fetched image goes back
 * through a Handler, which sets it as the background of that row's image view. Tapping a row
 * passes that entry's "id", with fixed other arguments, to ConnRun.X_range_list.
 */
package com.privilio.trip.activity;

import android.content.Context;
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
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景点类别
 *
 * @note 显示景点类别的页面
 */
public class SceneStyleActivity extends CiseActivity {

    List<CommonContent> list;

    Map<FrameLayout, CheckBox> btn_to_arrow = new HashMap<FrameLayout, CheckBox>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_stype_layout);

        // The list must be non-null: the adapter calls size() on it while it is being built.
        list = getIntent().getParcelableArrayListExtra("content_list");

        ListView listView = (ListView) findViewById(R.id.list);
        setMyTitle("景点类别");

        BeautyItemAdapter adapter;
        adapter = new BeautyItemAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConnRun conn = new ConnRun(This);
                Boolean isUpdate = false;
                // Only the fourth argument depends on the tap: it is the "id" of the entry at the
                // tapped position. The other values are the same for every row.
                conn.loading(ConnRun.X_range_list, new Object[] {"6", "1", isUpdate, list.get(position).map.get("id"), "1"});
            }
        });
    }

    class BeautyItemAdapter extends AppAdapter {

        /**
         * Holds one prebuilt row per list entry, indexed by position, so row i always shows entry
         * i.
         */
        private View[] items;

        Map<Integer, Integer> iconMap;

        List<CommonContent> list;

        public BeautyItemAdapter(Context context, List<CommonContent> list) {

            this.context = context;
            this.list = list;
            this.iconMap = new HashMap<Integer, Integer>();
            this.inflater = LayoutInflater.from(context);

            // init() uses both the inflater and the list, so it must run after they are assigned
            // above.
            init();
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

            // Returns the prebuilt row and ignores convertView. Rows are therefore never recycled,
            // and images already set stay on their rows while scrolling.
            return items[position];
        }

        /**
         * Fetches the image off the calling thread and sends it to imageHandler with the position
         * as msg.what, so the handler can find the row. When getImage returns null, no message is
         * sent and the row keeps the layout's default image.
         */
        public void handlerIconList(final int position, final String url) {

            new Thread() {

                public void run() {

                    Drawable headImage = HttpImageHelper.getImage(url);
                    if (headImage != null ) {
                        Message msg = imageHandler.obtainMessage(position, headImage);
                        imageHandler.sendMessage(msg);
                    }
                }
            }.start();
        }

        private void init() {

            items = new View[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 分类标题
                items[i] = inflater.inflate(R.layout.widget_item_style, null);

                TextView name = (TextView) items[i].findViewById(R.id.beauty_item_text);
                name.setText(list.get(i).map.get("name"));
            }

            // The handler is created here, before any fetch thread starts at the loop below, so
            // imageHandler is never null when a thread sends. It handles messages on the thread
            // that created it, the one running onCreate, so view changes stay on that thread.
            imageHandler = new Handler() {

                public void handleMessage(Message msg) {

                    // msg.what is the row index given to handlerIconList. For example, the image
                    // fetched for entry 2 lands on items[2].
                    View image = items[msg.what].findViewById(R.id.beauty_item_image);

                    image.setBackgroundDrawable((Drawable) msg.obj);
                    super.handleMessage(msg);
                }
            };

            // Starts one thread per entry, all at once; images can arrive and be applied in any
            // order.
            for (int i = 0; i < list.size(); i++) {
                handlerIconList(i, list.get(i).map.get("icon"));
            }
        }
    }
}
