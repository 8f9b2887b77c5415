package com.privilio.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.TextView;

import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.MainNevigateActivity;
import com.privilio.trip.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesHomeScreen() {
		MainNevigateActivity splash = Robolectric.buildActivity(MainNevigateActivity.class).setup().get();
		MainActivity home = Screens.open(splash, MainActivity.class);
		assertEquals("出去啦  ", ((TextView) home.findViewById(R.id.header_btn_title)).getText().toString());
		assertEquals("城市", ((Button) home.findViewById(R.id.main_city)).getText().toString());
		assertNotNull(home.findViewById(R.id.main_setting));
	}
}
