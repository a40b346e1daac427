/*
 * Lists the 30 entry titles and opens ShowContent for the tapped one. loadData collects the string
 * ids title1..title30, showList gives them to the adapter, and the click handler passes the row
 * position as "id".
 */
package com.garberia.sentencemaking;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.LinkedList;

import net.youmi.android.AdView;

public class ShowList extends ListActivity {
	private ShowAdapter showAdapter;
	private LinkedList<Integer>list;
	public int tag;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showlist);
		showAdapter = new ShowAdapter(ShowList.this);
		loadData();
		showList();
	}
	private void showList(){
		showAdapter.setList(list);
		this.setListAdapter(showAdapter);
	}
	private void loadData(){
		list=new LinkedList<Integer>();
		for(int i=1;i<=30;i++){
			int TitleId=getResources().getIdentifier("title"+i, "string", "com.garberia.sentencemaking");
			list.add(TitleId);
		}
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent=new Intent(ShowList.this,ShowContent.class);
		// The position is 0-based and matches ShowContent's lists, since both are built from
		// title1 upward.
		intent.putExtra("id", position);
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Releases the layout's ad view if one is found; any exception here is ignored.
			AdView adView = findViewById(R.id.adView);
			if(adView!=null)
			adView.onDestroy();
		} catch (Exception e) {
			
		}
	}

}
