/*
 * Lists one page of comments for a scene or a city, and lets the user post a comment or move to
 * the pages on either side, each through a ConnRun request. onCreate first takes the total-count
 * node out of the intent list with doCaculateMaxPage, before the adapter sees the list. It then
 * uses that total, the currentPage extra and sid and sort to set the title, the footer and the
 * requests.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.SceneCommentItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

public class SceneCommentActivity extends CiseActivity {

	List<CommonContent> list;
	public int currentPage=1;
	public int maxPage=1;
	public View pre_page,next_page;
	public View listFooter;
	TextView tv_alias;
	EditText et_content;
	Button submit;
	ConnRun conn=new ConnRun(This);
	public boolean isExesitFooterView=false; 
	String  sid;
	String  sort;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_comment);

		ListView listView=(ListView) findViewById(R.id.scene_comment_list);
		list=this.getIntent().getParcelableArrayListExtra("content_list");
		// Must run before the adapter is built, because it removes the total node from list.
		int	total=doCaculateMaxPage(list);
		if(total>0)
		 {
			// Example: 40 comments give (40+14)/15 = 3 pages.
			maxPage=(total+14)/15;
			 showLog("total", total);
		 }
		 // The currentPage extra must be a numeric string, or Integer.parseInt throws.
		 currentPage=Integer.parseInt(this.getIntent().getStringExtra("currentPage"));
		 sid=this.getIntent().getStringExtra("sid");
		 sort=this.getIntent().getStringExtra("sort");

		// A missing sid, an empty one or the literal text null all mean city comments. Otherwise
		// the title uses User.sname, which SceneContentActivity sets.
		if(sid==null||sid.length()==0||sid.equals("null")){
			 setMyTitle("城市评价");
		
		}
		else{

			setMyTitle(User.sname+"的评价");
		
		}

		et_content = (EditText) findViewById(R.id.scene_comment_content);
		tv_alias = (TextView) findViewById(R.id.scene_comment_alias);
		submit = (Button) findViewById(R.id.scene_comment_post);
		if (User.nickname.length() == 0) {
			tv_alias.setText("游客");
		} else {
			tv_alias.setText(User.nickname);
		}
		submit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String content = et_content.getText().toString();
				if (content.length() == 0) {
					showText("内容为空!");
				} else {

					ConnRun conn = new ConnRun(This);
					// Reuses sid and sort so the new comment goes to the same scene or city as the
					// list.
					conn.loading(ConnRun.X_comment_up,sid,sort, content);
				}
			}
		});

		SceneCommentItemAdapter adapter=new SceneCommentItemAdapter(this, list);	
		showLog("currentPage", currentPage);

		showLog("maxPage", maxPage);
		if(maxPage>1){//不够一页的什么都不显示
			listFooter = LayoutInflater.from(This).inflate(R.layout.widget_item_cmn_nextpage, null);
			next_page = listFooter.findViewById(R.id.scene_next_page);
			next_page.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					conn.loading(ConnRun.X_comment_list, sid,sort,(currentPage+1)+"");
				}
			});
			pre_page = listFooter.findViewById(R.id.scene_pre_page);
			pre_page.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					conn.loading(ConnRun.X_comment_list,sid,sort, (currentPage-1)+"");
				}
			});
			// On the last page the next button is hidden and previous is shown; for example, page
			// 3 of 3 shows only previous. Pages between the first and the last also show previous.
			if(currentPage==maxPage){
				next_page.setVisibility(View.GONE);
				pre_page.setVisibility(View.VISIBLE);
			}
			if(currentPage>1&&currentPage<maxPage){
				pre_page.setVisibility(View.VISIBLE);
			}
			listView.addFooterView(listFooter);
			isExesitFooterView=true;
		}	
		listView.setAdapter(adapter);
	}
	/**
	 * Finds the node named total, removes it from the list and returns its parsed value, or 0 when
	 * no such node exists or its value is empty. It also writes the raw total into maxPage, which
	 * onCreate replaces with a page count when the total is positive.
	 */
	private int doCaculateMaxPage(List<CommonContent> list) {
		

		for(int i=0;i<list.size();++i){
			CommonContent content = list.get(i);
			if ("total".equalsIgnoreCase(content.node)) {
				String totlestr=content.map.get("total");
			
				list.remove(i);
				if(totlestr!=null&&totlestr.length()>0){
					maxPage=	Integer.parseInt(totlestr.trim());
					return	maxPage;

				}
			
			}



		}
		return  0;
	}
}
