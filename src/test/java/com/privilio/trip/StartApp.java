package com.privilio.trip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privilio.trip.activity.MainActivity;
import com.privilio.trip.activity.R;

import org.junit.Test;

/**
 * The start command (see README): starts the replacement server, launches the app from its
 * launcher activity under Robolectric, lets it reach the home screen and prints what that screen
 * shows.
 */
public class StartApp extends AppTest {

	@Test
	public void start() {
		MainActivity home = launch();
		StringBuilder out = new StringBuilder("\n=== " + home.getClass().getSimpleName() + " ===\n");
		out.append("title: ").append(text(home, R.id.header_btn_title)).append('\n');
		out.append("city:  ").append(text(home, R.id.header_btn_titlecity)).append('\n');
		out.append("home buttons:");
		// Lists every Button under the grandparent of main_city, nested ones included, in layout
		// order; a screen without main_city throws NullPointerException here.
		buttons((ViewGroup) home.findViewById(R.id.main_city).getParent().getParent(), out);
		System.out.println(out.append('\n'));
	}

	private static String text(MainActivity home, int id) {
		// The id must name a TextView; spaces around its text are trimmed off.
		return ((TextView) home.findViewById(id)).getText().toString().trim();
	}

	private static void buttons(ViewGroup group, StringBuilder out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button) {
				out.append(" [").append(((Button) child).getText()).append(']');
			} else if (child instanceof ViewGroup) {
				buttons((ViewGroup) child, out);
			}
		}
	}
}
