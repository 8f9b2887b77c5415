/*
 * Shared screen behaviour for the app: onCreate marks a fresh start, and the first onStart after
 * it restores the cached login into User, asks for a temporary user when none is known, wires the
 * footer tabs, highlights the current one and builds the header. Footer taps and the share dialog
 * send requests through ConnRun or start other activities. valueOfPrefs fills prefs and editor
 * lazily and must run before either is read. MobileProbe is told of every create, resume and
 * pause.
 */
package com.privilio.trip.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.midu.hibuzz.blog.renren.RenrenSDKDemoActivity;
import cc.midu.hibuzz.blog.sina.SinaAuthActivity;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.BookmarksActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MapActivity;
import com.privilio.trip.activity.MoreToolActivity;
import com.privilio.trip.activity.MsgActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.ShareBlogQQActivity;
import com.privilio.trip.activity.ShareBlogRRActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;
import com.privilio.trip.mapgoogle.GgleMapActivity;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.tool.NetImageHelper;
import com.privilio.trip.util.ConnRun;

import java.io.IOException;

import source.User;
import source.XXYY;

/**
 * 与业务和应用有关的功能类
 */
public class BaseActivity extends RootActivity {
	/**
	 * Name of the item being shared; while it is empty, the share actions use getDefaultSpread
	 * instead.
	 */
	public String share_spread = "";

	protected void setShare_spread(String share_spread) {
		this.share_spread = share_spread;
	}

	/**
	 * Returns an empty string when no item is set; otherwise share_spread is quoted inside the
	 * share sentence with User.shareUrl appended, so share_spread "X" yields the sentence quoting
	 * "X" followed by the URL.
	 */
	public String getShare_spread() {

		if (share_spread.length() > 0) {

			return String.format("我正在使用@出去啦-旅游指南游览 \"%s\"，准备好出去啦！%s",
					share_spread, User.shareUrl);
		} else {
			return "";
		}
	}

	public String getDefaultSpread() {
		String default_spread = "我最近在用出去啦-旅游指南APP：随时随地查看景点交通、线路、门票及位置等信息；立即关注@出去啦-旅游指南客户端，旅游达人就是你！下载"
				+ User.shareUrl;
		return default_spread;
	}

	public SharedPreferences.Editor editor;

	public SharedPreferences prefs = null;

	/**
	 * Opens the private "setting" preferences and their editor only on the first call, and later
	 * calls reuse them; any code that reads prefs or editor needs this to have run first.
	 */
	public void valueOfPrefs() {
		if (prefs == null) {
			prefs = getSharedPreferences("setting", Activity.MODE_PRIVATE);
			editor = prefs.edit();
		}
	}

	// 地图类型
	public static final int MAP_TYPE_RANGE = 121;
	public static final int MAP_TYPE_SINGLE_SCENE = 122;
	public static final int MAP_TYPE_CITY = 123;

	/**
	 * Map mode sent as a string with the footer map request and stored in mapIntent's "mapType"
	 * extra; it defaults to the city view, and subclasses may switch it to the range or
	 * single-scene mode.
	 */
	protected int mapType = MAP_TYPE_CITY;

	/**
	 * The activity itself, used as the Context for ConnRun, dialogs and intents inside anonymous
	 * listeners, where a bare this would mean the listener.
	 */
	protected BaseActivity This = this;

	// 当前Activity的标题
	String myTitle = "会被替代";

	/**
	 * A null title is stored as empty, so initHeader shows a blank title instead of hiding it; the
	 * title must be set before the first onStart to appear.
	 */
	public void setMyTitle(String title) {
		if (title == null) {
			title = "";
		}
		myTitle = title;
	}

	// 当前Activity是否刚启动onCreate
	public boolean isOnCreate = false;

	// 当前Activity对象
	public Activity currentActivity = BaseActivity.this;

	public void setPrint(String info) {
		Toast.makeText(BaseActivity.this, info, 3).show();
	}

	public BaseActivity() {
		super();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	

	@Override
	protected void onResume() {
		MobileProbe.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
	
		MobileProbe.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// All setup below runs only on the first onStart after onCreate; clearing isOnCreate at
		// the end keeps restarts from redoing it, so subclasses that test isOnCreate must do so
		// before calling super.onStart.
		if (isOnCreate) {

			// 配置数据
			{
				// User.importUserConfig is static, so the cached login is read from preferences
				// once per process, not once per activity; uid and nickname are restored only when
				// isLandUser was saved as true.
				if (!User.importUserConfig) {
					valueOfPrefs();
					showLog("importUserConfig");
					boolean isCacheUser = prefs.getBoolean("isLandUser", false);
					if (isCacheUser) {
						User.setLandUser(isCacheUser);
						User.uid = prefs.getString("uid", "");
						User.nickname = prefs.getString("nickname", "");
					}
					User.importUserConfig = true;
				}
			}

			// 非登陆用户
			{
				// With neither a logged-in nor a temporary user, a temporary user is registered
				// through ConnRun.
				if (!User.isLandUser() && !User.isTmpUser()) {
					ConnRun conn = new ConnRun(this);
					conn.loading(ConnRun.X_user_register_tmp_user);
				}
			}

			// 底部按钮绑定事件
			listenerFooter();
			// 底部按钮点击切换背景
			switchFooterImage();

			// Builds the header with Back on the left, the stored title, and Home on the right;
			// initHeader picks the click handlers from these labels.
			initHeader("返回", myTitle, "首页");

			isOnCreate = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MobileProbe.onCreate(this);
		super.onCreate(savedInstanceState);
		isOnCreate = true;
		// requestWindowFeature must run before any content view is set, so subclasses must call
		// setContentView only after this super call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void listenerBack(View btn) {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	public void listenerMain(View btn) {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(This, MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above MainActivity when it is
				// already in the task instead of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * 设置页头按钮和标题
	 */
	public void initHeader(String leftBtnTitle, String content,
			String rightBtnTitle) {

		// A null argument hides its view: the side buttons become INVISIBLE and keep their space,
		// while the title becomes GONE. Only the Back and Home labels get click handlers; any
		// other label is shown with no listener.
		Button btn_left = (Button) findViewById(R.id.header_btn_back);
		TextView textview_title = (TextView) findViewById(R.id.header_btn_title);
		Button btn_right = (Button) findViewById(R.id.header_btn_city);

		if (leftBtnTitle == null) {
			btn_left.setVisibility(View.INVISIBLE);
		} else {
			btn_left.setText(leftBtnTitle);
			if ("返回".equals(leftBtnTitle)) {
				listenerBack(btn_left);
			} else if ("首页".equals(leftBtnTitle)) {
				listenerMain(btn_left);
			}

			btn_left.setText(leftBtnTitle);
		}

		if (content == null) {
			textview_title.setVisibility(View.GONE);
		} else {
			textview_title.setText(content);
		}

		if (rightBtnTitle == null) {
			btn_right.setVisibility(View.INVISIBLE);
		} else {
			btn_right.setText(rightBtnTitle);
			if ("首页".equals(rightBtnTitle)) {
				listenerMain(btn_right);
			} else if ("返回".equals(rightBtnTitle)) {
				listenerBack(btn_right);
			}

		}
	}

	LinearLayout footer_map;
	LinearLayout footer_bookmark;
	LinearLayout footer_share;
	LinearLayout footer_msg;
	LinearLayout footer_more;

	// 按键点击切换背景
	public void switchFooterImage() {
		if (currentActivity instanceof MainActivity) {

			SharedPreferences pref = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor clear = pref.edit();
			clear.clear();

		}

		// Only the current screen's footer icon switches to its selected image; the three share
		// screens share one tab, and screens matching none keep every default icon.
		if (currentActivity instanceof MapActivity) {
			((ImageView) findViewById(R.id.footer_map))
					.setImageResource(R.drawable.footer_map_s_brn);
		} else if (currentActivity instanceof BookmarksActivity) {
			((ImageView) findViewById(R.id.footer_bookmark))
					.setImageResource(R.drawable.footer_bookmark_s_brn);
		} else if (currentActivity instanceof ShareBlogQQActivity
				|| currentActivity instanceof ShareBlogSNActivity
				|| currentActivity instanceof ShareBlogRRActivity) {
			((ImageView) findViewById(R.id.footer_share))
					.setImageResource(R.drawable.footer_share_s_brn);
		} else if (currentActivity instanceof MsgActivity) {
			((ImageView) findViewById(R.id.footer_msg))
					.setImageResource(R.drawable.footer_msg_s_brn);
		} else if (currentActivity instanceof MoreToolActivity) {
			((ImageView) findViewById(R.id.footer_more))
					.setImageResource(R.drawable.footer_more_s_brn);
		}
	}

	private void listenerFooter() {
		// Loads prefs and editor here because the share dialog opened from the footer reads them.
		valueOfPrefs();

		footer_map = (LinearLayout) findViewById(R.id.footer_map_layout);
		footer_bookmark = (LinearLayout) findViewById(R.id.footer_bookmark_layout);
		footer_share = (LinearLayout) findViewById(R.id.footer_share_layout);
		footer_msg = (LinearLayout) findViewById(R.id.footer_msg_layout);
		footer_more = (LinearLayout) findViewById(R.id.footer_more_layout);

		// 先找到footer，給footer加listener
		footer_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without the map add-on only a message is shown; otherwise mapIntent gets the map
				// class and type, and the GPS scene request is sent with mapType, getSid, the
				// user's coordinates and the range.
				if (!ActivityManager.isGoogleMapVisibility()) {
					showText("手机不支持Add-on属性,无法加载Google地图");
				} else {
					mapIntent.setClass(BaseActivity.this, GgleMapActivity.class);
					mapIntent.putExtra("mapType", mapType);
					ConnRun conn = new ConnRun(This);
					conn.loading(ConnRun.X_scene_loader_scene_gps, new Object[] {
							"" + mapType, getSid(), User.lon, User.lat, User.getRangeInstance() });
				}

			}
		});

		// A tab's listener is skipped on its own screen, so tapping the current tab does nothing;
		// the map tab is bound on every screen.
		if (!(currentActivity instanceof BookmarksActivity)) {
			footer_bookmark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// On the web page screen the bookmark tab goes through bookMarkThisItem;
					// elsewhere it requests the bookmark list directly.
					if (currentActivity instanceof AppWebActivity) {
						bookMarkThisItem("", "", "");
					} else {
						ConnRun conn = new ConnRun(This);
						conn.loading(ConnRun.X_bookmark_list);
					}

				}
			});
		}

		if (!(currentActivity instanceof ShareBlogQQActivity)
				&& !(currentActivity instanceof ShareBlogSNActivity)
				&& !(currentActivity instanceof ShareBlogRRActivity)) {
			footer_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showShare();

				}
			});
		}

		if (!(currentActivity instanceof MsgActivity)) {
			footer_msg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					ConnRun conn = new ConnRun(BaseActivity.this);
					conn.loading(ConnRun.X_footer_msg);

				}
			});
		}

		if (!(currentActivity instanceof MoreToolActivity)) {
			footer_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到选择更多页面
					ActivityManager.startActivity(BaseActivity.this,
							MoreToolActivity.class);
				}
			});
		}

	}


	// 获取一个http上的图片
	public Bitmap loadNetImage(String image) {
		Bitmap image_bitmap = null;
		// On IOException a toast is shown and null is returned, and decodeByteArray also returns
		// null for bytes it cannot decode, so callers must handle a null bitmap.
		try {
			byte[] message_img = NetImageHelper.getInputStream(image);

			image_bitmap = BitmapFactory.decodeByteArray(message_img, 0,
					message_img.length);
		} catch (IOException e) {
			Toast.makeText(BaseActivity.this, "获取图片失败", 5).show();
		}
		return image_bitmap;
	}

	

	public void bookMarkThisItem(String url, String title, String source) {
		ConnRun conn = new ConnRun(This);
		conn.loading(ConnRun.X_bookmark_list);

	}

	/**
	 * 弹出分享对话框
	 */
	public void showShare() {

		// Inflates the share layout into a dialog stretched to full width and centred, then lets
		// one listener serve all six buttons.
		LayoutInflater inflater = LayoutInflater.from(This);

		View openDialog_View = inflater.inflate(R.layout.share_dialog, null);

		AlertDialog alert = new AlertDialog.Builder(This)
				.setView(openDialog_View).show();

		WindowManager wm = this.getWindowManager();
		Display d = wm.getDefaultDisplay();
		int width = d.getWidth();

		alert.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		alert.getWindow().setGravity(Gravity.CENTER);

		final Button btn_msg = (Button) openDialog_View
				.findViewById(R.id.share_dia_msg);
		final Button btn_mail = (Button) openDialog_View
				.findViewById(R.id.share_dia_mail);
		final Button btn_sina = (Button) openDialog_View
				.findViewById(R.id.share_dia_blog_sina);
		final Button btn_rr = (Button) openDialog_View
				.findViewById(R.id.share_dia_blog_rr);
		final Button btn_qq = (Button) openDialog_View
				.findViewById(R.id.share_dia_blog_qq);
		final Button btn_cancel = (Button) openDialog_View
				.findViewById(R.id.share_dia_blog_cancel);

		// 单击事件监听器
		class TmpOnclickLitener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				// Every button, cancel included, first dismisses the dialog; cancel does nothing
				// more.
				alert.cancel();

				// 发送短信
				if (v == btn_msg) {
					Intent it = new Intent(Intent.ACTION_VIEW);

					// SMS and email carry getShare_spread when an item is set, otherwise the
					// default promotion text.
					if (share_spread.length() > 0) {

						it.putExtra("sms_body", getShare_spread());
					} else {
						it.putExtra("sms_body", getDefaultSpread());
					}

					// This MIME type addresses the SMS composer, which reads the text from the
					// sms_body extra.
					it.setType("vnd.android-dir/mms-sms");
					startActivity(it);
				} else if (v == btn_mail) {
					Intent email = new Intent(android.content.Intent.ACTION_SEND);
					email.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { "me@abc.com" });

					if (share_spread.length() > 0) {
						email.putExtra(android.content.Intent.EXTRA_TEXT,
								getShare_spread());
					} else {
						email.putExtra(android.content.Intent.EXTRA_TEXT,
								getDefaultSpread());
					}

					email.setType("text/plain");
					startActivity(Intent.createChooser(email, "Choose Email Client"));
				} else if (v == btn_sina) {
					// Each microblog option needs its sync switch stored as the string "true"; a
					// missing value reads as "false" and brings up the alert.
					String syn_sina = prefs.getString("syn_sina", "false");
					if (!"true".equals(syn_sina)) {
						showAlertDialog("新浪微博同步设置未开启, 请进入同步设置, 开启并登录新浪微博!");
					} else {
						editor.putString("openingSina", "false");
						editor.commit();

						// Starts the login flow when not logged in; otherwise opens the share
						// screen, passing the share text only when an item is set.
						if (!ShareBlogSNActivity.isLogin) {

							SinaAuthActivity sai = new SinaAuthActivity(This);
							sai.login();
						} else {
							Intent intent = new Intent(This, ShareBlogSNActivity.class);

							if (share_spread.length() > 0) {
								intent.putExtra("getShare_spread",
										getShare_spread());
							}

							startActivity(intent);
						}

					}

				} else if (v == btn_rr) {
					String syn_rr = prefs.getString("syn_rr", "false");
					if (!"true".equals(syn_rr)) {
						showAlertDialog("人人微博同步设置未开启, 请进入同步设置, 开启并登录人人微博!");
					} else {

						editor.putString("openingRR", "false");
						editor.commit();
						RenrenSDKDemoActivity renren = new RenrenSDKDemoActivity();

						renren.login(This);
					}

				} else if (v == btn_qq) {
					String syn_qq = prefs.getString("syn_qq", "false");
					if (!"true".equals(syn_qq)) {
						showAlertDialog("腾讯微博同步设置未开启, 请进入同步设置, 开启并登录腾讯微博!");
					} else {
						editor.putString("openingQQ", "false");
						editor.commit();

						// A null static oauth means the stored authorization is gone, so an alert
						// is shown instead of the share screen.
						if (ShareBlogQQActivity.oauth == null) {
							showAlertDialog("腾讯微博已失效, 请进入同步设置, 重新开启腾讯微博!");

						} else {
							Intent intent = new Intent(This, ShareBlogQQActivity.class);

							if (share_spread.length() > 0) {
								intent.putExtra("getShare_spread",
										getShare_spread());
							}

							startActivity(intent);
						}

					}

				}

			}

		}

		TmpOnclickLitener tmp_listener = new TmpOnclickLitener();

		btn_msg.setOnClickListener(tmp_listener);
		btn_mail.setOnClickListener(tmp_listener);
		btn_sina.setOnClickListener(tmp_listener);
		btn_rr.setOnClickListener(tmp_listener);
		btn_qq.setOnClickListener(tmp_listener);
		btn_cancel.setOnClickListener(tmp_listener);

	}

	public XXYY getXXYY() {

		return null;
	}

	public String getSid() {

		return "null";
	}

	public Intent mapIntent = new Intent();

	public void showAlertDialog(String message) {
		// The confirm button's handler is empty, so pressing it only closes the dialog.
		new AlertDialog.Builder(This)
				.setMessage(message)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();

	}

}
