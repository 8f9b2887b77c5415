package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privilio.trip.activity.base.CiseActivity;

/**
 * Hands the share text to an e-mail client.
 */
public class ShareEmailActivity extends CiseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_email_layout);
		setMyTitle("邮件分享");

		findViewById(R.id.share_email_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.putExtra(Intent.EXTRA_TEXT, getDefaultSpread());
				email.setType("text/plain");
				startActivity(Intent.createChooser(email, "Choose Email Client"));
			}
		});
	}
}
