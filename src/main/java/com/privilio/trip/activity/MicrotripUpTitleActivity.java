/*
 * Offers a title screen with a text box and a list of three fixed suggestions, and hands the typed
 * text back to the caller whenever the screen is left.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;

/**
 * Lets the user type or see a title; both ways of leaving return it as the "tv_title" extra with
 * RESULT_OK.
 */
public class MicrotripUpTitleActivity extends CiseActivity {
	
	View btn_visitortrip;
	View btn_mytrip;
	EditText et_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microtrip_up_title);
		setMyTitle("标题");
		ListView listview = (ListView) findViewById(R.id.microtrip_up_title_list);
		// The suggestions are for display only. No item click listener is set, so picking one does
		// not fill the text box.
		String[] text = {"故宫游","清河一游","小吃街"};
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.widget_item_cmn, R.id.cmn_item_cmn_text, text);
		listview.setAdapter(adapter);
		
		et_title = (EditText) findViewById(R.id.microtrip_up_title_title);
	}
	
	public void initHeader(String left, String title, String right) {
		// Keeps the given left and title labels but forces its own right label, then relabels the
		// back button.
		super.initHeader(left, title, "首页");
		Button btn_left = (Button) findViewById(R.id.header_btn_back);
		btn_left.setText("返回");
		btn_left.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Reuses the launching intent as the result, so any extras the caller sent come
				// back along with tv_title.
				Intent intent = This.getIntent();
				intent.putExtra("tv_title", et_title.getText().toString());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	/**
	 * Back returns the title and closes the screen; other keys keep their default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent = getIntent();
		intent.putExtra("tv_title", et_title.getText().toString());
		setResult(RESULT_OK,intent);
		finish();
		return true;
	}
}
