/*
 * Shows the detail page of one scene: a summary header taken from the intent list's must node, a
 * list of detail rows, and buttons that open comments, trip notes, an image grid or a detail row
 * through ConnRun. A favour tap raises the count on a worker thread and posts it to the server.
 * The label changes only when the reply state is 2001, and the change is made through handler.
 * Three more worker threads load the head icon, hits and rank images and pass them to
 * imageHandler, which applies each one on the UI thread according to its message code.
 */
package com.privilio.trip.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.SceneContentItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.CommonHandler;
import com.privilio.trip.handler.SceneSightListContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;
import com.privilio.trip.util.HttpImageHelper;
import com.privilio.trip.util.HttpTool;
import com.privilio.trip.util.PingRequest;
import com.privilio.trip.util.XmlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import source.User;
import source.XXYY;

public class SceneContentActivity extends CiseActivity {

	View hits,rank,head_icon;
    
	CommonContent mustCommonContent = null;
	List<CommonContent> list;
	SceneSightListContent thisSceneContent;

	Handler handler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_content_layout);
		handler=new Handler();
		thisSceneContent=new SceneSightListContent();

		list = this.getIntent().getParcelableArrayListExtra("content_list");
		// If there are several must nodes, the last one's values win and only that node is removed
		// below.
		for (CommonContent content : list) {
			if (content.node.equals("must")) {// 景区简易信息
				thisSceneContent.id = this.getIntent().getStringExtra("sid");
				thisSceneContent.icon = content.map.get("icon");
				thisSceneContent.name = content.map.get("name");
				thisSceneContent.rank = content.map.get("rank");
				thisSceneContent.hits = content.map.get("hits");
				thisSceneContent.stype = content.map.get("stype");
				thisSceneContent.cnum = content.map.get("cnum");
				mustCommonContent=content;		

			}
		}
		if(mustCommonContent!=null)
		{
			list.remove(mustCommonContent);		
		}

		for (int i = 0; i < list.size(); i++) {
			// Each remaining row gets the scene id and name and otype 2, so a row sent to the
			// details request on click carries the scene it belongs to. thisSceneContent is
			// created at the start of onCreate, so the empty-string branches are never taken.
			list.get(i).map.put("sid", thisSceneContent==null?"":thisSceneContent.id);
			list.get(i).map.put("sname", thisSceneContent==null?"":thisSceneContent.name);
			list.get(i).map.put("otype", "2");
		}
		// SceneCommentActivity reads User.sname for its title.
		User.sname=thisSceneContent.name;
		setMyTitle(thisSceneContent.name);
		setShare_spread(thisSceneContent.name);
		
		ListView listView = (ListView) findViewById(R.id.scene_detail_list);
	
		mapType=	MAP_TYPE_SINGLE_SCENE;
		btn_comment = findViewById(R.id.scene_content_comment);
		btn_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ConnRun conn = new ConnRun(This);
				// Follows SceneCommentActivity's sid, sort, page order: this scene's id, sort 2,
				// first page.
				conn.loading(ConnRun.X_comment_list,thisSceneContent.id,"2","1");

			}
		});
		View btn_micro = findViewById(R.id.scene_content_micronote);
		btn_micro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ConnRun conn = new ConnRun(This);
				String cid=User.cid;
				if(cid.length()==0){//如果不是本城市数据
					cid=User.pid;

				}

				// The array order is scene id, city id, then 2.
				conn.loading(ConnRun.X_micro_trip, new String[] {thisSceneContent.id,cid,"2"});
			
			}
		});

		TextView name = (TextView) findViewById(R.id.scene_content_name);
		 head_icon = findViewById(R.id.scene_content_head_icon);
		head_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ConnRun conn = new ConnRun(This);
				conn.loading(ConnRun.X_scene_grid, thisSceneContent.id);
			}
		});
		rank = findViewById(R.id.scene_content_rank);
		hits = findViewById(R.id.scene_content_hits);
		TextView stype = (TextView) findViewById(R.id.scene_content_stype);
		final TextView abet_count = (TextView) findViewById(R.id.scene_content_abet_count);

		name.setText(thisSceneContent.name);
		stype.setText(thisSceneContent.stype);
		abet_count.setText(thisSceneContent.cnum);
		showLog("thisSceneContent.cnum", thisSceneContent.cnum);


		findViewById(R.id.scene_content_inner_rl).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				final ProgressDialog dialog=getDialogShow();	
				new Thread(){
					public void run() {


						try {
							// Example: a cnum of 7 sends 8 to the server. A non-numeric or missing
							// cnum makes parseInt throw, which lands in the general catch and
							// shows the parse-failure message.
							int	abet=Integer.parseInt(thisSceneContent.cnum);//原始
							abet+=1;
						
								final CommonHandler commenHandler=new CommonHandler(new String[]{"sum","state"},"response");
								String request=PingRequest.pingSceneFavor(User.uid,abet+"",thisSceneContent.id);
								HashMap<String, String> paras=new HashMap<String, String>();
								paras.put("xml", request);
								String in=HttpTool.getString("http://app.tourism-host.example:80/TourismServer/sight.do",paras,1);				
								XmlParser.parse(in, commenHandler);

								// Only state 2001 counts as success. An empty reply list makes
								// get(0) throw, and that is reported as a parse failure.
								final String state=commenHandler.getList().get(0).map.get("state");
								if("2001".equals(state))
								{
									// The label is changed on the UI thread through handler, while
									// cnum is updated here, so a later tap counts up from the new
									// value.
									final String abets=abet+"";
									handler.post(new Runnable() {
										public void run() {
											abet_count.setText(abets);						
										}
									});	
								 	thisSceneContent.cnum=abet+"";
								}
								else {
									handler.post(new Runnable() {
										public void run() {
											showText("提交失败!");						
										}
									});							
								}
						

						} catch (IOException e) {
							showError(e);
							handler.post(new Runnable() {
								public void run() {
									showText("连接失败!");						
								}
							});						
							return;
						} catch (Exception e) {
							showError(e);
							handler.post(new Runnable() {
								public void run() {
									showText("数据解析失败!");						
								}
							});												
							return;
						}finally{
							// Runs on every path, including the early returns in both catch
							// blocks, so the progress dialog is always dismissed.
							dialog.dismiss();
						}
					}
				}.start();

			}
		});
		
		// Message code 1 is the head icon, 2 is hits and 3 is rank. Handling them here keeps every
		// view change on the UI thread.
		imageHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {

				if (msg.what == 1) {
					head_icon.setBackgroundDrawable((Drawable) msg.obj);

				}
				if (msg.what == 2) {
					hits.setBackgroundDrawable((Drawable) msg.obj);

				}
				if (msg.what == 3) {
					rank.setBackgroundDrawable((Drawable) msg.obj);

				}
			};
		};
		new Thread(){
			public void run() {

				Bitmap  headBitmap = HttpImageHelper
						.getBitmap(thisSceneContent.icon);
				System.out.println("jingqutupian ");
				// A null bitmap sends no message, so the head icon keeps its layout background.
				if (headBitmap != null) {

					// Corners are rounded with radius 10 before the bitmap is wrapped in a
					// BitmapDrawable.
					headBitmap=	ActivityManager.toRoundCorner(headBitmap,10);	
					Message msg = imageHandler.obtainMessage(1,
							new BitmapDrawable(This.getResources(),headBitmap));
					imageHandler.sendMessage(msg);
				}

			}
		}.start();
		
	// The hits value is fetched as an image. A null result sends nothing and leaves the view as it
	// is.
	new Thread(){
		public void run() {

			Drawable	headImage = HttpImageHelper
			.getImage(thisSceneContent.hits);
			if (headImage != null) {

				Message msg = imageHandler.obtainMessage(2,headImage);
				imageHandler.sendMessage(msg);
			}

		}
	}.start();
	
	// Same pattern as the hits thread, for the rank image under code 3.
	new Thread(){
		public void run() {

			Drawable	headImage = HttpImageHelper
			.getImage(thisSceneContent.rank);
			if (headImage != null) {

				Message msg = imageHandler.obtainMessage(3,headImage);
				imageHandler.sendMessage(msg);
			}

		}
	}.start();


		SceneContentItemAdapter adapter = new SceneContentItemAdapter(this,
				list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ConnRun conn = new ConnRun(This);
				// Passes the row itself, with the sid, sname and otype added in onCreate.
				conn.loading(ConnRun.X_scene_details, list.get(position));
			}
		});

	}

	@Override
	public XXYY  getXXYY(){
		// Returns null when the intent has no xxyy extra.
		XXYY xxyy=(XXYY) this.getIntent().getSerializableExtra("xxyy");
		showLog("xxyy:"+xxyy);
		return xxyy;
	}

	@Override
	public String  getSid(){
		// The id comes from the sid extra and is set only while a must node is being read.
		return this.thisSceneContent.id;

	}

	View   btn_comment;
}
