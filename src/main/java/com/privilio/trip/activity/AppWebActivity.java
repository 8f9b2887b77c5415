/*
 * Shows either a web page or an HTML string in a WebView, chosen by the launching intent's
 * "request_type" and "source" extras, behind a loading spinner. onCreate sets up the views and
 * clients. For detail screens it also reads "infosid" into sid and shows a button that opens
 * InfoCorrectActivity. onStart then hands the URL or HTML to one of two Runnables. Links open in
 * the same WebView, except tel: links, which go to the dialer. Bookmarking asks for confirmation
 * when the intent carries a "details" CommonContent, and otherwise defers to the base class.
 */
package com.privilio.trip.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.privilio.trip.activity.base.WebActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

public class AppWebActivity extends WebActivity {

	String title;
	String url = "";
	String data = "";
	
	ProgressDialog dialog;
	Handler handler = null;
	String sid = "";

	private WebSettings ws = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);

		title = getIntent().getStringExtra("title");
		String isDetails = getIntent().getStringExtra("isDetails");
		if ("true".equals(isDetails)) {
			sid = getIntent().getStringExtra("infosid");
			// The comparison is against the literal text "null", not a null reference, so a
			// missing extra selects MAP_TYPE_SINGLE_SCENE.
			if("null".equals(sid))
				mapType = MAP_TYPE_CITY;
			else
				mapType = MAP_TYPE_SINGLE_SCENE;
			Button btn = (Button) findViewById(R.id.web_btn);
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(This, InfoCorrectActivity.class);
					// The "infosid" extra is read from the intent again at click time and passed
					// on under the key "sid"; the sid field is not used here.
					intent.putExtra("sid", getIntent().getStringExtra("infosid"));
					startActivity(intent);
				}
			});
		}
		if (title != null && title.length() > 0)
			setMyTitle(title);

		// The spinner appears before any loading starts and is cancelable, so Back can close it if
		// onPageFinished never arrives.
		dialog = ProgressDialog.show(this, "", "        加载中...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(true);

		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Only message code 100 closes the dialog; other codes just get the default
				// handling.
				if(msg.what==100)
				dialog.dismiss();
				super.handleMessage(msg);
			}
		};

		wv = (WebView) findViewById(R.id.web_wv);
		ws = wv.getSettings();

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();// 在页面加载完成后的钩子函数可以去掉加载框中提醒
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links open the dialer with the number filled in (ACTION_DIAL does not place
				// the call), and every other URL loads in this same WebView; returning true tells
				// the WebView the navigation was handled here.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else
					view.loadUrl(url);
				return true;
			}
		});

		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(true);
		ws.setAllowFileAccess(false);

		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {// 网页加载进度回调
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void onStart() {
		// Loading is guarded by isOnCreate so the page is not reloaded on every return to the
		// foreground; any type other than TYPE_URL or TYPE_DATA, including the default 100, loads
		// nothing.
		if (isOnCreate) {
			Intent intent = getIntent();
			int type = intent.getIntExtra("request_type", 100);
			if (type == TYPE_URL) {
				url = intent.getStringExtra("source");
				runOnUiThread(new MyThreadByUrl());
			} else if (type == TYPE_DATA) {
				data = intent.getStringExtra("source");
				runOnUiThread(new MyThreadByData());
			}
		}
		super.onStart();
	}

	/**
	 * With no "details" extra the base class handles bookmarking. Otherwise a confirm dialog calls
	 * the item a city when otype is "1" and a scenic spot otherwise, and OK sends X_bookmark_do.
	 * The name it sends is the title alone for a city and "sname—title" otherwise, e.g. sname
	 * "Lake" and title "Boat tour" give "Lake—Boat tour".
	 */
	@Override
	public void bookMarkThisItem(final String type, String key, String value) {
		final CommonContent details = (CommonContent) getIntent().getParcelableExtra("details");
		if (details == null) {
			super.bookMarkThisItem(type, key, value);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(String.format("您确定要收藏此%s吗?", "1".equals(details.map.get("otype")) ? "城市" : "景点"))
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ConnRun conn = new ConnRun(This);
							conn.loading(ConnRun.X_bookmark_do,
									new Object[] { details.map.get("sid"), "1",
											"1".equals(details.map.get("otype")) ? title : details.map.get("sname") + "—" + title,
											details.map.get("sxid"), details.map.get("class"), details.map.get("field"),
											details.map.get("otype") });
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}

	class MyThreadByUrl implements Runnable { // 以Url的方式加载
		@Override
		public void run() {
			showLog("web url", url);
			wv.loadUrl(url);
		}
	}

	class MyThreadByData implements Runnable { // 以Data的方式加载
		@Override
		public void run() {
			showLog("web data", data);
			// With a null base URL, relative links in the HTML have no page to resolve against;
			// the text is read as UTF-8 HTML.
			wv.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		}
	}

	@Override
	public String getSid() {
		return sid;
	}
}
