/*
 * Map screen that downloads one fixed image on a background thread and shows it with zoom buttons.
 * The thread hands the bitmap to handler, which hides the progress bar, displays the image and
 * only then reveals the zoom controls. Each zoom step multiplies a running scale factor and
 * rescales the originally downloaded bitmap, so repeated steps do not build on an already resized
 * copy.
 */
package com.privilio.trip.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ZoomControls;

import com.privilio.trip.activity.base.CiseActivity;

/**
 *	地图
 * 
 */
public class MapActivity extends CiseActivity {

	Handler handler = null;
	ImageView imageView;
	Bitmap bitmap;
	ZoomControls zoomControls;
	ProgressBar p;

	/**
	 * Running zoom factors. Two zoom-ins give 1.25 × 1.25 = 1.5625, and one zoom-out then returns
	 * 1.25, because 0.8 undoes one 1.25 step.
	 */
	private float scaleWidth = 1;
	private float scaleHeight = 1;


	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_layout);
		setMyTitle("地图");

		p=(ProgressBar)this.findViewById(R.id.map_progressBar);

		imageView = (ImageView) findViewById(R.id.map_id);
		zoomControls = (ZoomControls) findViewById(R.id.map_zoomControls);

		// Hidden until the image arrives, so the zoom listeners only run after bitmap has been set
		// by the handler.
		zoomControls.setVisibility(View.GONE);

		handler = new Handler() {
			public void handleMessage(Message msg) {

				if (msg.what == 0) {
					bitmap = (Bitmap) msg.obj;
					p.setVisibility(View.GONE);
					imageView.setImageBitmap(bitmap);
					zoomControls.setVisibility(View.VISIBLE);
				}

			}
		};

		zoomControls.setIsZoomInEnabled(true);
		zoomControls.setIsZoomOutEnabled(true);
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int width = bitmap.getWidth();
				int height = bitmap.getHeight();

				scaleWidth = (float) (scaleWidth*1.25);
				scaleHeight = (float) (scaleHeight*1.25);

				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);

				// Always scales the original bitmap by the total factor, not the previously
				// resized image.
				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, true);
				imageView.setImageBitmap(resizeBmp);

			}
		});
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				scaleWidth = (float) (scaleWidth * 0.8);
				scaleHeight = (float) (scaleHeight * 0.8);

				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);

				Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, matrix, true);
				imageView.setImageBitmap(resizeBmp);
			}
		});

		
		new Thread()
		{public void run(){
			
			String weatherImg="http://www.qqlie.com/uploads/allimg/110807/003931HK-15.jpg";
			// This local bitmap is separate from the field; the field is assigned only in the
			// handler on the UI thread.
			Bitmap bitmap=loadNetImage(weatherImg);
			Message msg=handler.obtainMessage(0, bitmap);
			handler.sendMessage(msg);

		}}.start();
	
	}

}
