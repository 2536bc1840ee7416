/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (RongCloud IM SDK
 * 2.x, not served by any registry here). Not the SDK: a ListView over the given adapter, which
 * holds no conversations because there is no chat service.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {
	private ConversationListAdapter adapter;

	public void setAdapter(ConversationListAdapter adapter) {
		this.adapter = adapter;
	}

	/** the conversation types the uri selects: there are none to show here */
	public void setUri(Uri uri) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(inflater.getContext());
		list.setAdapter(adapter);
		return list;
	}

	/** refreshes the list */
	public void onRestoreUI() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
