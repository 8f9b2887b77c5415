/*
 * Launching with no location set is expected to toast the failed lookup, fall back to the server's
 * default city Beijing with its id in User.cid, and label the home buttons.
 */
package com.privilio.trip;

import static org.junit.Assert.assertEquals;

import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.R;

import org.junit.Test;

import source.User;

public class LaunchTest extends AppTest {

	@Test
	public void launcherReachesHomeWithTheServersDefaultCity() {
		MainActivity home = launch();
		toast("定位城市失败! 切换到默认城市");
		assertEquals("出去啦  ", text(home, R.id.header_btn_title));
		assertEquals("北京", text(home, R.id.header_btn_titlecity));
		assertEquals("110100", User.cid);
		assertEquals("城市", text(home, R.id.main_city));
		assertEquals("设置", text(home, R.id.main_setting));
	}
}
