package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privilio.trip.activity.CitySearchResultActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MainNevigateActivity;
import com.privilio.trip.activity.MicrotripActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SceneContentActivity;
import com.privilio.trip.activity.ShareBlogQQActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import source.User;
import tourismserver.Tourism;
import tourismserver.TourismServer;

/**
 * Base of the app's tests: the replacement server runs in-process on port 80 (the hosts file
 * points the app's hosts at it), the app's static state starts fresh, and the helpers drive the
 * screens the way a user reaches them, letting the worker threads' answers reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static Tourism server;

	@Before
	public void freshApp() throws IOException {
		if (server == null) {
			server = new Tourism(Tourism.dataDir());
			new TourismServer(server).start(80);
		}
		User.importUserConfig = false;
		User.setDoneLocation(false);
		User.setTmpUser(false);
		User.setLandUser(false);
		User.setLocSuccess(false);
		User.currentCity = User.uid = User.sid = User.sname = User.cname = User.address = "";
		User.location_pid = User.location_cid = User.lon = User.lat = User.tmpId = User.tmpPd = "";
		User.setting_range = User.setting_range_id = User.setting_notetime = User.setting_notetime_id = "";
		User.nickname = "游客";
		User.pid = "110000";
		User.pname = "北京";
		User.cid = "110100";
		ShareBlogSNActivity.isLogin = false;
		ShareBlogQQActivity.oauth = null;
		MicrotripActivity.uploadAddr = "";
	}

	@After
	public void noLocation() {
		System.clearProperty("baidu.location");
	}

	/** Starts the app from its launcher and returns the home screen once it shows its city. */
	protected static MainActivity launch() {
		MainNevigateActivity splash = Robolectric.buildActivity(MainNevigateActivity.class).setup().get();
		MainActivity home = open(splash, MainActivity.class);
		await(User::isDoneLocation);
		return home;
	}

	/** Opens a spot page by searching for it from the home screen. */
	protected static SceneContentActivity spot(MainActivity home, String keyword) {
		((EditText) home.findViewById(R.id.header_btn_text)).setText(keyword);
		home.findViewById(R.id.header_btn_search).performClick();
		CitySearchResultActivity found = open(home, CitySearchResultActivity.class);
		row(found, R.id.city_search_result_list, 0);
		return open(found, SceneContentActivity.class);
	}

	/** Runs the main looper until the condition holds; fails after about ten seconds. */
	protected static void await(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not reached");
	}

	/** Waits for the activity to start its next screen and returns that intent. */
	protected static Intent started(Activity from) {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the activity to start a screen of the given class, then opens it. */
	protected static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = started(from);
		if (!screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the view with this id, then waits for the screen it opens. */
	protected static <T extends Activity> T tap(Activity on, int id, Class<T> screen) {
		on.findViewById(id).performClick();
		return open(on, screen);
	}

	/** Follows a sign-in's callback intent to the screen the manifest routes it to. */
	protected static <T extends Activity> T callback(Activity from, Class<T> screen) {
		Intent intent = started(from);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(screen.getName(), name);
		return Robolectric.buildActivity(screen, intent.setClassName(from, name)).setup().get();
	}

	/** Waits for a toast with exactly this text. */
	protected static void toast(String text) {
		await(() -> ShadowToast.showedToast(text));
	}

	/** Taps the list's row at this position, as a user's tap on it. */
	protected static void row(Activity on, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) on.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The message of the dialog on screen. */
	protected static String dialog() {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Taps a button (e.g. AlertDialog.BUTTON_POSITIVE) of the dialog on screen. */
	protected static void answer(int which) {
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		shown.getButton(which).performClick();
	}

	protected static String text(Activity on, int id) {
		return text(on.getWindow().getDecorView(), id);
	}

	protected static String text(View on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity on, int id) {
		return on.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
