/*
 * Shows one image full screen on a black background, downloading it from the intent's "url" extra
 * on a background thread. A spinner stays visible until the download ends. The result is then
 * posted back to the UI thread, which either shows the image or hides the spinner and shows a
 * failure toast.
 */
package com.privilio.trip.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.privilio.trip.util.HttpImageHelper;

public class MicrotripShowBigimgActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// 布局
		final LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		linear.setBackgroundColor(Color.BLACK);
		linear.setGravity(Gravity.CENTER);
		final ImageView img = new ImageView(this);
		linear.addView(img);
		final ProgressBar bar = new ProgressBar(this);   
		linear.addView(bar);
		setContentView(linear);
		
		// Built on the UI thread so the worker thread can post view changes back to it.
		final Handler handler = new Handler();
		Thread t = new Thread(){
			@Override
			public void run(){
				final String url = getIntent().getStringExtra("url");
				
				//下载图片
				final Bitmap headImage = HttpImageHelper.getBitmap(url);
				// A null bitmap is treated as a failed download.
				if (headImage!=null)
				{
					//显示图片
					handler.post(new Runnable(){
						public void run(){
							bar.setVisibility(View.GONE);
							
							//对较小的图片适当放大
							final int width = headImage.getWidth();
							final int height = headImage.getHeight();
							Log.i("mylog", "width: " + width +" height: " + height);
							// Images smaller than 100 in both sides are widened to 100 with the
							// ratio kept, using integer division. For example, 50x40 gives a
							// height of 40*100/50 = 80.
							if (width < 100 && height < 100)
							{
								final int newwidth = 100;
								final int newheight = (height * newwidth / width);
								LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(newwidth, newheight);
								img.setLayoutParams(linearParams);
							}
							
							// Set as the background, so the bitmap is stretched to the ImageView's
							// bounds.
							img.setBackgroundDrawable(new BitmapDrawable(getResources(), headImage));
							// Runs after layout, so the logged size is the view's final measured
							// size.
							img.post(new Runnable(){
								public void run(){
									Log.i("mylog", "img width: " + img.getWidth() + "img height: "+ img.getHeight());
								}
							});
						}
					});
				}
				else
				{
					//弹出提示框
					handler.post(new Runnable(){
						public void run(){
							bar.setVisibility(View.GONE);
							Toast.makeText(MicrotripShowBigimgActivity.this, "获取图片失败!", Toast.LENGTH_SHORT).show();
						}
					});   					
				}
			}
		};
		t.start();
	}
}
