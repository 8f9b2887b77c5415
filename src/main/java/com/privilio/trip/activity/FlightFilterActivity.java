/*
 * Displays the flight filter layout only; it sets no title, listeners or data.
 */
package com.privilio.trip.activity;

import android.os.Bundle;

import com.privilio.trip.activity.base.CiseActivity;

//航班筛选界面
public class FlightFilterActivity extends CiseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flight_filter_layout);
	}
	
}
