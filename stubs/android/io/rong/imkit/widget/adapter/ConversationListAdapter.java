/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ConversationListAdapter (RongCloud IM
 * SDK 2.x, not served by any registry here). Not the SDK: there is no chat service, so the list
 * it adapts is always empty.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ConversationListAdapter extends BaseAdapter {
	public ConversationListAdapter(Context context) {
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : new View(parent.getContext());
	}
}
