package com.privilio.trip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.privilio.trip.activity.base.CiseActivity;

/**
 * Sends the share text by SMS to the number typed in.
 */
public class ShareMsgActivity extends CiseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_msg_layout);
		setMyTitle("短信分享");

		final EditText phone = (EditText) findViewById(R.id.share_msg_phone);
		findViewById(R.id.share_msg_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone.getText().toString().trim()));
				it.putExtra("sms_body", getDefaultSpread());
				startActivity(it);
			}
		});
		listenerBack(findViewById(R.id.share_msg_cancle));
	}
}
