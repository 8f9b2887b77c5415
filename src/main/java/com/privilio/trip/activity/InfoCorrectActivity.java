/*
 * Submits a correction report for the item whose sid came in the intent. It reuses the X_feedback
 * request, with "2" as the second value where FeedbackActivity sends "1". The header's right
 * button is relabelled and checks both fields before sending.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.util.ConnRun;

public class InfoCorrectActivity extends CiseActivity {
	public EditText et_text,et_email;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.info_correct_layout);
		setMyTitle("信息纠错");
		
		et_text=(EditText)findViewById(R.id.info_correct_text);
		et_email=(EditText)findViewById(R.id.info_correct_email);
	}

	@Override
	public void initHeader(String l, String t, String r) {
		super.initHeader(l, t, "提交");
		Button btn_right=(Button)findViewById(R.id.header_btn_city);
		
		btn_right.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String text=et_text.getText().toString().trim();
				String email=et_email.getText().toString().trim();
				if(text.length()==0){
					et_text.setError("反馈内容为空!  ");
				}else if(email.length()==0){
					et_email.setError("联系方式为空!");
				}else{
					ConnRun conn=new ConnRun(This);
					// sid is read from the intent at click time; if there is no sid extra,
					// getStringExtra returns null and that null is sent as it is.
					String sid=getIntent().getStringExtra("sid");
					conn.loading(ConnRun.X_feedback, new Object[]{sid,"2",email,text});
				}
			}
		});
	}

}
