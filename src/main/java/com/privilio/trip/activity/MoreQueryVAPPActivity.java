/*
 * Lists entries from "content_list" under the title passed in the "title" extra and opens an
 * entry's "url" in an external viewer when it is tapped. Each row shows a name and an icon fetched
 * over HTTP. TmpAdapter inflates every row up front, then starts one background thread per row to
 * load the "path" image. Each thread posts the drawable to a Handler, which sets it on the row at
 * that position. The items array is shared between init, getView and that Handler, and rows are
 * never recycled.
 */
package com.privilio.trip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.HttpImageHelper;

import java.util.List;

public class MoreQueryVAPPActivity extends CiseActivity {

    List<CommonContent> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_query_often_tel_list);

        list = getIntent().getParcelableArrayListExtra("content_list");


        ListView listView = (ListView) findViewById(R.id.list);

        setMyTitle(getIntent().getStringExtra("title"));

        listView.setAdapter(new TmpAdapter(This, list));


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);


                String url = list.get(position).map.get("url");

                url = url.trim();

                // add a scheme only when the address has none
                if (
                        !url.startsWith("http:") && !url.startsWith("https:")

                        )

                    url = "http://" + url;


                Uri content_url = Uri.parse(url);

                intent.setData(content_url);

                startActivity(intent);

            }

        });


    }

    /**
     * Builds every row view once in init and returns the prebuilt view for each position, ignoring
     * the convertView the ListView offers.
     */
    class TmpAdapter extends BaseAdapter {

        /**
         * Holds one inflated row per list entry, indexed by position; getView and imageHandler
         * both read it.
         */
        private View[] items;

        Activity activity;

        List<CommonContent> list;
        LayoutInflater inflater;

        public TmpAdapter(Activity activity, List<CommonContent> list) {

            this.activity = activity;

            this.list = list;

            inflater = LayoutInflater.from(activity);

            init();


        }

        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position itself rather than the CommonContent at that position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Always returns the prebuilt row, so an icon set later by the handler stays on that row
         * wherever it is drawn.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {


            return items[i];
        }

        /**
         * Runs the download off the UI thread. When getImage returns null nothing is posted, and
         * the row keeps the background its layout gives it.
         */
        public void handlerIconList(final int position, final String url) {
            new Thread() {
                public void run() {

                    final Drawable headImage = HttpImageHelper.getImage(url);

                    if (headImage != null)

                    {

                        // The message's what field carries the row position and its obj field
                        // carries the drawable; handleMessage reads them back the same way.
                        Message msg = imageHandler.obtainMessage(position, headImage);

                        imageHandler.sendMessage(msg);
                    }

                }
            }.start();

        }


        private void init() {


            items = new View[list.size()];

            for (int i = 0; i < list.size(); i++) {

                items[i] = inflater.inflate(R.layout.widget_item_city, null);
                TextView text = (TextView) items[i].findViewById(R.id.city_item_text);
                text.setText(list.get(i).map.get("name").trim());
            }

            // Assigned here, inside the constructor call made from onCreate, so handleMessage runs
            // on the UI thread and may touch views. It must exist before the loop below starts
            // threads that post to it.
            imageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    final int position = msg.what;

                    View image = items[position].findViewById(R.id.city_item_image);
                    image.setBackgroundDrawable((Drawable) msg.obj);


                    super.handleMessage(msg);
                }
            };

            // Starts one thread per entry, so with 10 entries, 10 downloads run at once.
            for (int i = 0; i < list.size(); i++) {
                handlerIconList(i, list.get(i).map.get("path"));
            }

        }


    }

}
