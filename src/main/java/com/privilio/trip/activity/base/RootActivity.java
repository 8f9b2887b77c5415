/*
 * Lowest-level helpers for every activity: long toasts, info and error logging under the "mylog"
 * tag, and cancelable progress dialogs.
 */
package com.privilio.trip.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

/**
 * 最基本的功能类
 */
public class RootActivity extends Activity {

	protected Handler imageHandler;



	public void showText(String message) {
		Toast.makeText(RootActivity.this, message, Toast.LENGTH_LONG).show();
	}
	
	public void showText(int text) {
		showText(text + "");
	}

	/*
	 * 日志 flag 分类标签 text 具体内容
	 */
	public void showLog(String flag, String text) {
		// Null becomes the word null and an empty string becomes a pair of quotes, so empty values
		// stay visible: flag "uid" with "" logs uid: "".
		if (text == null) {
			text = "null";
		}
		if (text.equals("")) {
			text = "\"\"";
		}
		Log.i("mylog", flag + ": " + text);
	}

	public void showLog(String flag, int text) {
		showLog(flag, "" + text);
	}

	public void showLog(int text) {
		showLog("defalut", "" + text);
	}

	public void showLog(String text) {
		showLog("defalut", text);
	}

	public void showError(Throwable e) {
		Log.e("mylog", e.getMessage(), e);
	}

	protected ProgressDialog getDialogShow(String message) {
		// The dialog is shown at once and returned, so the caller must dismiss it; setCancelable
		// lets the back key close it.
		ProgressDialog dialog = ProgressDialog.show(this, "", message);
		dialog.setCancelable(true);
		return dialog;
	}

	protected ProgressDialog getDialogShow() {
		return getDialogShow("加载中...");
	}



}
