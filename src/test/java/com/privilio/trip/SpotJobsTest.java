/*
 * Drives the spot features from the home screen: the paged and sortable spot list, category
 * filtering, the nearby list under a located address, the spot page with likes, pictures,
 * bookmarks and corrections, comments, and the best-of lists. Location comes from the
 * baidu.location system property, set before launch. List rows are checked by building each row's
 * view from its adapter and reading a text view in it, as the name helper does for titles.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.privilio.trip.activity.AppWebActivity;
import com.privilio.trip.activity.BeautyActivity;
import com.privilio.trip.activity.BeautyListActivity;
import com.privilio.trip.activity.CityHotActivity;
import com.privilio.trip.activity.CityImageGridActivity;
import com.privilio.trip.activity.InfoCorrectActivity;
import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.R;
import com.privilio.trip.activity.SceneActivity;
import com.privilio.trip.activity.SceneCommentActivity;
import com.privilio.trip.activity.SceneContentActivity;
import com.privilio.trip.activity.SceneStyleActivity;
import com.privilio.trip.mapgoogle.GgleMapActivity;

import org.junit.Test;

/** Spot list, categories, nearby, the spot page, comments and best-of (JOBS 7-12). */
public class SpotJobsTest extends AppTest {

	/**
	 * Builds the row's view with no view to reuse, so the title of any adapter row can be read,
	 * whether or not it is on screen.
	 */
	private static String name(SceneActivity list, int row) {
		ListView rows = list.findViewById(R.id.scene_listview);
		return text(rows.getAdapter().getView(row, null, rows), R.id.scene_listitem_title);
	}

	@Test
	public void spotListPagesAndSorts() {
		SceneActivity list = tap(launch(), R.id.main_scene, SceneActivity.class);
		ListView rows = list.findViewById(R.id.scene_listview);
		// The first page's list view counts 15 + 1 rows, and its first row's distance ends in km.
		assertEquals(15 + 1, rows.getCount());
		assertTrue(text(rows.getAdapter().getView(0, null, rows), R.id.scene_listitem_instance).endsWith("km"));
		assertTrue(shown(list, R.id.scene_next_page));
		assertFalse(shown(list, R.id.scene_pre_page));

		list.findViewById(R.id.scene_next_page).performClick();
		// The second page holds two spots, and only the previous-page button shows.
		await(() -> list.currentPage == 2);
		assertEquals(2, list.list.size());
		assertTrue(shown(list, R.id.scene_pre_page));
		assertFalse(shown(list, R.id.scene_next_page));

		// A sort goes back to page 1; a second tap on the popular sort gives a different first
		// spot.
		list.findViewById(R.id.scene_popular).performClick();
		await(() -> list.currentPage == 1 && "天安门广场".equals(name(list, 0)));
		list.findViewById(R.id.scene_popular).performClick();
		await(() -> "景山公园".equals(name(list, 0)));
		list.findViewById(R.id.scene_startier).performClick();
		// Each sort is checked by the spot at row 0 and, for two of them, also row 4.
		await(() -> "故宫".equals(name(list, 0)) && "明十三陵".equals(name(list, 4)));
		list.findViewById(R.id.scene_score).performClick();
		await(() -> "故宫".equals(name(list, 0)) && "天安门广场".equals(name(list, 4)));
		list.findViewById(R.id.scene_instance).performClick();
		await(() -> "八达岭长城".equals(name(list, 0)));
	}

	@Test
	public void categoryListsOnlyItsSpots() {
		SceneActivity list = tap(launch(), R.id.main_scene, SceneActivity.class);
		SceneStyleActivity styles = tap(list, R.id.header_btn_city, SceneStyleActivity.class);
		// Row 1 of the category list is 园林, the category picked next.
		assertEquals("园林", text(((ListView) styles.findViewById(R.id.list)).getAdapter().getView(1, null, null), R.id.beauty_item_text));
		row(styles, R.id.list, 1);
		SceneActivity gardens = open(styles, SceneActivity.class);
		onlyGardens(gardens);
		// The filter holds across a re-sort: after sorting by popularity all four rows are still
		// gardens.
		gardens.findViewById(R.id.scene_popular).performClick();
		await(() -> "颐和园".equals(name(gardens, 0)));
		onlyGardens(gardens);
	}

	private static void onlyGardens(SceneActivity list) {
		// A garden list has exactly four spots, each labelled 园林.
		assertEquals(4, list.list.size());
		for (int i = 0; i < 4; i++) {
			ListView rows = list.findViewById(R.id.scene_listview);
			assertEquals("园林", text(rows.getAdapter().getView(i, null, rows), R.id.scene_listitem_category));
		}
	}

	@Test
	public void nearbyListsByDistanceUnderTheLocatedAddress() {
		System.setProperty("baidu.location", "39.9163,116.3972,北京市,北京市,北京市东城区景山前街4号");
		SceneActivity near = tap(launch(), R.id.main_range, SceneActivity.class);
		assertEquals("周边", text(near, R.id.header_btn_title));
		// The address from the property appears under the header, and the spots nearest it come
		// first.
		assertEquals("北京市东城区景山前街4号", text(near, R.id.scene_bodytop_range));
		assertEquals("故宫", name(near, 0));
		assertEquals("景山公园", name(near, 1));
		// The header button opens the map screen, whose map view must exist.
		assertTrue(tap(near, R.id.header_btn_city, GgleMapActivity.class).mapView != null);
	}

	@Test
	public void nearbyOutsideTheHomeCityAsksToSwitch() {
		System.setProperty("baidu.location", "31.2400,121.4900,上海市,上海市,上海市黄浦区中山东一路");
		MainActivity home = launch();
		// Picking the first hot city as home makes it differ from the located Shanghai, which
		// brings up the dialog below.
		home.findViewById(R.id.header_center_layout).performClick();
		CityHotActivity hot = open(home, CityHotActivity.class);
		row(hot, R.id.city_search_list, 0);
		home = open(hot, MainActivity.class);

		home.findViewById(R.id.main_range).performClick();
		assertEquals("您目前不在当前城市,是否切换到所在城市？", dialog());
		// Refusing keeps the home city and shows a second message; accepting then opens nearby for
		// the located city, three spots led by 外滩.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("无法查询当前城市周边信息！", dialog());

		home.findViewById(R.id.main_range).performClick();
		dialog();
		answer(AlertDialog.BUTTON_POSITIVE);
		SceneActivity near = open(home, SceneActivity.class);
		assertEquals("外滩", name(near, 0));
		assertEquals(3, near.list.size());
	}

	@Test
	public void nearbyWithoutAFixShowsTheEmptyScreen() {
		// No location property is set here, and the nearby list is empty.
		SceneActivity near = tap(launch(), R.id.main_range, SceneActivity.class);
		assertEquals("周边", text(near, R.id.header_btn_title));
		assertEquals(0, ((ListView) near.findViewById(R.id.scene_listview)).getCount());
	}

	@Test
	public void spotPageDetailsCorrectionBookmarkFavourAndPictures() {
		SceneContentActivity page = spot(launch(), "天坛");
		assertEquals("天坛公园", text(page, R.id.scene_content_name));
		assertEquals("古迹", text(page, R.id.scene_content_stype));
		assertEquals(3, ((ListView) page.findViewById(R.id.scene_detail_list)).getCount());

		// The like counter must rise by exactly one, so 7 would have to become 8.
		String before = text(page, R.id.scene_content_abet_count);
		page.findViewById(R.id.scene_content_inner_rl).performClick();
		await(() -> !before.equals(text(page, R.id.scene_content_abet_count)));
		assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(page, R.id.scene_content_abet_count)));

		CityImageGridActivity pictures = tap(page, R.id.scene_content_head_icon, CityImageGridActivity.class);
		assertEquals(1, ((android.widget.GridView) pictures.findViewById(R.id.city_imageGrid)).getCount());

		// Row 1 of the three detail rows opens the tickets web page.
		row(page, R.id.scene_detail_list, 1);
		AppWebActivity details = open(page, AppWebActivity.class);
		assertEquals("门票", text(details, R.id.header_btn_title));
		details.findViewById(R.id.footer_bookmark_layout).performClick();
		assertEquals("您确定要收藏此景点吗?", dialog());
		answer(AlertDialog.BUTTON_POSITIVE);
		toast("收藏成功!");
		// A second bookmark of the same spot is refused with a duplicate toast.
		details.findViewById(R.id.footer_bookmark_layout).performClick();
		dialog();
		answer(AlertDialog.BUTTON_POSITIVE);
		toast("重复收藏!");

		InfoCorrectActivity correct = tap(details, R.id.web_btn, InfoCorrectActivity.class);
		// The correction form checks its text before its contact, with the same messages as
		// feedback.
		correct.findViewById(R.id.header_btn_city).performClick();
		assertEquals("反馈内容为空!  ", correct.et_text.getError().toString());
		correct.et_text.setText("门票价格已调整");
		correct.findViewById(R.id.header_btn_city).performClick();
		assertEquals("联系方式为空!", correct.et_email.getError().toString());
		correct.et_email.setText("me@trip.example");
		correct.findViewById(R.id.header_btn_city).performClick();
		toast("反馈成功!");
		assertEquals("", correct.et_text.getText().toString());
	}

	@Test
	public void commentsPageAndPost() {
		SceneContentActivity page = spot(launch(), "故宫");
		SceneCommentActivity comments = tap(page, R.id.scene_content_comment, SceneCommentActivity.class);
		assertEquals("故宫的评价", text(comments, R.id.header_btn_title));
		// The first comment page counts 15 + 1 rows and has no previous-page button.
		assertEquals(15 + 1, ((ListView) comments.findViewById(R.id.scene_comment_list)).getCount());
		assertFalse(shown(comments, R.id.scene_pre_page));

		SceneCommentActivity second = tap(comments, R.id.scene_next_page, SceneCommentActivity.class);
		assertTrue(shown(second, R.id.scene_pre_page));
		assertFalse(shown(second, R.id.scene_next_page));

		second.findViewById(R.id.scene_comment_post).performClick();
		toast("内容为空!");
		((EditText) second.findViewById(R.id.scene_comment_content)).setText("排队<10分钟 & 角楼的夕阳最美");
		second.findViewById(R.id.scene_comment_post).performClick();
		// Posting returns to a first page, where the new comment is row 0.
		SceneCommentActivity first = open(second, SceneCommentActivity.class);
		toast("评论成功!");
		ListView rows = first.findViewById(R.id.scene_comment_list);
		assertEquals("排队<10分钟 & 角楼的夕阳最美", text(rows.getAdapter().getView(0, null, rows), R.id.cmn_item_cmn_text));
	}

	@Test
	public void bestOfLeadsToASpot() {
		BeautyActivity types = tap(launch(), R.id.main_beauty, BeautyActivity.class);
		// Three best-of types are listed; row 1 leads to the gardens list, whose first entry opens
		// 颐和园.
		assertEquals(3, ((ListView) types.findViewById(R.id.beauty_listview)).getCount());
		row(types, R.id.beauty_listview, 1);
		BeautyListActivity gardens = open(types, BeautyListActivity.class);
		assertEquals("最美园林", text(gardens, R.id.header_btn_title));
		row(gardens, R.id.beauty_list, 0);
		assertEquals("颐和园", text(open(gardens, SceneContentActivity.class), R.id.scene_content_name));
	}
}
