/*
 * Attaches a click listener to a view that starts a given intent. The constructor chosen sets the
 * mode: the three-argument form uses plain startActivity, and the form with a requestCode uses
 * startActivityForResult. Nothing happens until load() installs the matching listener.
 */
package com.privilio.trip.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LoadActivity {
	final static int INTENT=0;
	final static int FOR_RESULT=1;
	/**
	 * Holds INTENT or FOR_RESULT; only the constructors set it.
	 */
	int howLoad=0;
	View view=null;
	Intent intent=null;
	Activity activity=null;
	/**
	 * Used only in FOR_RESULT mode; the result arrives in the activity's onActivityResult with
	 * this code.
	 */
	int requestCode=0;
	public LoadActivity(Activity activity,Intent intent,View view){
		this.activity=activity;
		this.view=view;
		this.intent=intent;
		howLoad=INTENT;
	}
	public LoadActivity(Activity activity,Intent intent,View view,int requestCode){
		this.activity=activity;
		this.view=view;
		this.intent=intent;
		this.requestCode=requestCode;
		howLoad=FOR_RESULT;
	}
	/**
	 * Replaces any click listener already on view. A null view makes this throw.
	 */
	public void load(){
		switch (howLoad) {
		case INTENT:
			view.setOnClickListener(new InnerOnClickListener());
			break;
		case FOR_RESULT:
			view.setOnClickListener(new InnerOnClickListenerForResult());
			break;
		default:
			break;
		}
		
	}
	class InnerOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			activity.startActivity(intent);
			
		}
		
	}
	class InnerOnClickListenerForResult implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			activity.startActivityForResult(intent,requestCode);
		}
		
	}

}
