/*
 * Tests micro-notes: the list and its tabs, the write screen's checks, pictures from the gallery,
 * a file or the camera, failed loads and uploads, blog sync and the two pickers. write() opens the
 * list from home, takes the intent its header button starts and builds the write screen from it,
 * storing notes and writeIntent in fields. publishAndReturn() uses both fields to hand the write
 * screen's result back to the list, so write() must run first. pick() answers the add-picture
 * dialog, gallery() puts a real PNG into the media store, and png() reads the bytes from the
 * project's resources.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.privilio.trip.activity.MicrotripActivity;
import com.privilio.trip.activity.MicrotripShowBigimgActivity;
import com.privilio.trip.activity.MicrotripUpActivity;
import com.privilio.trip.activity.MicrotripUpSceneActivity;
import com.privilio.trip.activity.MicrotripUpTitleActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SettingRegisterActivity;
import com.privilio.trip.activity.SettingSynActivity;
import com.privilio.trip.activity.ShareBlogSNActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import source.User;

/** Micro-notes: the list and its tabs, writing with and without a picture, the pickers (JOBS 13-15). */
public class NoteJobsTest extends AppTest {

	/**
	 * Set by write() and read by publishAndReturn() and the list checks.
	 */
	private MicrotripActivity notes;
	private Intent writeIntent;

	private MicrotripUpActivity write() {
		notes = tap(launch(), R.id.main_micronote, MicrotripActivity.class);
		notes.findViewById(R.id.header_btn_city).performClick();
		// The list's header button starts the write screen. Its intent is kept so more write
		// screens can be built from it and results delivered against it.
		writeIntent = started(notes);
		return Robolectric.buildActivity(MicrotripUpActivity.class, writeIntent).setup().get();
	}

	/**
	 * Reads position 0 through a fresh row, which after a publish is expected to be the newest
	 * note.
	 */
	private static String firstTitle(MicrotripActivity notes) {
		ListView rows = notes.findViewById(R.id.microtrip_listview);
		return text(rows.getAdapter().getView(0, null, rows), R.id.microtrip_item_title);
	}

	/** Publishes, goes back and returns the list as it reloads. */
	private MicrotripActivity publishAndReturn(MicrotripUpActivity up, String title) {
		ShadowToast.reset();
		up.tv_title.setText(title);
		up.et_content.setText("正文");
		// On the write screen, the header button posts the note.
		up.findViewById(R.id.header_btn_city).performClick();
		toast("发表微记成功!");
		up.findViewById(R.id.header_btn_back).performClick();
		// Going back sets result code -10000. The test forwards it to the list with receiveResult,
		// as the platform would, then waits for the reload to put the new title first.
		assertEquals(-10000, shadowOf(up).getResultCode());
		shadowOf(notes).receiveResult(writeIntent, -10000, null);
		await(() -> title.equals(firstTitle(notes)));
		return notes;
	}

	/** Picks a picture in the add-picture dialog and answers with the picker's result. */
	private static void pick(MicrotripUpActivity up, int button, Intent result) {
		// External storage is marked mounted before every pick.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		up.findViewById(R.id.microtrip_write_addphone).performClick();
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		choose.findViewById(button).performClick();
		// The answer is delivered for the intent the dialog button just started, with RESULT_OK
		// and the given data, which is null for the camera.
		shadowOf(up).receiveResult(started(up), Activity.RESULT_OK, result);
	}

	/** A picture put in the media store, as the gallery hands it back. */
	private static Uri gallery(Activity on) throws Exception {
		// The row gets a name and PNG type, then real PNG bytes are written, so the picked picture
		// decodes.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "pick.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = on.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (OutputStream out = on.getContentResolver().openOutputStream(uri)) {
			out.write(png());
		}
		return uri;
	}

	private static byte[] png() throws Exception {
		// The path is relative to the working directory, so the tests expect to run from the
		// module root.
		return Files.readAllBytes(new File("src/main/res/drawable/scene_image_list_item.png").toPath());
	}

	@Test
	public void listTabsAndBigPicture() {
		MicrotripActivity notes = tap(launch(), R.id.main_micronote, MicrotripActivity.class);
		assertEquals("微记", text(notes, R.id.header_btn_title));
		ListView rows = notes.findViewById(R.id.microtrip_listview);
		notes.findViewById(R.id.microtrip_mytrip).performClick();
		// The user's own tab is empty here and the visitor tab holds at least two notes; both load
		// in the background.
		await(() -> rows.getCount() == 0);
		notes.findViewById(R.id.microtrip_visitortrip).performClick();
		await(() -> rows.getCount() >= 2);

		View note = null;
		// The row is found by title because the order isn't fixed. If no row matches, note stays
		// null and the next line throws.
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if ("故宫一日游".equals(text(row, R.id.microtrip_item_title))) note = row;
		}
		assertEquals("景点：", text(note, R.id.microtrip_item_type));
		// The icon opens the big picture, whose first layout child gets the image as its
		// background once downloaded.
		note.findViewById(R.id.microtrip_item_icon).performClick();
		MicrotripShowBigimgActivity big = open(notes, MicrotripShowBigimgActivity.class);
		View picture = ((android.view.ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		await(() -> ((android.widget.LinearLayout) picture).getChildAt(0).getBackground() != null);

		// A url extra for a picture the server lacks makes the screen toast a failure.
		Intent missing = new Intent().putExtra("url", "http://tourism.example:80/TourismServer/upload/none.png");
		Robolectric.buildActivity(MicrotripShowBigimgActivity.class, missing).setup();
		toast("获取图片失败!");
	}

	@Test
	public void spotNotesAreTitledWithTheSpot() {
		// Opened from a spot page, the list is titled with the spot's name and each row shows that
		// spot.
		MicrotripActivity notes = tap(spot(launch(), "故宫"), R.id.scene_content_micronote, MicrotripActivity.class);
		assertEquals("故宫的微记", text(notes, R.id.header_btn_title));
		ListView rows = notes.findViewById(R.id.microtrip_listview);
		assertEquals("故宫", text(rows.getAdapter().getView(0, null, rows), R.id.microtrip_item_name));
	}

	@Test
	public void writeChecksPostsAndTheListShowsTheNote() {
		MicrotripUpActivity up = write();
		// The title is checked before the content. The counter shows characters used out of 140,
		// "不到长城非好汉" being seven, and a successful post clears the title field.
		up.findViewById(R.id.header_btn_city).performClick();
		toast("没有标题!");
		up.tv_title.setText("长城");
		up.findViewById(R.id.header_btn_city).performClick();
		toast("内容为空!");
		up.et_content.setText("不到长城非好汉");
		assertEquals("7/140", text(up, R.id.microtrip_write_stat_character));
		up.findViewById(R.id.header_btn_city).performClick();
		toast("发表微记成功!");
		assertEquals("", up.tv_title.getText().toString());

		up.findViewById(R.id.header_btn_back).performClick();
		// Here the list receives whatever result code the write screen set on going back.
		shadowOf(notes).receiveResult(writeIntent, shadowOf(up).getResultCode(), null);
		await(() -> "长城".equals(firstTitle(notes)));
	}

	@Test
	public void pictureFromTheGalleryOrTheCameraIsUploaded() throws Exception {
		MicrotripUpActivity up = write();
		// The gallery picture must survive the cancelled camera answer that follows, since the
		// published note still shows an icon.
		pick(up, R.id.micro_addimg_img, new Intent().setData(gallery(up)));
		up.findViewById(R.id.microtrip_write_addphone).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.micro_addimg_cap).performClick();
		shadowOf(up).receiveResult(started(up), Activity.RESULT_CANCELED, null); // the camera left without a photo
		ListView rows = publishAndReturn(up, "相册").findViewById(R.id.microtrip_listview);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.microtrip_item_icon).getVisibility());

		// A second write screen is built from the same intent. The camera flow reads the file
		// atmp.jpg on external storage, so the test writes it first and answers with no data.
		up = Robolectric.buildActivity(MicrotripUpActivity.class, writeIntent).setup().get();
		Files.write(new File(Environment.getExternalStorageDirectory(), "atmp.jpg").toPath(), png());
		pick(up, R.id.micro_addimg_cap, null);
		rows = publishAndReturn(up, "拍照").findViewById(R.id.microtrip_listview);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.microtrip_item_icon).getVisibility());

		up = Robolectric.buildActivity(MicrotripUpActivity.class, writeIntent).setup().get();
		// A file URI, rather than a media-store URI, is also accepted.
		File shared = new File(Environment.getExternalStorageDirectory(), "shared.png");
		Files.write(shared.toPath(), png());
		pick(up, R.id.micro_addimg_img, new Intent().setData(Uri.fromFile(shared)));
		rows = publishAndReturn(up, "文件").findViewById(R.id.microtrip_listview);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.microtrip_item_icon).getVisibility());
	}

	@Test
	public void picturesThatFailToLoadLeaveNone() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing photo decodes to no bitmap, as on a device
		MicrotripUpActivity up = write();
		pick(up, R.id.micro_addimg_img, new Intent().setData(gallery(up)));
		// Picking a file that does not exist after a good picture toasts that it was not found,
		// and the preview must not be left on a recycled bitmap.
		File gone = new File(Environment.getExternalStorageDirectory(), "gone.png");
		pick(up, R.id.micro_addimg_img, new Intent().setData(Uri.fromFile(gone)));
		toast("找不到对应图片");
		Drawable preview = up.findViewById(R.id.microtrip_write_phone).getBackground();
		assertFalse(preview instanceof BitmapDrawable && ((BitmapDrawable) preview).getBitmap().isRecycled());

		// With the camera's file deleted, the camera answer fails to read.
		new File(Environment.getExternalStorageDirectory(), "atmp.jpg").delete();
		pick(up, R.id.micro_addimg_cap, null);
		toast("读取图片失败");
	}

	@Test
	public void failedUploadIsReported() throws Exception {
		MicrotripUpActivity up = write();
		Uri picture = gallery(up);
		pick(up, R.id.micro_addimg_img, new Intent().setData(picture));
		// The DATA column gives the file behind the picked media-store row. Emptying it after the
		// pick makes the upload fail at publish time.
		try (Cursor row = up.getContentResolver().query(picture, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			row.moveToFirst();
			Files.write(new File(row.getString(0)).toPath(), new byte[0]);
		}
		up.tv_title.setText("空图");
		up.et_content.setText("正文");
		up.findViewById(R.id.header_btn_city).performClick();
		toast("上传图片失败!");
	}

	@Test
	public void syncBoxCopiesTheNoteToLinkedBlogsAndTheLoginLinkOpensAccounts() {
		MicrotripUpActivity up = write();
		// For a guest, the login link opens registration; once User.setLandUser(true) is called,
		// it opens the sync settings.
		assertTrue(tap(up, R.id.microtrip_write_tv_login, SettingRegisterActivity.class) != null);
		User.setLandUser(true);
		assertTrue(tap(up, R.id.microtrip_write_tv_login, SettingSynActivity.class) != null);

		// editor writes the write screen's preferences. With syn_sina set,
		// ShareBlogSNActivity.isLogin true and the share box checked, publishing also posts to the
		// blog. That post shows up as a log line holding the title and content joined by a space.
		up.editor.putString("syn_sina", "true").commit();
		ShareBlogSNActivity.isLogin = true;
		((android.widget.CheckBox) up.findViewById(R.id.microtrip_write_share)).setChecked(true);
		up.tv_title.setText("同步");
		up.et_content.setText("到微博");
		up.findViewById(R.id.header_btn_city).performClick();
		toast("发表微记成功!");
		await(() -> ShadowLog.getLogsForTag("Weibo").stream().anyMatch(l -> l.msg.contains("同步 到微博")));
	}

	@Test
	public void pickers() {
		MicrotripUpTitleActivity title = Robolectric.buildActivity(MicrotripUpTitleActivity.class).setup().get();
		((android.widget.EditText) title.findViewById(R.id.microtrip_up_title_title)).setText("故宫游记");
		// Back on the title picker returns RESULT_OK (-1) with the typed title in "tv_title". The
		// scene picker only has to fill its list.
		title.findViewById(R.id.header_btn_back).performClick();
		assertEquals(-1, shadowOf(title).getResultCode());
		assertEquals("故宫游记", shadowOf(title).getResultIntent().getStringExtra("tv_title"));

		MicrotripUpSceneActivity scenes = Robolectric.buildActivity(MicrotripUpSceneActivity.class).setup().get();
		assertFalse(((ListView) scenes.findViewById(R.id.microtrip_up_scene_list)).getAdapter().isEmpty());
	}
}
