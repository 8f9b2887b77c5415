/*
 * Shows the search layout under the shared base activity; no other behaviour is set up.
 */
package com.privilio.trip.activity;

import android.os.Bundle;

import com.privilio.trip.activity.base.CiseActivity;

public class SearchActivity extends CiseActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		
	}
}
