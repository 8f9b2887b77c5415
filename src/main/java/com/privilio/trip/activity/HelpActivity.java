/*
 * Presents four help topics as tab buttons above a WebView. Each tab click resets every button to
 * the unselected style, highlights the clicked one and asks ConnRun, under X_help, for topic "1"
 * to "4". loadData is the public method that renders an HTML string in the WebView and keeps the
 * last string in data. The first topic is selected when the screen opens, by a simulated click.
 */
package com.privilio.trip.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.util.ConnRun;

public class HelpActivity extends CiseActivity {
	Button btn_nana,btn_func,btn_faq,btn_readme;
	TextView text;
	ConnRun conn;
	
	public WebView wv=null;
    private WebSettings ws=null;
    String data;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_layout);
		
		setMyTitle("帮助");
		
		// One ConnRun instance is created here and reused for every tab click.
		conn=new ConnRun(this);
		btn_nana=(Button)findViewById(R.id.help_nana);
		btn_func=(Button)findViewById(R.id.help_func);
		btn_faq=(Button)findViewById(R.id.help_faq);
		btn_readme=(Button)findViewById(R.id.help_readme);
		text=(TextView)findViewById(R.id.help_title);
		
		tmpOnClickListener tmp=new tmpOnClickListener();
		btn_nana.setOnClickListener(tmp);
		btn_func.setOnClickListener(tmp);
		btn_faq.setOnClickListener(tmp);
		btn_readme.setOnClickListener(tmp);
		
		wv = (WebView)findViewById(R.id.web_wv);
        ws = wv.getSettings();
        wv.setWebViewClient(new WebViewClient(){
            // Loading the URL in the same view and returning true keeps links followed from the
            // help page inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setAllowFileAccess(true);
        // This runs last so that the WebView and all listeners exist before the first request goes
        // out.
        btn_nana.performClick();
	}
	
	public void loadData(String data){
		this.data=data;
		// With a null base URL and a null history URL, the string is loaded as inline HTML decoded
		// as UTF-8.
		wv.loadDataWithBaseURL(null,data,"text/html","utf-8",null);
	}
	
	private class tmpOnClickListener implements View.OnClickListener{

		public void onClick(View v) {
			// Every button is reset first so that only the clicked one ends up with the selected
			// background and white text.
			btn_nana.setBackgroundResource(R.drawable.help_528_btn_uns);
			btn_func.setBackgroundResource(R.drawable.help_528_btn_uns);
			btn_faq.setBackgroundResource(R.drawable.help_528_btn_uns);
			btn_readme.setBackgroundResource(R.drawable.help_528_btn_uns);
			
			btn_nana.setTextColor(Color.BLACK);
			btn_func.setTextColor(Color.BLACK);
			btn_faq.setTextColor(Color.BLACK);
			btn_readme.setTextColor(Color.BLACK);
			
			if(v==btn_nana){
				btn_nana.setBackgroundResource(R.drawable.help_528_btn_s);
				btn_nana.setTextColor(Color.WHITE);
				
				conn.loading(ConnRun.X_help, new Object[]{"1"});
			}else if(v==btn_func){
				btn_func.setBackgroundResource(R.drawable.help_528_btn_s);
				btn_func.setTextColor(Color.WHITE);
				
				conn.loading(ConnRun.X_help, new Object[]{"2"});
			}else if(v==btn_faq){
				btn_faq.setBackgroundResource(R.drawable.help_528_btn_s);
				btn_faq.setTextColor(Color.WHITE);
				
				conn.loading(ConnRun.X_help, new Object[]{"3"});
			}else if(v==btn_readme){
				btn_readme.setBackgroundResource(R.drawable.help_528_btn_s);
				btn_readme.setTextColor(Color.WHITE);
				
				conn.loading(ConnRun.X_help, new Object[]{"4"});
			}
		}
	}
}
