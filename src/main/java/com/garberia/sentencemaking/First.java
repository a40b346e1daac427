/*
 * Entry screen. A static block initializes the ad library once, when the class loads. onCreate
 * then inflates the layout and wires two image buttons: one opens the title list (ShowList) and
 * the other opens the about page (WebAbout).
 */
package com.garberia.sentencemaking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import net.youmi.android.AdManager;

public class First extends Activity {
	static{
	// Runs once per class load, before any First instance exists, so the ad setup comes before any
	// screen is created from this activity.
	AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET",  30,false, "1.1");
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
		loadView(); 
		
	}
	private void loadView(){
		ImageButton Ibtn= findViewById(R.id.Ibtn);
		final ImageButton IbtnAbout=findViewById(R.id.IbtnAbout);
		Ibtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent =new Intent(First.this,ShowList.class);
				startActivity(intent);
			}
		});
		IbtnAbout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent =new Intent(First.this,WebAbout.class);
				startActivity(intent);
			}
		});
		IbtnAbout.setOnTouchListener(new View.OnTouchListener() {
			
			// Swaps the about button's background while it is pressed: ACTION_DOWN shows
			// about_clicked and ACTION_UP restores about. Returning false leaves the event
			// unconsumed, so the click listener above still fires.
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					IbtnAbout.setBackgroundResource(R.drawable.about_clicked);
				}if(event.getAction()==MotionEvent.ACTION_UP){
					IbtnAbout.setBackgroundResource(R.drawable.about);
				}
				return false;
			}
		});
		
	}

}
