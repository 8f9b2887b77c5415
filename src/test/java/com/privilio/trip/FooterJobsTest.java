/*
 * Covers the footer destinations: the map with its spot overlay, bookmarks, the share dialog,
 * messages and the tools list. The map tests place touches by turning latitude and longitude into
 * pixels through the map projection, with touch() choosing a tap or a held press. share() and
 * bookmark() open a footer dialog and press a button in it, and post() sends from a blog screen
 * and expects the success toast. Blog sharing is gated by string flags in the "setting" shared
 * preferences, and one blog also by the static ShareBlogQQActivity.oauth, so tests write those
 * before sharing.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.BookmarksActivity;
import com.privilio.trip.activity.CityActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MoreQueryOftenTelActivity;
import com.privilio.trip.activity.MoreQueryOftenTelListActivity;
import com.privilio.trip.activity.MoreQueryVAPPActivity;
import com.privilio.trip.activity.MoreSimQueryActivity;
import com.privilio.trip.activity.MoreToolActivity;
import com.privilio.trip.activity.MsgActivity;
import com.privilio.trip.activity.MsgDetailsActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SceneActivity;
import com.privilio.trip.activity.SceneContentActivity;
import com.privilio.trip.activity.ShareBlogQQActivity;
import com.privilio.trip.activity.ShareBlogRRActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;
import com.privilio.trip.mapgoogle.GgleMapActivity;
import com.privilio.trip.mapgoogle.SceneItemmizedOverlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cc.midu.hibuzz.blog.qq.AuthActivity;
import source.User;

/** Map, bookmarks, sharing, messages and more tools from the footer (JOBS 16-20). */
public class FooterJobsTest extends AppTest {

	/**
	 * A located position in Beijing, in the property's comma-separated latitude, longitude,
	 * province, city and address form.
	 */
	private static final String BEIJING = "39.9163,116.3972,北京市,北京市,北京市东城区景山前街4号";

	@Test
	public void mapShowsSpotsTheirPopupRouteAndNearbySpots() {
		System.setProperty("baidu.location", BEIJING);
		MainActivity home = launch();
		GgleMapActivity map = tap(home, R.id.footer_map_layout, GgleMapActivity.class);
		// Opened from home with a known location, the map is expected to carry mapType 123 and an
		// overlay of seventeen spots.
		assertEquals(123, map.getIntent().getIntExtra("mapType", 0));
		SceneItemmizedOverlay spots = map.sceneOverlay;
		assertEquals(17, spots.size());

		// A short tap near a spot shows its popup. Tapping the popup starts a VIEW route intent
		// from the located position to the spot's stored coordinates, 40.3598 rather than the
		// tapped 40.38, so the tap only has to land on the marker.
		touch(map, 40.38, 116.02, false);
		assertEquals(View.VISIBLE, spots.overlay_Pop.getVisibility());
		assertEquals("八达岭长城", text(spots.overlay_Pop, R.id.overlay_pop_content));
		spots.overlay_Pop.performClick();
		Intent route = started(map);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertTrue(route.getDataString().contains("saddr=39.9163,116.3972&daddr=40.3598,116.02"));

		// Holding the press searches around that point. The overlay is replaced by the sixteen
		// nearby spots the toast counts.
		touch(map, 39.5, 116.75, true);
		toast("搜索到16条周边!");
		assertEquals(16, map.sceneOverlay.size());

		// The footer share, message and bookmark entries work from the map as well, and back
		// finishes it.
		share(map, R.id.share_dia_msg);
		assertTrue(started(map).getStringExtra("sms_body").startsWith("我最近在用出去啦-旅游指南APP"));
		assertEquals("消息", text(tap(map, R.id.footer_msg_layout, MsgActivity.class), R.id.header_btn_title));
		assertEquals("收藏", text(tap(map, R.id.footer_bookmark_layout, BookmarksActivity.class), R.id.header_btn_title));
		map.findViewById(R.id.header_btn_back).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void leavingTheMapEndsItsLocationUpdates() {
		MainActivity home = launch();
		home.findViewById(R.id.footer_map_layout).performClick();
		// The intent home started is replayed into an ActivityController so the test drives the
		// lifecycle itself. The map must register exactly one location listener and leave none
		// once it is closed and destroyed.
		ActivityController<GgleMapActivity> map = Robolectric.buildActivity(GgleMapActivity.class, started(home)).setup();
		LocationManager locations = (LocationManager) map.get().getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
		map.get().findViewById(R.id.header_btn_back).performClick();
		map.pause().stop().destroy();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void mapTypeFollowsTheScreenAndARouteNeedsAFix() {
		MainActivity home = launch();
		GgleMapActivity map = tap(home, R.id.footer_map_layout, GgleMapActivity.class);
		// This test sets no location, so the route popup only toasts that no route can be looked
		// up.
		touch(map, 40.38, 116.02, false);
		map.sceneOverlay.overlay_Pop.performClick();
		toast("定位不成功,无法查询乘车路线!");

		// From a spot page, the map is expected to carry mapType 122 and an overlay holding only
		// that spot.
		SceneContentActivity spot = spot(home, "故宫");
		map = tap(spot, R.id.footer_map_layout, GgleMapActivity.class);
		assertEquals(122, map.getIntent().getIntExtra("mapType", 0));
		assertEquals(1, map.sceneOverlay.size());
		touch(map, 39.918, 116.3972, false);
		assertEquals("故宫", text(map.sceneOverlay.overlay_Pop, R.id.overlay_pop_content));

		// From the nearby screen, the map carries mapType 121 and builds no spot overlay at all.
		SceneActivity nearby = tap(home, R.id.main_range, SceneActivity.class);
		map = tap(nearby, R.id.footer_map_layout, GgleMapActivity.class);
		assertEquals(121, map.getIntent().getIntExtra("mapType", 0));
		assertEquals(null, map.sceneOverlay);
	}

	@Test
	public void bookmarksOpenAndDeleteTheirItems() {
		MainActivity home = launch();
		// The test waits for the guest id before bookmarking.
		await(User::isTmpUser);
		CityActivity city = tap(home, R.id.main_city, CityActivity.class);
		row(city, R.id.city_listview, 1);
		// The confirm dialog text tells a city bookmark from a spot bookmark, and each confirmed
		// save toasts success.
		bookmark(open(city, AppWebActivity.class), "您确定要收藏此城市吗?");
		toast("收藏成功!");
		SceneContentActivity spot = spot(home, "故宫");
		row(spot, R.id.scene_detail_list, 0);
		bookmark(open(spot, AppWebActivity.class), "您确定要收藏此景点吗?");
		toast("收藏成功!");

		BookmarksActivity marks = tap(home, R.id.footer_bookmark_layout, BookmarksActivity.class);
		ListView list = marks.findViewById(R.id.bookmarks_list);
		// Labels join names with a dash: city and section for a city page; city, spot and section
		// for a spot page.
		assertEquals(2, list.getCount());
		assertEquals("北京—交通", text(list.getAdapter().getView(0, null, list), R.id.bookmarks_item_text));
		assertEquals("北京—故宫—简介", text(list.getAdapter().getView(1, null, list), R.id.bookmarks_item_text));
		// Opening a city bookmark restores its section title, and opening a spot bookmark reloads
		// its text into the WebView.
		row(marks, R.id.bookmarks_list, 0);
		assertEquals("交通", text(open(marks, AppWebActivity.class), R.id.header_btn_title));
		row(marks, R.id.bookmarks_list, 1);
		AppWebActivity page = open(marks, AppWebActivity.class);
		await(() -> shadowOf(page.wv).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page.wv).getLastLoadDataWithBaseURL().data.contains("皇家宫殿"));

		// The long-press listener is handed a freshly built row, so it must act on the view it
		// receives; it reveals that row's delete button.
		View first = list.getAdapter().getView(0, null, list);
		list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.bookmarks_item_del).getVisibility());
		// Deleting finishes the list and starts a new one holding the remaining bookmark.
		first.findViewById(R.id.bookmarks_item_del).performClick();
		BookmarksActivity again = open(marks, BookmarksActivity.class);
		assertTrue(marks.isFinishing());
		list = again.findViewById(R.id.bookmarks_list);
		assertEquals(1, list.getCount());
		assertEquals("北京—故宫—简介", text(list.getAdapter().getView(0, null, list), R.id.bookmarks_item_text));

		// Saving the spot section again is refused as a duplicate, since its bookmark is still
		// stored.
		row(spot, R.id.scene_detail_list, 0);
		bookmark(open(spot, AppWebActivity.class), "您确定要收藏此景点吗?");
		toast("重复收藏!");
	}

	@Test
	public void shareSendsTheTextBySmsMailAndBlogs() {
		MainActivity home = launch();
		// Message sharing from home builds an intent typed for the messaging app, with the text in
		// "sms_body". Mail sharing from a spot wraps a SEND intent in a chooser and quotes the
		// spot's name.
		share(home, R.id.share_dia_msg);
		Intent sms = started(home);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").startsWith("我最近在用出去啦-旅游指南APP"));
		SceneContentActivity spot = spot(home, "故宫");
		share(spot, R.id.share_dia_mail);
		Intent mail = started(spot).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在使用@出去啦-旅游指南游览 \"故宫\""));

		// The blog flags are the string "true", written with commit() so the next click reads them
		// at once.
		home.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit()
				.putString("syn_sina", "true").putString("syn_rr", "true").putString("syn_qq", "true").commit();
		share(spot, R.id.share_dia_blog_sina);
		// The first syn_sina share is answered through callback(). After that, a second share
		// opens the blog screen directly with the spot in its text.
		callback(spot, ShareBlogSNActivity.class);
		share(spot, R.id.share_dia_blog_sina);
		ShareBlogSNActivity sina = open(spot, ShareBlogSNActivity.class);
		assertTrue(text(sina, R.id.share_content).contains("\"故宫\""));
		post(sina, R.id.share_share);

		// The syn_rr share goes through callback() here and posts from that screen.
		share(spot, R.id.share_dia_blog_rr);
		post(callback(spot, ShareBlogRRActivity.class), R.id.blog_send);

		new AuthActivity().login(home); // the QQ sign-in that sync settings starts
		callback(home, ShareBlogQQActivity.class);
		// Sharing to the syn_qq blog needs ShareBlogQQActivity.oauth, so the test waits for the
		// sign-in answer to set it.
		await(() -> ShareBlogQQActivity.oauth != null);
		share(spot, R.id.share_dia_blog_qq);
		post(open(spot, ShareBlogQQActivity.class), R.id.share_share);
	}

	@Test
	public void blogsNeedTheirSyncSettingAndAText() {
		MainActivity home = launch();
		share(home, R.id.share_dia_blog_sina);
		// Without its flag, each blog button shows a dialog naming the blog. With the syn_qq flag
		// set but no sign-in, the dialog says it has expired, and no screen is started.
		assertEquals("新浪微博同步设置未开启, 请进入同步设置, 开启并登录新浪微博!", dialog());
		share(home, R.id.share_dia_blog_rr);
		assertEquals("人人微博同步设置未开启, 请进入同步设置, 开启并登录人人微博!", dialog());
		share(home, R.id.share_dia_blog_qq);
		assertEquals("腾讯微博同步设置未开启, 请进入同步设置, 开启并登录腾讯微博!", dialog());
		home.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putString("syn_qq", "true").commit();
		share(home, R.id.share_dia_blog_qq);
		assertEquals("腾讯微博已失效, 请进入同步设置, 重新开启腾讯微博!", dialog());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		home.getSharedPreferences("setting", Activity.MODE_PRIVATE).edit().putString("syn_rr", "true").commit();
		share(home, R.id.share_dia_blog_rr);
		// With its flag set, the syn_rr screen opens, but content made only of spaces is refused
		// with a toast.
		ShareBlogRRActivity rr = callback(home, ShareBlogRRActivity.class);
		((EditText) rr.findViewById(R.id.blog_content)).setText("  ");
		rr.findViewById(R.id.blog_send).performClick();
		toast("没有填写分享内容!");
	}

	@Test
	public void messagesKeepTheirReadMarks() {
		MainActivity home = launch();
		MsgActivity msgs = tap(home, R.id.footer_msg_layout, MsgActivity.class);
		// Three messages are listed; an unread title is black and a read one gray. Tapping row 1
		// turns it gray before its details open.
		assertEquals(3, ((ListView) msgs.findViewById(R.id.msg_list)).getCount());
		assertEquals(Color.BLACK, titleColor(msgs, 1));
		row(msgs, R.id.msg_list, 1);
		assertEquals(Color.GRAY, titleColor(msgs, 1));
		MsgDetailsActivity details = open(msgs, MsgDetailsActivity.class);
		assertEquals("故宫冬季开放时间调整", text(details, R.id.msg_details_title_boty));
		assertEquals("2026-11-01", text(details, R.id.msg_details_date));
		assertTrue(text(details, R.id.msg_details_content).startsWith("11月1日起"));

		// A new message screen still shows row 1 as read and the others as unread, so the mark
		// outlives the screen.
		msgs = tap(home, R.id.footer_msg_layout, MsgActivity.class);
		assertEquals(Color.BLACK, titleColor(msgs, 0));
		assertEquals(Color.GRAY, titleColor(msgs, 1));
		assertEquals(Color.BLACK, titleColor(msgs, 2));
	}

	@Test
	public void moreToolsLookUpNumbersAndApps() {
		MainActivity home = launch();
		MoreToolActivity more = tap(home, R.id.footer_more_layout, MoreToolActivity.class);
		ListView tools = more.findViewById(R.id.more_listview);
		// The tools list fills in the background, so the test waits for its four rows.
		await(() -> tools.getCount() == 4);

		row(more, R.id.more_listview, 0);
		MoreSimQueryActivity sim = open(more, MoreSimQueryActivity.class);
		((EditText) sim.findViewById(R.id.more_tel_phone)).setText("1380013800");
		// A ten-digit number is rejected with a toast. An eleven-digit one is looked up, and the
		// result field fills in asynchronously.
		sim.findViewById(R.id.more_simquery_query).performClick();
		toast("手机号格式错误!");
		((EditText) sim.findViewById(R.id.more_tel_phone)).setText("13800138000");
		sim.findViewById(R.id.more_simquery_query).performClick();
		await(() -> text(sim, R.id.more_tel_phone_result).equals("北京"));

		row(more, R.id.more_listview, 1);
		MoreQueryOftenTelListActivity kinds = open(more, MoreQueryOftenTelListActivity.class);
		// There are three number kinds; the first, emergency numbers, lists four entries.
		assertEquals(3, ((ListView) kinds.findViewById(R.id.list)).getCount());
		row(kinds, R.id.list, 0);
		MoreQueryOftenTelActivity tels = open(kinds, MoreQueryOftenTelActivity.class);
		assertEquals("紧急电话", text(tels, R.id.header_btn_title));
		ListView numbers = tels.findViewById(R.id.list);
		assertEquals(4, numbers.getCount());
		assertEquals("119", text(numbers.getAdapter().getView(1, null, numbers), R.id.cmn_item_cmn_text_right));

		// Row 3 lists partner apps, and tapping an app starts a view of its address.
		row(more, R.id.more_listview, 3);
		MoreQueryVAPPActivity apps = open(more, MoreQueryVAPPActivity.class);
		assertEquals("合作方推荐应用", text(apps, R.id.header_btn_title));
		row(apps, R.id.list, 0);
		assertEquals("http://www.map.example/app", started(apps).getDataString());
	}

	/**
	 * Builds a fresh row with getView and no convertView, so the color reflects the adapter's
	 * current data rather than a recycled view.
	 */
	private static int titleColor(MsgActivity msgs, int position) {
		ListView list = msgs.findViewById(R.id.msg_list);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.msg_item_title)).getCurrentTextColor();
	}

	/** Taps the footer bookmark on a detail page and confirms. */
	private static void bookmark(AppWebActivity page, String question) {
		// Clearing toasts first keeps the caller's toast check from matching one left by an
		// earlier step.
		ShadowToast.reset();
		page.findViewById(R.id.footer_bookmark_layout).performClick();
		assertEquals(question, dialog());
		// The latest alert dialog is the confirm dialog just opened, and its positive button
		// saves.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Opens the footer share dialog and taps one of its buttons. */
	private static void share(Activity on, int button) {
		// The share dialog is the latest alert dialog, and the button is looked up inside it.
		on.findViewById(R.id.footer_share_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
	}

	private static void post(Activity blog, int send) {
		// Same reset as in bookmark(), so the success toast must come from this send.
		ShadowToast.reset();
		blog.findViewById(send).performClick();
		toast("发送成功!");
	}

	/** A touch on the map at this point: a short tap, or a press held past the long-press timeout. */
	private static void touch(GgleMapActivity map, double lat, double lon, boolean hold) {
		// GeoPoint takes integer microdegrees, so 40.38 becomes about 40380000 after the cast
		// truncates. The projection turns that into a pixel inside the map view.
		Point p = map.mapView.getProjection().toPixels(new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6)), null);
		long down = SystemClock.uptimeMillis();
		map.mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		if (hold) {
			// With no up event the press stays down. Idling the main looper past the long-press
			// timeout plus 100 ms lets the pending long-press check run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		} else {
			// The lift comes 50 ms after the press with the same downTime, well inside the
			// long-press timeout, so it counts as a tap.
			map.mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		}
	}
}
