/*
 * Fills a grid of proposal-number tiles from a list of ProposalNumPowerInfo. Each tile shows a
 * title, a text-based icon slot and an optional count badge. Rows are reused through a ViewHolder
 * in the view's tag, and each bind resets the badge before deciding whether to show it. Clicks
 * pass the bound entry to this class's own OnProposalPowerListListener.
 */
package com.cyvadex.dlcppcc.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetProposalRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class ProposalNumModelAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference; getCount, getItem and getView all read it directly, so it must be
	 * non-null.
	 */
	private List<GetProposalRetInfo.ProposalNumPowerInfo> proposalPowerList;
	private OnProposalPowerListListener mListener;
	private RequestManager glideMng;
	private RequestOptions myOptions;

	public ProposalNumModelAdapter(Context mContext, List<GetProposalRetInfo.ProposalNumPowerInfo> list) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.proposalPowerList = list;
		glideMng = Glide.with(mContext);
		myOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.home_icon_default)
				.error(R.mipmap.home_icon_default)
				.priority(Priority.NORMAL);
	}

	@Override
	public int getCount() {
		return proposalPowerList.size();
	}

	@Override
	public Object getItem(int position) {
		return proposalPowerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.proposal_num_model_gridview_item, parent, false);
			// The img_icon slot is cast to TextView, so the layout must declare a TextView, or a
			// subclass of it, under that id.
			holder.img_icon = (TextView) convertView.findViewById(R.id.img_icon);
			holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden up front because reused tiles may still show a badge from the entry they last
		// displayed.
		holder.txt_num.setVisibility(View.GONE);
		final GetProposalRetInfo.ProposalNumPowerInfo info = proposalPowerList.get(position);

		holder.txt_title.setText(info.getTitle());
		// The icon slot receives whatever getIconResource returns, rebound on every call, so
		// reused tiles show the current entry's icon text.
		holder.img_icon.setText(info.getIconResource());
		String iconUrl = info.getIcon();

		// A badge appears only for a non-empty value other than "0": "5" shows it, while "0", ""
		// or null leave it hidden.
		if (!TextUtils.isEmpty(info.getMarkvalue()) && !info.getMarkvalue().equals("0")) {
			holder.txt_num.setVisibility(View.VISIBLE);
			holder.txt_num.setText(info.getMarkvalue());
		}

		// Replaced on each bind so a click reports the entry now shown, not one from an earlier
		// use of the view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(info);
				}
			}
		});

		return convertView;
	}

	public void setOnProposalPowerListListener(OnProposalPowerListListener listener) {
		this.mListener = listener;
	}

	/**
	 * Swaps the backing list and prompts the grid to rebind with the new entries.
	 */
	public void setData(List<GetProposalRetInfo.ProposalNumPowerInfo> list) {
		this.proposalPowerList = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView img_icon;
		private TextView txt_num;
		private TextView txt_title;
	}

	public interface OnProposalPowerListListener {
		void onItemClick(GetProposalRetInfo.ProposalNumPowerInfo info);
	}
}
