/*
 * Adds a header search box to the shared activity base: after a fresh creation, onStart wires the
 * search button, which sends the trimmed text as a search request through ConnRun or shows a toast
 * when the box is empty.
 */
package com.privilio.trip.activity.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privilio.trip.activity.R;
import com.privilio.trip.util.ConnRun;

public class AppActivity extends BaseActivity {

	EditText search_btn_text;

	String searchBody = "";

	@Override
	protected void onStart() {
		// Checked before super.onStart, because that call clears isOnCreate; the search listener
		// is therefore bound once per creation.
		if (isOnCreate) {
			listenerSearch();
		}
		super.onStart();

	}

	public void listenerSearch() {
		search_btn_text = (EditText) findViewById(R.id.header_btn_text);
		ImageButton search_btn = (ImageButton) findViewById(R.id.header_btn_search);

		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				searchBody = search_btn_text.getText().toString().trim();

				// 未输入
				if (searchBody == null || "".equals(searchBody)) {

					Toast.makeText(AppActivity.this, "搜索栏空", Toast.LENGTH_SHORT)
							.show();

				} else {

					ConnRun conn = new ConnRun(This);

					conn.loading(ConnRun.X_search, new Object[] { searchBody });

				}
			}
		});
	}

}
