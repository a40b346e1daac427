/*
 * Shows the about page. onCreate finds the WebView, enables JavaScript and loads the bundled
 * info.htm asset; if the load fails, the error is only printed.
 */
package com.garberia.sentencemaking;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebAbout extends Activity {
	private WebView webView ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webabout);
		webView=findViewById(R.id.wbabout);
		webView.getSettings().setJavaScriptEnabled(true);
		localHtml();
	} 
	private void localHtml(){
		try {
			webView.loadUrl("file:///android_asset/info.htm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
