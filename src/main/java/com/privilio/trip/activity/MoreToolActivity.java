/*
 * Builds a menu with two fixed rows plus up to two app-list rows that appear only after a
 * background fetch. onCreate shows a progress dialog and calls doMoreQueryVAPP for types 1 and 2
 * on a worker thread, which stores non-empty results in app1 and app2. It then posts back to the
 * UI thread to append a row for each list that arrived, refresh the adapter and dismiss the
 * dialog. The click handler relies on that append order to map positions 2 and 3 to the right
 * list.
 */
package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import source.User;

public class MoreToolActivity extends CiseActivity {

    /**
     * These stay null until a fetch of their type returns at least one entry.
     */
    List<CommonContent> app1, app2;

    /**
     * Backs the adapter directly, so rows appear by adding to this list and then calling
     * notifyDataSetChanged.
     */
    List<String> texts;

    ConnRun conn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_layout);

        conn = new ConnRun(This);


        final ListView listView = (ListView) findViewById(R.id.more_listview);

        setMyTitle("更多");

        texts = new ArrayList<String>();

        texts.add("手机归属地 查询 ");
        texts.add("常用电话查询");


        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.widget_item_cmnnext, R.id.cmn_item_cmnnext_text, texts);


        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                // Rows 0 and 1 are fixed; rows 2 and 3 exist only when the matching fetch
                // succeeded.
                if (position == 0) {

                    ActivityManager.startActivity(MoreToolActivity.this, MoreSimQueryActivity.class);

                } else if (1 == position) {

                    conn.loading(ConnRun.X_more_query_often_tel_list);

                } else if (2 == position)

                {

                    Intent intent = new Intent(This, MoreQueryVAPPActivity.class);
                    intent.putExtra("title", texts.get(2));

                    // When app1 is null, row 2 was added only for app2, so both its title and its
                    // list come from app2; when both loaded, row 2 belongs to app1.
                    if (app1 != null) {


                        intent.putParcelableArrayListExtra("content_list", (ArrayList<? extends android.os.Parcelable>) app1);

                    } else {

                        intent.putParcelableArrayListExtra("content_list", (ArrayList<? extends android.os.Parcelable>) app2);

                    }

                    startActivity(intent);


                } else

                    if (3 == position)

                    {


                        // Row 3 exists only when both lists loaded, so it is always app2's row.
                        Intent intent = new Intent(This, MoreQueryVAPPActivity.class);

                        intent.putExtra("title", texts.get(3));


                        intent.putParcelableArrayListExtra("content_list", (ArrayList<? extends android.os.Parcelable>) app2);


                        startActivity(intent);

                    }


            }

        });


        final ProgressDialog dialog = getDialogShow();


        final Handler handler = new Handler();

        new Thread() {

            @Override
            public void run() {


                // The two fetches run one after the other on this thread, so the posted Runnable
                // sees both results.
                doMoreQueryVAPP(1);
                doMoreQueryVAPP(2);

                // Posting moves the row changes and the dismiss onto the UI thread, where the
                // adapter and dialog may be touched.
                handler.post(new Runnable() {
                    public void run() {


                        // Appending app1's label first keeps the labels in the order the click
                        // handler's position checks assume.
                        if (app1 != null)
                            texts.add("出去啦精品 应用");
                        if (app2 != null)
                            texts.add("合作方推荐应用");

                        adapter.notifyDataSetChanged();

                        dialog.dismiss();
                    }
                });
            }
        }.start();


    }


    /**
     * Fetches one app list by type: builds the request XML, sends it as the "xml" parameter, and
     * parses the reply with a CommonHandler. Type 1 goes to app1 and type 2 to app2. An empty
     * result or an exception leaves the field unchanged, and any exception is passed to showError.
     */
    private void doMoreQueryVAPP(int atype) {


        try {


            // The handler is set up with the keys name, path and url and the element name "list";
            // MoreQueryVAPPActivity later reads these same three keys from each entry.
            CommonHandler commenHandler = new CommonHandler(new String[]{"name", "path", "url"}, "list");

            // atype is sent as a string, "1" or "2".
            String request = PingRequest.pingMoreQueryVAPP(source.User.uid, source.User.pid, source.User.cid, atype + "");

            HashMap<String, String> paras = new HashMap<String, String>();

            paras.put("xml", request);

            String in = HttpTool.getString ("http://app.tourism.example:80/TourismServer/more-totalMethod.do", paras, 1);


            XmlParser.parse(in, commenHandler);


            {

                // A null or empty parse result leaves the field null, so no menu row is added for
                // that type.
                if (commenHandler.getList() != null && commenHandler.getList().size() > 0) {

                    if (atype == 1)

                        app1 = commenHandler.getList();
                    else if (atype == 2)

                        app2 = commenHandler.getList();


                }


            }

        } catch (Exception e) {

            showError(e);

        }
    }


}
