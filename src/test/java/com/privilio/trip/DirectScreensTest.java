/*
 * Covers screens that no other screen reaches, so each is built straight from its class with
 * Robolectric instead of being tapped to. start() builds the screens that need no extras. The
 * attribution body gets an intent carrying its parcelable list. The share test then follows taps
 * from the share screen into the mail, message and web screens. Assertions read view visibility,
 * background resource ids, list rows, bitmap sizes and the intents each screen starts.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ZoomControls;

import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.FlightFilterActivity;
import com.privilio.trip.activity.FlightListDetailsActivity;
import com.privilio.trip.activity.FlightQueryActivity;
import com.privilio.trip.activity.MapActivity;
import com.privilio.trip.activity.MoreActivity;
import com.privilio.trip.activity.MoreSimQueryBodyActivity;
import com.privilio.trip.activity.MoreToolActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.RangeActivity;
import com.privilio.trip.activity.SearchActivity;
import com.privilio.trip.activity.ShareActivity;
import com.privilio.trip.activity.ShareEmailActivity;
import com.privilio.trip.activity.ShareMsgActivity;
import com.privilio.trip.handler.CommonContent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The screens no other screen opens, each opened directly (JOBS 30-31). */
public class DirectScreensTest extends AppTest {

	/**
	 * setup() carries the activity through create, start and resume until it is visible, and the
	 * intent it receives carries no extras.
	 */
	private static <T extends android.app.Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void flightQueryModesListAndFilter() {
		FlightQueryActivity query = start(FlightQueryActivity.class);
		// Single-way is the starting mode. Each mode button shows its own scroll view, hides the
		// others and swaps both buttons' backgrounds between selected and unselected drawables,
		// checked through the resource id each drawable was created from.
		assertTrue(shown(query, R.id.flight_scroll_waysingle));
		query.findViewById(R.id.flight_query_waytwo).performClick();
		assertTrue(shown(query, R.id.flight_scroll_waytwo));
		assertFalse(shown(query, R.id.flight_scroll_waysingle));
		assertEquals(R.drawable.flight_image_waytwo_s, shadowOf(query.findViewById(R.id.flight_query_waytwo).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.flight_image_waysingle_uns, shadowOf(query.findViewById(R.id.flight_query_waysingle).getBackground()).getCreatedFromResId());
		query.findViewById(R.id.flight_query_waylink).performClick();
		assertTrue(shown(query, R.id.flight_scroll_waylink));
		assertFalse(shown(query, R.id.flight_scroll_waytwo));

		// Submitting the linked-way form lists ten flights, and the filter button on that list
		// opens the filter screen.
		FlightListDetailsActivity flights = tap(query, R.id.flight_waylink_submit, FlightListDetailsActivity.class);
		ListView rows = flights.findViewById(R.id.flight_list_listview);
		assertEquals(10, rows.getCount());
		assertEquals("CA1343", text(rows.getAdapter().getView(3, null, rows), R.id.flight_list_item_details_type));
		tap(flights, R.id.flight_list_filter, FlightFilterActivity.class);
	}

	@Test
	public void rangeSearchAndMoreScreens() {
		ListView spots = start(RangeActivity.class).findViewById(R.id.range_listview);
		// Position 9 must exist, so the range list has at least ten rows.
		assertEquals("故宫9", text(spots.getAdapter().getView(9, null, spots), R.id.range_item_title));
		// The search screen is only checked to inflate its query field.
		assertTrue(start(SearchActivity.class).findViewById(R.id.search_query) != null);
		MoreActivity more = start(MoreActivity.class);
		row(more, R.id.more_listview, 0);
		open(more, MoreToolActivity.class);
	}

	@Test
	public void mapPictureIsFetchedAndZooms() {
		// The map picture is fetched in the background. The zoom controls appear only once it
		// arrives, and by then the progress bar is hidden.
		MapActivity map = start(MapActivity.class);
		ImageView picture = map.findViewById(R.id.map_id);
		await(() -> shown(map, R.id.map_zoomControls));
		assertFalse(shown(map, R.id.map_progressBar));
		int width = ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
		ZoomControls zoom = map.findViewById(R.id.map_zoomControls);
		// The second child of ZoomControls enlarges the bitmap by 1.25 with rounding, so a
		// 401-pixel width becomes 501. The first child must then restore the exact starting width,
		// with no rounding drift.
		zoom.getChildAt(1).performClick();
		assertEquals(Math.round(width * 1.25f), ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		zoom.getChildAt(0).performClick();
		assertEquals(width, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void simQueryBodyShowsTheAttribution() {
		// The attribution arrives as one CommonContent whose map holds the keys the body screen
		// reads. The carrier field is given as a code and must be shown as a name, while the other
		// three values are shown as given.
		CommonContent found = new CommonContent();
		found.map.put("gsd", "北京");
		found.map.put("mut", "3");
		found.map.put("codefor", "010");
		found.map.put("zipcode", "100000");
		ArrayList<CommonContent> list = new ArrayList<CommonContent>();
		list.add(found);
		MoreSimQueryBodyActivity body = Robolectric.buildActivity(MoreSimQueryBodyActivity.class,
				new Intent().putParcelableArrayListExtra("content_list", list)).setup().get();
		assertEquals("北京", text(body, R.id.more_tel_gsd));
		assertEquals("电信", text(body, R.id.more_tel_mut));
		assertEquals("010", text(body, R.id.more_tel_codefor));
		assertEquals("100000", text(body, R.id.more_tel_zipcode));
	}

	@Test
	public void shareScreenLeadsToMailSmsAndTheWebPage() {
		ShareActivity share = start(ShareActivity.class);
		// The mail confirm starts a chooser whose EXTRA_INTENT holds a SEND intent carrying the
		// app's share text.
		ShareEmailActivity mail = tap(share, R.id.share_btn_mail, ShareEmailActivity.class);
		mail.findViewById(R.id.share_email_confirm).performClick();
		Intent chooser = started(mail);
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("我最近在用出去啦"));

		ShareMsgActivity sms = tap(share, R.id.share_btn_shortmsg, ShareMsgActivity.class);
		((android.widget.EditText) sms.findViewById(R.id.share_msg_phone)).setText("13800138000");
		// The message intent is an smsto URI built from the typed number, with the text in the
		// "sms_body" extra. The cancel button finishes the screen.
		sms.findViewById(R.id.share_msg_confirm).performClick();
		Intent message = started(sms);
		assertEquals("smsto:13800138000", message.getDataString());
		assertTrue(message.getStringExtra("sms_body").startsWith("我最近在用出去啦"));
		sms.findViewById(R.id.share_msg_cancle).performClick();
		assertTrue(sms.isFinishing());

		// The web button loads a fixed address with loadUrl rather than loadData, so the shadow's
		// last loaded URL is checked after waiting for it.
		AppWebActivity web = tap(share, R.id.share_btn_douweb, AppWebActivity.class);
		await(() -> shadowOf(web.wv).getLastLoadedUrl() != null);
		assertEquals("http://m.baidu.com", shadowOf(web.wv).getLastLoadedUrl());
	}
}
