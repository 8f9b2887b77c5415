/*
 * Collects feedback text and a contact field and submits them through the header's right button.
 * onCreate binds the two inputs, and initHeader relabels the right button and attaches the
 * validation, which reads both inputs only when the button is clicked.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.util.ConnRun;

public class FeedbackActivity extends CiseActivity {
	public EditText et_text,et_email;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.feedback_layout);
		setMyTitle("反馈");
		
		et_text=(EditText)findViewById(R.id.feedback_text);
		et_email=(EditText)findViewById(R.id.feedback_email);
	}

	@Override
	public void initHeader(String l, String t, String r) {
		// The r argument is ignored, so the right button always reads 提交.
		super.initHeader(l, t, "提交");
		Button btn_right=(Button)findViewById(R.id.header_btn_city);
		
		btn_right.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String text=et_text.getText().toString().trim();
				String email=et_email.getText().toString().trim();
				// Only the first empty field gets an error; once both are non-empty after
				// trimming, the request goes out as {"null", "1", contact, text}.
				if(text.length()==0){
					et_text.setError("反馈内容为空!  ");
				}else if(email.length()==0){
					et_email.setError("联系方式为空!");
				}else{
					ConnRun conn=new ConnRun(This);
					conn.loading(ConnRun.X_feedback, new Object[]{"null","1",email,text});
				}
			}
		});
	}
	
}
