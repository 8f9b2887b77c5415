/*
 * Shows the trimmed title, body and date of the first entry in "content_list".
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;

import java.util.List;

public class MsgDetailsActivity extends CiseActivity {

    List<CommonContent> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.msg_details_layout);

        setMyTitle("消息内容");

        list = getIntent().getParcelableArrayListExtra("content_list");

        TextView title = (TextView) findViewById(R.id.msg_details_title_boty);

        // Only entry 0 is read; it must hold "title", "content" and "date", since trim runs on
        // each of those values.
        title.setText(list.get(0).map.get("title").trim());

        TextView content = (TextView) findViewById(R.id.msg_details_content);

        content.setText(list.get(0).map.get("content").trim());

        TextView date = (TextView) findViewById(R.id.msg_details_date);

        date.setText(list.get(0).map.get("date").trim());

    }

}
