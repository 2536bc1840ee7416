/*
 * Fills a grid of proposal feature tiles, each with an icon, a title and an optional count badge,
 * from a list of ProposalAllPowerInfo. One Glide request manager and one RequestOptions are built
 * in the constructor and reused for every tile. The options center-crop the image, use the default
 * icon as placeholder and error image, and set normal priority. getView uses the remote icon when
 * a URL is present, otherwise a local resource, otherwise the default. Clicks go to a
 * HomeM4Adapter.OnHomePowerListListener set through setOnHomePowerListListener.
 */
package com.cyvadex.dlcppcc.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetProposalRetInfo;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.home.HomeM4Adapter;

import java.util.List;

public class ProposalAllModelAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalRetInfo.ProposalAllPowerInfo> userPowerList;
	private HomeM4Adapter.OnHomePowerListListener mListener;
	private RequestManager glideMng;
	private RequestOptions myOptions;
	
	public ProposalAllModelAdapter(Context mContext, List<GetProposalRetInfo.ProposalAllPowerInfo> list) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.userPowerList = list;
		// Glide.with binds image requests to the lifecycle of the given context.
		glideMng = Glide.with(mContext);
		myOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.home_icon_default)
				.error(R.mipmap.home_icon_default)
				.priority(Priority.NORMAL);
	}

	@Override
	public int getCount() {
		return userPowerList.size();
	}

	@Override
	public Object getItem(int position) {
		return userPowerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.home_model_gridview_item, parent, false);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden up front and shown further down only when the mark value qualifies, so a reused
		// tile never keeps an earlier tile's badge.
		holder.txt_num.setVisibility(View.GONE);
		final GetProposalRetInfo.ProposalAllPowerInfo info = userPowerList.get(position);

		holder.txt_title.setText(info.getTitle());
		String iconUrl = info.getIcon();
		// TextUtils.isEmpty treats both null and "" as no URL, so either one falls through to
		// local icons.
		if (!TextUtils.isEmpty(iconUrl)){
			glideMng.load(iconUrl).apply(myOptions).into(holder.img_icon);
		}
		else
		{
			// Cancels any pending Glide load into this reused ImageView, so a late remote image
			// cannot overwrite the local icon set next.
			glideMng.clear(holder.img_icon);
			// Android never assigns 0 as a resource id, so 0 here means the entry has no local
			// icon.
			if (info.getIconResource() != 0) {
				holder.img_icon.setImageResource(info.getIconResource());
			} else {
				holder.img_icon.setImageResource(R.mipmap.home_icon_default);
			}
		}

		// Example: mark value "3" shows a badge reading 3; "0", "" or null leave it hidden.
		if (!TextUtils.isEmpty(info.getMarkvalue()) && !info.getMarkvalue().equals("0")) {
			holder.txt_num.setVisibility(View.VISIBLE);
			holder.txt_num.setText(info.getMarkvalue());
		}

		// The listener captures this bind's entry; it reads mListener when clicked, so a listener
		// set after binding still applies.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onItemClick(info);
				}
			}
		});

		return convertView;
	}

	public void setData(List<GetProposalRetInfo.ProposalAllPowerInfo> list) {
		this.userPowerList = list;
		notifyDataSetChanged();
	}

	public void setOnHomePowerListListener(HomeM4Adapter.OnHomePowerListListener  listener) {
		this.mListener = listener;
	}

	private class ViewHolder {
		private ImageView img_icon;
		private TextView txt_num, txt_title;
	}
}
