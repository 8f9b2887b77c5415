/*
 * Drives the settings side of the app end to end: each test launches the home screen, walks into a
 * settings screen by tapping views, and checks text, check states, drawables, toasts, dialogs,
 * started intents and stored preferences. State lives beyond one activity and is shared between
 * steps and tests: the User statics, each screen's prefs and the server object, whose version and
 * download fields two tests change and put back in finally blocks. The private helpers at the end
 * fill forms, read check boxes and wait for web pages or dialogs. They also simulate the back key
 * by restarting the screen below.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.FeedbackActivity;
import com.privilio.trip.activity.HelpActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SceneActivity;
import com.privilio.trip.activity.SettingActivity;
import com.privilio.trip.activity.SettingAlertActivity;
import com.privilio.trip.activity.SettingAlertEditionActivity;
import com.privilio.trip.activity.SettingAlertMSGActivity;
import com.privilio.trip.activity.SettingDispatchNoteTimeListActivity;
import com.privilio.trip.activity.SettingRangeActivity;
import com.privilio.trip.activity.SettingRegisterActivity;
import com.privilio.trip.activity.SettingSignActivity;
import com.privilio.trip.activity.SettingSynActivity;
import com.privilio.trip.activity.SettingSystemUpGradeActivity;
import com.privilio.trip.activity.ShareBlogQQActivity;
import com.privilio.trip.activity.ShareBlogRRActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;
import com.privilio.trip.handler.CommonContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import source.User;

/** Settings, sign-in, registration, sync, push, upgrade, range, help and feedback (JOBS 21-29). */
public class SettingsJobsTest extends AppTest {

	@Test
	public void settingsShowLoginStateRangeAndTheRatingPage() {
		// A new guest reads as not logged in, and the range row shows 100km before any range is
		// picked.
		SettingActivity settings = settings(home());
		assertEquals("未登录", text(settings, R.id.setting_islogin));
		assertEquals("100km", text(settings, R.id.setting_range));
		AppWebActivity page = tap(settings, R.id.setting_soft_score, AppWebActivity.class);
		assertEquals("软件评分", text(page, R.id.header_btn_title));
		// The URL is awaited before it is compared, so the exact score page address is checked
		// only once one has been loaded.
		await(() -> shadowOf(page.wv).getLastLoadedUrl() != null);
		assertEquals("http://app.tourism.example:80/TourismServer/score.html", shadowOf(page.wv).getLastLoadedUrl());
	}

	@Test
	public void signInIsKeptAcrossARestart() throws Exception {
		SettingSignActivity sign = signInScreen(home());
		// The score-rules link opens a web page whose HTML must contain the comments heading
		// before sign-in goes on.
		AppWebActivity rules = tap(sign, R.id.setting_signin_score_exp, AppWebActivity.class);
		assertEquals("积分用途与规则", text(rules, R.id.header_btn_title));
		page(rules.wv, "发表评论");
		login(sign, "demo", "demo123");
		toast("登录成功!");
		// Reaching the sync screen marks a finished login, and by then the sign-in screen must be
		// finishing.
		open(sign, SettingSynActivity.class);
		assertTrue(sign.isFinishing());

		// freshApp and launch start the app anew, so the checks after them pass only if the landed
		// user was kept somewhere that outlives the first launch.
		freshApp();
		MainActivity again = launch();
		assertTrue(User.isLandUser());
		assertFalse(User.isTmpUser());
		assertEquals("旅行者", text(settings(again), R.id.setting_islogin));
	}

	@Test
	public void registerThenSignInWithTheNewAccount() {
		SettingSignActivity sign = signInScreen(home());
		SettingRegisterActivity register = tap(sign, R.id.setting_signin_register, SettingRegisterActivity.class);
		AppWebActivity agreement = tap(register, R.id.setting_register_enroll, AppWebActivity.class);
		assertEquals("注册协议", text(agreement, R.id.header_btn_title));
		page(agreement.wv, "用户注册协议");

		// The name carries the guest uid so each run registers a name the server has not seen; the
		// register test below shows demo is already taken.
		String name = "walker" + User.uid;
		// The phone is left empty here and registration still succeeds, so an empty phone passes
		// where a malformed one is refused.
		fill(register, name, "小步", "", "pw1", "pw1");
		// The agreement box must be ticked before submit, or the agreement check from the register
		// test fires.
		register.findViewById(R.id.setting_register_check).performClick();
		register.findViewById(R.id.setting_register_submit).performClick();
		toast("注册成功,请重新登录!");
		assertTrue(register.isFinishing());
		login(sign, name, "pw1");
		open(sign, SettingSynActivity.class);
		// After signing in, User holds the alias given at registration as the nickname.
		assertEquals("小步", User.nickname);
	}

	@Test
	public void syncSwitchesGoThroughTheBlogSignInAndLogoutLeavesAGuest() throws Exception {
		SettingSignActivity sign = signInScreen(home());
		login(sign, "demo", "demo123");
		SettingSynActivity syn = open(sign, SettingSynActivity.class);
		// Boxes and blog screens are paired by index: box i opens blogs[i], and its switch is
		// stored under SettingSynActivity.syns[i].
		int[] boxes = { R.id.setting_syn_sinablog, R.id.setting_syn_tecentblog, R.id.setting_syn_rrcom };
		Class<?>[] blogs = { ShareBlogSNActivity.class, ShareBlogQQActivity.class, ShareBlogRRActivity.class };
		for (int i = 0; i < boxes.length; i++) {
			// Toasts are reset on each pass so the success toast checked below belongs to this
			// box, not the previous one.
			ShadowToast.reset();
			syn.findViewById(boxes[i]).performClick();
			Activity blog = callback(syn, blogs[i].asSubclass(Activity.class));
			toast("同步成功!");
			// Coming back from the blog screen gives a new sync screen, so syn is reassigned and
			// the next pass works on the current instance.
			syn = open(blog, SettingSynActivity.class);
			assertTrue(((CheckBox) syn.findViewById(boxes[i])).isChecked());
			assertEquals("true", syn.prefs.getString(SettingSynActivity.syns[i], ""));
		}
		// A second click on the second box turns it off, stored as the string false under syn_qq;
		// switches are kept as strings.
		syn.findViewById(R.id.setting_syn_tecentblog).performClick();
		assertEquals("false", syn.prefs.getString("syn_qq", ""));
		assertEquals("demo", text(syn, R.id.setting_syn_username));

		assertEquals("退出登陆", text(syn, R.id.header_btn_city));
		// On this screen the header button is the logout button.
		syn.findViewById(R.id.header_btn_city).performClick();
		MainActivity home = open(syn, MainActivity.class);
		assertFalse(User.isLandUser());
		// After logout a new guest id is awaited, and the g prefix is how the test tells a guest
		// uid.
		await(User::isTmpUser);
		assertTrue(User.uid.startsWith("g"));
		assertEquals("未登录", text(settings(home), R.id.setting_islogin));
		assertEquals("", syn.prefs.getString("copy_username", ""));
	}

	@Test
	public void pushTimeSlotMovesItsMarkAndCarriesTheMessageSwitches() {
		SettingAlertActivity alert = tap(settings(home()), R.id.setting_send_note, SettingAlertActivity.class);
		// The default slot is the first one, 08:00-12:00.
		assertEquals("08:00-12:00", text(alert, R.id.setting_alert_notetime));
		SettingAlertMSGActivity messages = tap(alert, R.id.setting_alert_remind, SettingAlertMSGActivity.class);
		// Turns on the short-message switch, which the saved record below must reflect.
		messages.findViewById(R.id.setting_alert_msg_shortnote).performClick();
		// back finishes the message screen and restarts the alert screen, whose time row is then
		// tapped to open the slot list.
		SettingDispatchNoteTimeListActivity slots = tap(back(messages, alert), R.id.setting_alert_notetime_frame,
				SettingDispatchNoteTimeListActivity.class);
		assertEquals("18:00-22:00", text(slots, R.id.setting_notetime_2_tv));
		// Only slot 1 carries its mark at first; after slot 2 is tapped the mark moves, and the
		// alert row, refreshed through back, shows 18:00-22:00.
		assertTrue(shown(slots, R.id.setting_notetime_1_image));
		slots.findViewById(R.id.setting_notetime_2).performClick();
		await(() -> shown(slots, R.id.setting_notetime_2_image));
		assertFalse(shown(slots, R.id.setting_notetime_1_image));
		assertEquals("18:00-22:00", text(back(slots, alert), R.id.setting_alert_notetime));
		// Asks the server object directly with request type 363 for this uid; the reply must hold
		// slot id 2 and the switch values in this exact tag order, and it is passed as the
		// assertion message so a failure prints it.
		String saved = server.answer(Map.of("type", "363", "uid", User.uid));
		assertTrue(saved, saved.contains("<systate>2</systate><smstate>1</smstate><id>2</id>"));
	}

	@Test
	public void switchesAreKeptInPreferences() {
		MainActivity home = home();
		SettingActivity settings = settings(home);
		// Each settings screen here is opened anew from home, so a check state seen on it must
		// come from what was stored.
		settings.findViewById(R.id.setting_tick).performClick();
		assertTrue(checked(settings(home), R.id.setting_tick));
		settings.findViewById(R.id.setting_tick).performClick();
		// The second click stores the string false under syn_setting.
		assertEquals("false", settings.prefs.getString("syn_setting", ""));
		assertFalse(checked(settings(home), R.id.setting_tick));

		SettingAlertActivity alert = tap(settings, R.id.setting_send_note, SettingAlertActivity.class);
		// Each row holds the alert row to tap, the switch to turn on, and the other switch on that
		// screen, which must stay off.
		int[][] screens = { { R.id.setting_alert_upedition, R.id.setting_alert_edition_systemnote, R.id.setting_alert_edition_shortnote },
				{ R.id.setting_alert_remind, R.id.setting_alert_msg_systemnote, R.id.setting_alert_msg_shortnote } };
		for (int[] s : screens) {
			alert.findViewById(s[0]).performClick();
			// The screen class follows the first id: the edition row opens the edition screen, the
			// remind row the message screen.
			Class<? extends Activity> kind = s[0] == R.id.setting_alert_upedition ? SettingAlertEditionActivity.class : SettingAlertMSGActivity.class;
			Activity screen = open(alert, kind);
			screen.findViewById(s[1]).performClick();
			// Reopening from the alert screen gives a new instance, so the switch being on there,
			// with the on drawable as its background, proves it was saved.
			alert.findViewById(s[0]).performClick();
			Activity again = open(alert, kind);
			assertTrue(checked(again, s[1]));
			assertFalse(checked(again, s[2]));
			assertEquals(R.drawable.communal_btnswitch_on, shadowOf(again.findViewById(s[1]).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void upgradeCheckOpensTheDownloadOfANewerVersion() {
		SettingActivity settings = settings(home());
		SettingSystemUpGradeActivity upgrade = tap(settings, R.id.setting_system_upgrade, SettingSystemUpGradeActivity.class);
		// The server offers 2.4, newer than the installed 1.2.1.
		assertEquals("1.2.1", text(upgrade, R.id.setting_system_edit_current));
		assertEquals("2.4", text(upgrade, R.id.setting_system_edit_new));
		upgrade.findViewById(R.id.setting_system_update_btn).performClick();
		// The update button starts a VIEW intent whose data is the server's download address.
		Intent download = started(upgrade);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(server.download, download.getDataString());

		String plain = server.download;
		try {
			// The same path runs with an https address, checking the URL is passed on unchanged
			// whatever its scheme; finally puts the plain value back.
			server.download = plain.replace("http:", "https:");
			SettingSystemUpGradeActivity secure = tap(settings, R.id.setting_system_upgrade, SettingSystemUpGradeActivity.class);
			secure.findViewById(R.id.setting_system_update_btn).performClick();
			assertEquals(server.download, started(secure).getDataString());
		} finally {
			server.download = plain;
		}
	}

	@Test
	public void rowsPastAShortListTakeNoTap() {
		// A one-row list, 5km with id 1, is handed to both list screens through the content_list
		// extra.
		CommonContent only = new CommonContent();
		only.map.put("id", "1");
		only.map.put("name", "5km");
		Intent oneRow = new Intent().putParcelableArrayListExtra("content_list", new ArrayList<CommonContent>(List.of(only)));
		SettingRangeActivity ranges = Robolectric.buildActivity(SettingRangeActivity.class, oneRow).setup().get();
		// performClick returns false when no click listener is set, so rows beyond the supplied
		// content must have none.
		assertFalse(ranges.findViewById(R.id.setting_range_2).performClick());
		SettingDispatchNoteTimeListActivity slots = Robolectric.buildActivity(SettingDispatchNoteTimeListActivity.class, oneRow).setup().get();
		assertFalse(slots.findViewById(R.id.setting_notetime_2).performClick());
	}

	@Test
	public void upgradeCheckWithNothingNewer() {
		SettingActivity settings = settings(home());
		String version = server.version, download = server.download;
		try {
			// When the server reports the installed version 1.2.1, settings shows an up-to-date
			// dialog and starts no screen.
			server.version = "1.2.1";
			settings.findViewById(R.id.setting_system_upgrade).performClick();
			await(() -> alert().equals("当前版本已经是最新版本."));
			assertNull(shadowOf(settings).getNextStartedActivity());

			server.version = version;
			// The literal string null as download address makes the update button toast that there
			// is no new version and start nothing.
			server.download = "null";
			SettingSystemUpGradeActivity upgrade = tap(settings, R.id.setting_system_upgrade, SettingSystemUpGradeActivity.class);
			upgrade.findViewById(R.id.setting_system_update_btn).performClick();
			toast("没有新版本!");
			assertNull(shadowOf(upgrade).getNextStartedActivity());
		} finally {
			// Both fields are restored even when an assertion fails; the first upgrade test
			// expects the defaults, such as 2.4.
			server.version = version;
			server.download = download;
		}
	}

	@Test
	public void nearbyRangeIsMarkedSetAndUsedByTheSpotList() {
		// The fix is set before home launches; the nearby spot test with the same property shows
		// this address on the nearby screen.
		System.setProperty("baidu.location", "39.9163,116.3972,北京市,北京市,北京市东城区景山前街4号");
		MainActivity home = home();
		SettingActivity settings = settings(home);
		SettingRangeActivity ranges = tap(settings, R.id.setting_round_range, SettingRangeActivity.class);
		assertEquals("5km", text(ranges, R.id.setting_range_1_tv));
		// The fifth row is marked at first, while settings showed 100km.
		assertTrue(shown(ranges, R.id.setting_range_5_image));
		ranges.findViewById(R.id.setting_range_1).performClick();
		await(() -> shown(ranges, R.id.setting_range_1_image));
		assertFalse(shown(ranges, R.id.setting_range_5_image));
		assertEquals("5km", text(back(ranges, settings), R.id.setting_range));

		SceneActivity nearby = tap(home, R.id.main_range, SceneActivity.class);
		// With 5km chosen, the home screen's nearby list has nine rows for this fix.
		assertEquals(9, ((ListView) nearby.findViewById(R.id.scene_listview)).getCount());
	}

	@Test
	public void helpTabsLoadTheirPagesAndHighlightTheTappedTab() {
		HelpActivity help = tap(home(), R.id.main_help, HelpActivity.class);
		// Tabs and page headings are paired by index; the first tab's page loads on opening, so
		// that tab is not clicked.
		int[] tabs = { R.id.help_nana, R.id.help_func, R.id.help_faq, R.id.help_readme };
		String[] pages = { "<h3>亲啦</h3>", "<h3>功能</h3>", "<h3>常见问题</h3>", "<h3>使用说明</h3>" };
		for (int i = 0; i < tabs.length; i++) {
			if (i > 0) {
				help.findViewById(tabs[i]).performClick();
			}
			page(help.wv, pages[i]);
			// Only the current tab has the selected background; every other tab has the unselected
			// one.
			for (int tab : tabs) {
				int background = shadowOf(help.findViewById(tab).getBackground()).getCreatedFromResId();
				assertEquals(tab == tabs[i] ? R.drawable.help_528_btn_s : R.drawable.help_528_btn_uns, background);
			}
		}
	}

	@Test
	public void feedbackIsSentAndTheFieldsCleared() {
		FeedbackActivity feedback = tap(home(), R.id.main_feedback, FeedbackActivity.class);
		assertEquals("提交", text(feedback, R.id.header_btn_city));
		type(feedback, R.id.feedback_text, "地图加载慢");
		type(feedback, R.id.feedback_email, "me@example.com");
		feedback.findViewById(R.id.header_btn_city).performClick();
		toast("反馈成功!");
		// A successful send empties both fields.
		assertEquals("", text(feedback, R.id.feedback_text));
		assertEquals("", text(feedback, R.id.feedback_email));
	}

	@Test
	public void feedbackNeedsTextAndContact() {
		FeedbackActivity feedback = tap(home(), R.id.main_feedback, FeedbackActivity.class);
		type(feedback, R.id.feedback_email, "me@example.com");
		feedback.findViewById(R.id.header_btn_city).performClick();
		// The text error has two trailing spaces, and the comparison includes them.
		assertEquals("反馈内容为空!  ", String.valueOf(feedback.et_text.getError()));
		type(feedback, R.id.feedback_text, "地图加载慢");
		// An email of only spaces still fails as empty contact.
		type(feedback, R.id.feedback_email, "  ");
		feedback.findViewById(R.id.header_btn_city).performClick();
		assertEquals("联系方式为空!", String.valueOf(feedback.et_email.getError()));
	}

	@Test
	public void signInChecksItsFieldsAndTheServersStates() {
		SettingSignActivity sign = signInScreen(home());
		// Empty name, empty password, unknown account and wrong password each give their own
		// toast, tried in this order on one screen.
		String[][] cases = { { "", "demo123", "用户名不能为空!" }, { "demo", "", "密码不能为空!" }, { "nobody", "demo123", "账号不正确!" }, { "demo", "demo", "密码不正确!" } };
		for (String[] c : cases) {
			login(sign, c[0], c[1]);
			toast(c[2]);
		}
		// None of the failures lands the user or opens another screen.
		assertFalse(User.isLandUser());
		assertNull(shadowOf(sign).getNextStartedActivity());
	}

	@Test
	public void registerChecksRunInOrderThenTheServerRefusesATakenName() {
		SettingRegisterActivity register = tap(signInScreen(home()), R.id.setting_signin_register, SettingRegisterActivity.class);
		// Each step fixes the previous step's fault, so the toasts follow the check order: name,
		// phone format, password, confirmation, match, agreement.
		String[][] steps = { { "", "123", "", "", "用户名不能为空!" }, { "demo", "123", "", "", "手机号格式错误!" },
				{ "demo", "13800138000", "", "", "密码不能为空!" }, { "demo", "13800138000", "pw1", "", "确认密码不能为空!" },
				{ "demo", "13800138000", "pw1", "pw2", "两次密码不一致!" }, { "demo", "13800138000", "pw1", "pw1", "请同意注册协议!" } };
		for (String[] s : steps) {
			fill(register, s[0], "", s[1], s[2], s[3]);
			register.findViewById(R.id.setting_register_submit).performClick();
			toast(s[4]);
		}
		CheckBox agree = register.findViewById(R.id.setting_register_check);
		agree.performClick();
		// Ticking the box swaps its background to the checked drawable.
		assertEquals(R.drawable.communal_image_checked, shadowOf(agree.getBackground()).getCreatedFromResId());
		register.findViewById(R.id.setting_register_submit).performClick();
		// With every field valid the server still refuses demo, and the register screen stays
		// open.
		toast("用户名已被使用!");
		assertFalse(register.isFinishing());
	}

	/** Launches the app and waits for its guest id, so what the server keeps is this test's own. */
	private static MainActivity home() {
		MainActivity home = launch();
		await(User::isTmpUser);
		return home;
	}

	private static SettingActivity settings(MainActivity home) {
		return tap(home, R.id.main_setting, SettingActivity.class);
	}

	/** The settings' account row, for a guest. */
	private static SettingSignActivity signInScreen(MainActivity home) {
		return tap(settings(home), R.id.setting_account, SettingSignActivity.class);
	}

	/**
	 * Fills both fields and presses login; callers check the outcome through toasts or User.
	 */
	private static void login(SettingSignActivity sign, String name, String password) {
		type(sign, R.id.setting_user_name, name);
		type(sign, R.id.setting_user_password, password);
		sign.findViewById(R.id.setting_signin_login).performClick();
	}

	/**
	 * Arguments follow the form's order: name, alias, phone, password, confirmation.
	 */
	private static void fill(SettingRegisterActivity on, String name, String alias, String phone, String password, String again) {
		type(on, R.id.setting_register_username, name);
		type(on, R.id.setting_register_alias, alias);
		type(on, R.id.setting_register_phone, phone);
		type(on, R.id.setting_register_password, password);
		type(on, R.id.setting_register_dbpassword, again);
	}

	private static void type(Activity on, int id, String text) {
		((EditText) on.findViewById(id)).setText(text);
	}

	private static boolean checked(Activity on, int id) {
		return ((CheckBox) on.findViewById(id)).isChecked();
	}

	/** Waits for the web view to be given a page that holds this text. */
	private static void page(WebView wv, String part) {
		await(() -> {
			// Only the last HTML given through loadDataWithBaseURL is matched, so a later load
			// replaces what is checked.
			ShadowWebView.LoadDataWithBaseURL page = shadowOf(wv).getLastLoadDataWithBaseURL();
			return page != null && page.data.contains(part);
		});
	}

	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no dialog yet this returns an empty string, so the upgrade test can poll it without
		// a null check.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The back key on the top screen: it finishes and the one below starts again. */
	private static <T extends Activity> T back(Activity top, T below) {
		top.onBackPressed();
		// The restart and start calls run on the kept lower instance, so that screen re-reads
		// stored values, as the alert and settings rows show after back.
		new Instrumentation().callActivityOnRestart(below);
		new Instrumentation().callActivityOnStart(below);
		return below;
	}
}
