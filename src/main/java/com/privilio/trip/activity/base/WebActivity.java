/*
 * Base for screens built around a WebView: the header Back button and the device back key first
 * step back through page history and finish the activity only when none is left. The constants
 * name intent extras for the request type, title and source.
 */
package com.privilio.trip.activity.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public class WebActivity extends BaseActivity {

	/**
	 * A subclass must assign the WebView before either back handler runs.
	 */
	public WebView wv = null;

	public static final String REQUEST_TYPE = "request_type";
	public static final int TYPE_URL = 0x1;
	public static final int TYPE_DATA = 0x2;

	public static final String TITLE = "title";
	public static final String SOURCE = "source";

	@Override
	public void listenerBack(View btn) {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (wv.canGoBack() == true) {
					wv.goBack();
				} else {
					finish();
				}

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; otherwise the activity finishes. Any other
		// key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		return false;
	}

}
