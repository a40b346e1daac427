/*
 * Backs a ListView with a LinkedList of string resource ids. setList swaps in the caller's list,
 * which is not copied, and tells the view to redraw. getView reuses a recycled row or inflates a
 * new one, then fills it from the id at that position.
 */
package com.garberia.sentencemaking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Rows of the sentence list: each row is layout list_item, its TextView item_code showing the
 * string resource whose id the list holds at that position.
 */
public class ShowAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private LinkedList<Integer>list=new LinkedList<Integer>();
	public ShowAdapter(Context context){
		inflater=LayoutInflater.from(context);
	}
	public void setList(LinkedList<Integer> list){
		this.list=list;
		notifyDataSetChanged();
	}
	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		return list.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
			convertView=inflater.inflate(R.layout.list_item, parent, false);
		TextView tv=convertView.findViewById(R.id.item_code);
		// The Integer unboxes to setText(int), which looks the value up as a string resource, so
		// every entry must be such an id.
		tv.setText(list.get(position));
		return convertView;
	}
}
