/*
 * Backs a list of government-online entries. It inflates one row layout per entry and reuses rows
 * through a ViewHolder stored in the view's tag. The row count and getItem follow the list passed
 * to the constructor or to the latest setData. On each bind, the row's layout block and its three
 * text views are set to GONE. A row click passes only its position, with null info, to the
 * listener set through setOnGovernmentOnlineListListener; that listener is typed by
 * GovernmentOnlineListAdapter's interface, not by the same-shaped one declared here.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class Proposal3OnlineListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so getCount and getItem read whatever the caller's list holds
	 * now; must be non-null because getCount calls size on it.
	 */
	private List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList;
	private GovernmentOnlineListAdapter.OnGovernmentOnlineListListener mListener;

	public Proposal3OnlineListAdapter(Context mContext, List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> list ) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.onlineList = list;
	}

	@Override
	public int getCount() {
		return onlineList.size();
	}

	@Override
	public Object getItem(int position) {
		return onlineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means the list has no row to reuse, so one is inflated and its child
		// views are looked up once and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.proposal3_online_list_item, parent, false);
			holder.proposal3_lin = (LinearLayout) convertView.findViewById(R.id.proposal3_lin);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, new or reused, so each row ends in the same hidden state whatever a
		// reused row showed before.
		holder.proposal3_lin.setVisibility(View.GONE);
		holder.txt_title.setVisibility(View.GONE);
		holder.txt_type.setVisibility(View.GONE);
		holder.txt_time.setVisibility(View.GONE);

		// Replaced on every bind so the captured position is the row's current one, not the
		// position it was first inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(position,null);
				}
			}
		});

		return convertView;
	}

	/**
	 * Swaps in the new list and asks the attached list view to re-query the count and rebind
	 * visible rows.
	 */
	public void setData(List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> list) {
		this.onlineList = list;
		notifyDataSetChanged();
	}

	public void setOnGovernmentOnlineListListener(GovernmentOnlineListAdapter.OnGovernmentOnlineListListener listener) {
		this.mListener = listener;
	}

	private class ViewHolder {
		private LinearLayout proposal3_lin;
		private TextView txt_title,txt_type,txt_time;
	}

	public interface OnGovernmentOnlineListListener {
		void onItemClick(int  pos, GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo info);
	}
}
