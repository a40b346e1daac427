/*
 * Shows one of 30 entries by index. onCreate reads "id" from the launching intent, loadData builds
 * three parallel lists of resource ids, and showDetail renders the entry at id. The previous and
 * next buttons move id by one, disable themselves at 0 and 29, and rebuild the ad view after each
 * step. loadData and loadView must run before showDetail, which reads both the lists and the
 * views.
 */
package com.garberia.sentencemaking;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import net.youmi.android.AdView;

public class ShowContent extends Activity {
	private LinkedList<Integer>content;
	private LinkedList<Integer>title;
	private LinkedList<Integer>picture;
	private Button btn1,btn2;
	private ImageButton Ibtn;
	private TextView tvContent;
	private Bundle bundle;
	private int id;
	private LinearLayout layout;
	private AdView ad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showcontent);
		bundle=this.getIntent().getExtras();
		id=bundle.getInt("id");
		loadData();
		loadView();
		showDetail();
		// Disabling the button at each end keeps DoUp and DoNext from stepping id outside 0..29.
		if(id==0)
			btn1.setEnabled(false);
		if(id==29)
			btn2.setEnabled(false);
		showAd();
	}
	private void showAd(){
		layout=findViewById(R.id.layout);
		ad = new AdView(this, Color.GRAY,
				Color.WHITE, 160);
		layout.addView(ad);
	}
	/**
	 * Swaps in a new ad by destroying the current view, removing it and adding a fresh one. It
	 * does nothing if showAd has not run yet.
	 */
	private void requestAd(){
		if(ad!=null){
			ad.onDestroy();
			layout.removeView(ad);
			ad = new AdView(this, Color.GRAY,
					Color.WHITE, 160);
			layout.addView(ad);
		}
	}
	private void loadView(){
		Ibtn=findViewById(R.id.Ibtn);
		btn1=findViewById(R.id.btn1);
		btn2=findViewById(R.id.btn2);
		tvContent=findViewById(R.id.content);
		btn1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				DoUp();
				requestAd();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				DoNext();
				requestAd();
			}
		});
	}
	private void loadData(){
		
		title=new LinkedList<Integer>();
		content=new LinkedList<Integer>();
		picture=new LinkedList<Integer>();
		for(int i=1;i<=30;i++){
			// Looks up title1..title30 and str1..str30, so index i-1 holds entry i. getIdentifier
			// returns 0 for a missing name.
			int TitleId=getResources().getIdentifier("title"+i, "string", "com.garberia.sentencemaking");
			int ContentId=getResources().getIdentifier("str"+i, "string", "com.garberia.sentencemaking");
			title.add(TitleId);
			content.add(ContentId);
		}
		for(int i=1;i<=30;i++){
			int PictureId=getResources().getIdentifier("p"+i, "drawable", "com.garberia.sentencemaking");
			picture.add(PictureId);
		}
	}
	private void DoUp(){
		--id;
		if(id==0)
			btn1.setEnabled(false);
		btn2.setEnabled(true);
		showDetail();
	}
	private void DoNext(){
		++id;
		if(id==29)
			btn2.setEnabled(false);
		btn1.setEnabled(true);
		showDetail();
	}
	private void showDetail(){
		tvContent.setText(content.get(id));
		setTitle(title.get(id));
		// Math.random()*9 truncates to 0..8, so each display picks one of the first nine pictures
		// at random.
		Ibtn.setBackgroundResource(picture.get((int)(Math.random()*9)));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if(ad!=null)
				ad.onDestroy();
		} catch (Exception e) {
			
		}
	}
	

}
