/*
 * Exercises choosing and viewing a city by driving real activities under Robolectric. Each test
 * launches home, clicks a view, takes up the screen that click started, and asserts on header
 * texts, list rows, toasts, dialogs and the static User fields. The located position comes from a
 * system property that must be set before launch(). The chosen city's ids land in User.cid and
 * User.pid, which later steps read. Later steps reuse earlier screens, such as the city list after
 * one return home, so each test runs as one ordered path.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.CityActivity;
import com.privilio.trip.activity.CityHotActivity;
import com.privilio.trip.activity.CityImageGridActivity;
import com.privilio.trip.activity.CitySearchResultActivity;
import com.privilio.trip.activity.CityUtilListActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MicrotripActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SceneCommentActivity;
import com.privilio.trip.activity.SceneContentActivity;
import com.privilio.trip.activity.WeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import source.User;

/** Home city, change of city, the city page, weather and search (JOBS 2-6). */
public class CityJobsTest extends AppTest {

	@Test
	public void locatedCityIsLookedUpAndAGuestIdRegistered() {
		// The property packs a location as comma-separated latitude, longitude, province, city and
		// address. It is set before launch() so that home sees it on its first start.
		System.setProperty("baidu.location", "30.2460,120.1450,浙江省,杭州市,杭州市西湖区龙井路1号");
		MainActivity home = launch();
		assertEquals("杭州市", text(home, R.id.header_btn_titlecity));
		// A city the server knows is expected to resolve to both a city id and its province id in
		// the static User fields.
		assertEquals("330101", User.cid);
		assertEquals("330000", User.pid);
		// The guest sign-up finishes in the background, so the test polls User.isTmpUser before
		// reading the new id, which must start with "g".
		await(User::isTmpUser);
		assertTrue(User.uid.startsWith("g"));
	}

	@Test
	public void locatedCityUnknownToTheServerAsksForAManualChoice() {
		// Here the server lookup fails for the located city. Home toasts a request to pick by
		// hand, yet still shows the located name in its header.
		System.setProperty("baidu.location", "22.5431,114.0579,广东省,深圳市,深圳市福田区");
		MainActivity home = launch();
		toast("查询城市信息失败! 请手动选择城市");
		assertEquals("深圳市", text(home, R.id.header_btn_titlecity));
	}

	@Test
	public void changeCityThroughHotCitiesAndProvinces() {
		MainActivity home = launch();
		home.findViewById(R.id.header_center_layout).performClick();
		CityHotActivity hot = open(home, CityHotActivity.class);
		ListView hotList = hot.findViewById(R.id.city_search_list);
		// A fresh row from getView with no convertView shows that position 5 is the "more" entry
		// leading to the province list.
		assertEquals("更多...", text(hotList.getAdapter().getView(5, null, hotList), R.id.city_search_item_city));
		row(hot, R.id.city_search_list, 5);
		CityUtilListActivity provinces = open(hot, CityUtilListActivity.class);
		// The province title is expected to end with a tab character.
		assertEquals("省列表\t", text(provinces, R.id.city_util_title));
		// Province row 2 opens that province's city list, which reuses CityUtilListActivity and is
		// titled with the province name.
		row(provinces, R.id.city_util_list, 2);
		CityUtilListActivity cities = open(provinces, CityUtilListActivity.class);
		assertEquals("浙江", text(cities, R.id.header_btn_title));
		row(cities, R.id.city_util_list, 2);
		// Picking a city starts a new home screen and updates User.cid to match.
		MainActivity again = open(cities, MainActivity.class);
		assertEquals("宁波", text(again, R.id.header_btn_titlecity));
		assertEquals("330201", User.cid);

		// Row 0 of the same city list stands for the whole province. Home shows the province name
		// and User.pid, and the weather button then refuses with a dialog because weather is only
		// given for cities.
		row(cities, R.id.city_util_list, 0);
		again = open(cities, MainActivity.class);
		assertEquals("浙江", text(again, R.id.header_btn_titlecity));
		assertEquals("330000", User.pid);
		again.findViewById(R.id.main_weather).performClick();
		assertEquals("暂不支持省的天气查询,请选择城市!", dialog());
	}

	@Test
	public void hotCityReturnsHome() {
		MainActivity home = launch();
		home.findViewById(R.id.header_center_layout).performClick();
		CityHotActivity hot = open(home, CityHotActivity.class);
		// Row 1 of the hot list is a city, so it goes straight home with no province step.
		row(hot, R.id.city_search_list, 1);
		assertEquals("上海", text(open(hot, MainActivity.class), R.id.header_btn_titlecity));
	}

	@Test
	public void cityPageLeadsToDetailsCommentsNotesAndPictures() {
		MainActivity home = launch();
		CityActivity city = tap(home, R.id.main_city, CityActivity.class);
		ListView rows = city.findViewById(R.id.city_listview);
		// The city page lists five sections. Reading position 3 through a fresh row view checks
		// its label without scrolling.
		assertEquals(5, rows.getCount());
		assertEquals("城市评价", text(rows.getAdapter().getView(3, null, rows), R.id.city_item_text));

		row(city, R.id.city_listview, 1);
		// Row 1 opens a web detail page titled with the section. Its body is filled asynchronously
		// through loadDataWithBaseURL, so the test waits for the WebView shadow to record a load
		// before checking the text.
		AppWebActivity page = open(city, AppWebActivity.class);
		assertEquals("交通", text(page, R.id.header_btn_title));
		assertTrue(shown(page, R.id.web_btn));
		await(() -> shadowOf(page.wv).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page.wv).getLastLoadDataWithBaseURL().data.contains("地铁"));
		// A key other than back must leave the page open.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(page.isFinishing());

		row(city, R.id.city_listview, 3);
		SceneCommentActivity comments = open(city, SceneCommentActivity.class);
		assertEquals("城市评价", text(comments, R.id.header_btn_title));
		assertTrue(((ListView) comments.findViewById(R.id.scene_comment_list)).getCount() >= 2);

		row(city, R.id.city_listview, 4);
		MicrotripActivity notes = open(city, MicrotripActivity.class);
		assertEquals("微记", text(notes, R.id.header_btn_title));

		// The picture strip is the first child of the header image layout. The tap is sent as a
		// down and up pair through the decor view, so it goes through normal touch dispatch and
		// hit testing.
		View strip = ((ViewGroup) city.findViewById(R.id.city_headimage_layout)).getChildAt(0);
		int[] at = new int[2];
		strip.getLocationInWindow(at);
		// The centre is the window offset plus half the size; for example, a strip at (0, 96)
		// sized 480 by 200 gives x 240 and y 196.
		float x = at[0] + strip.getWidth() / 2f, y = at[1] + strip.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Both events share one timestamp and metaState 0, so they read as an instant tap rather
		// than a long press.
		city.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		city.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		CityImageGridActivity pictures = open(city, CityImageGridActivity.class);
		assertEquals(3, ((android.widget.GridView) pictures.findViewById(R.id.city_imageGrid)).getCount());
	}

	@Test
	public void weatherShowsTodayFirst() {
		MainActivity home = launch();
		WeatherActivity weather = tap(home, R.id.main_weather, WeatherActivity.class);
		ListView days = weather.findViewById(R.id.weather_listview);
		// Three days are listed in order, so position 0 is today.
		assertEquals(3, days.getCount());
		assertEquals("晴", text(days.getAdapter().getView(0, null, days), R.id.weather_item_phen));
		assertEquals("多云", text(days.getAdapter().getView(1, null, days), R.id.weather_item_phen));
	}

	@Test
	public void searchFindsSpotsAndCities() {
		MainActivity home = launch();
		((EditText) home.findViewById(R.id.header_btn_text)).setText("  ");
		// A text of spaces alone counts as empty and only toasts, so no result screen starts.
		home.findViewById(R.id.header_btn_search).performClick();
		toast("搜索栏空");

		((EditText) home.findViewById(R.id.header_btn_text)).setText("西");
		// "西" matches one spot and one city. The result rows are plain strings, which is why
		// getItemAtPosition compares equal to a city name.
		CitySearchResultActivity result = tap(home, R.id.header_btn_search, CitySearchResultActivity.class);
		ListView hits = result.findViewById(R.id.city_search_result_list);
		assertEquals(2, hits.getCount());
		assertEquals("西安", hits.getItemAtPosition(1));
		// Position 0 is a spot and opens its content page, while position 1 is a city and returns
		// home switched to it.
		row(result, R.id.city_search_result_list, 0);
		SceneContentActivity spot = open(result, SceneContentActivity.class);
		assertEquals("西湖", text(spot, R.id.scene_content_name));
		row(result, R.id.city_search_result_list, 1);
		assertEquals("西安", text(open(result, MainActivity.class), R.id.header_btn_titlecity));

		((EditText) home.findViewById(R.id.header_btn_text)).setText("火星");
		// With no match, the list holds a single message row at position 0 instead of being empty.
		result = tap(home, R.id.header_btn_search, CitySearchResultActivity.class);
		assertEquals("没有找到该城市或者景区!", ((ListView) result.findViewById(R.id.city_search_result_list)).getItemAtPosition(0));
	}
}
