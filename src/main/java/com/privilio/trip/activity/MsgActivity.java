/*
 * Shows the messages passed in "msg_list", marking each one read or unread from a local database.
 * On a tap it records the message as read and hands its id to ConnRun for the detail request. The
 * database is opened in onCreate and closed in onDestroy, so it stays open for the click handler.
 */
package com.privilio.trip.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.MsgItemAdapter;
import com.privilio.trip.handler.MsgContent;
import com.privilio.trip.tool.DBMsgSqlite;
import com.privilio.trip.util.ConnRun;

import java.util.List;

public class MsgActivity extends CiseActivity {


	List<MsgContent> msg_list;

	DBMsgSqlite msgSqlite;

	MsgItemAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.msg_layout);

		setMyTitle("消息");

		ListView listView = (ListView) findViewById(R.id.msg_list);

		msg_list = getIntent().getParcelableArrayListExtra("msg_list");

		// 信息数据库
		msgSqlite = new DBMsgSqlite(This, "msg");
		msgSqlite.open();

		// 查询数据库中是否已读过此消息
		for (MsgContent content : msg_list) {
			String id = content.id;
			Cursor cursor = msgSqlite.getMsg(id);
			// A null cursor means no record exists for this id, so icon "0" marks the message
			// unread; otherwise it gets "1" and the cursor is closed.
			if (cursor == null) {
				content.icon = "0";
			} else {
				content.icon = "1";
				cursor.close();
			}
		}

		adapter = new MsgItemAdapter(this, msg_list);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


					@Override
					public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
				ConnRun conn = new ConnRun(This);
				String nid = msg_list.get(position).id;

				// Only an unread message is stored, so repeated taps do not insert the same id
				// again.
				if (msg_list.get(position).icon.equals("0")) {

					msg_list.get(position).icon = "1";
					// Refreshing lets the adapter redraw the row with its new icon value.
					adapter.notifyDataSetChanged();

					msgSqlite.insertMsg(nid, 1);
				}
				//用户点击后再发送请求
				conn.loading(ConnRun.X_footer_msg_details, nid);
			}
		});

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the open call in onCreate.
		msgSqlite.close();
	}

}
