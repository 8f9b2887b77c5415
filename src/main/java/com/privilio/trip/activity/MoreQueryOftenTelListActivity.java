/*
 * Shows the common phone-number entries passed in the "content_list" extra and, when one is
 * tapped, hands that entry's id and name to ConnRun under the often-tel request code. Names are
 * copied into a String array in list order, so a row position maps straight back to the same
 * CommonContent.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

public class MoreQueryOftenTelListActivity extends CiseActivity {


    ConnRun conn;

    List<CommonContent> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_query_often_tel_list);

        conn = new ConnRun(This);

        list = getIntent().getParcelableArrayListExtra("content_list");


        ListView listView = (ListView) findViewById(R.id.list);

        setMyTitle("常用电话");


        // The array is sized from the extra's list, so adapter row i is list entry i; an empty
        // list gives an empty view.
        String[] text = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {

            // trim strips the spaces around the server-supplied name before it is shown.
            text[i] = list.get(i).map.get("name").trim();

        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.widget_item_cmnnext, R.id.cmn_item_cmnnext_text, text);


        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                // The click position indexes list directly, which works because the text array was
                // filled in the same order.
                conn.loading(ConnRun.X_more_query_often_tel, list.get(position).map.get("id"), list.get(position).map.get("name"));

            }

        });


    }

}
