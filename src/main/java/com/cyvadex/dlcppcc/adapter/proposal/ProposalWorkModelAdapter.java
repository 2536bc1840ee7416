/*
 * Fills a grid with one cell per ProposalWorkPowerInfo entry, showing a title, an icon and an
 * optional count badge. getView inflates home_model_gridview_item only when there is no recycled
 * view, and keeps the cell's views in a ViewHolder stored as the view's tag. Every field is then
 * set again on each call, so nothing from an earlier row stays visible. Icons are loaded through
 * one shared Glide RequestManager, and taps go to the HomeM4Adapter.OnHomePowerListListener set
 * through setOnHomePowerListListener.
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

public class ProposalWorkModelAdapter extends BaseAdapter {
	private List<GetProposalRetInfo.ProposalWorkPowerInfo> userPowerList;
	private Context mContext;
	private LayoutInflater mInflater;
	private RequestManager glideMng;
	private RequestOptions myOptions;

	private HomeM4Adapter.OnHomePowerListListener mListener;

	public ProposalWorkModelAdapter(Context context,
									List<GetProposalRetInfo.ProposalWorkPowerInfo> userPowerList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		this.userPowerList = userPowerList;

		glideMng = Glide.with(context);
		// Built once and reused for every icon load: images are center-cropped, and
		// home_icon_default is shown both while loading and when a load fails.
		myOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.home_icon_default)
				.error(R.mipmap.home_icon_default).priority(Priority.NORMAL);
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
			convertView = mInflater.inflate(R.layout.home_model_gridview_item,
					parent, false);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The badge is hidden first because a recycled cell may have shown one; it only becomes
		// visible again in the mark-value check below.
		holder.txt_num.setVisibility(View.GONE);
		final GetProposalRetInfo.ProposalWorkPowerInfo powerInfo = userPowerList.get(position);
		holder.txt_title.setText(powerInfo.getTitle());

		String icon = powerInfo.getIcon();
		if (!TextUtils.isEmpty(icon)) {
			glideMng.load(icon).apply(myOptions).into(holder.img_icon);
		} else {
			// Clearing cancels any Glide load still pending into this recycled view, so a late URL
			// result cannot overwrite the resource image set next.
			glideMng.clear(holder.img_icon);
			// A resource id of 0 means none was given. For example, an empty icon URL with
			// resource 0 falls through to home_icon_default.
			if (powerInfo.getIconResource() != 0) {
				holder.img_icon.setImageResource( powerInfo.getIconResource() );
			} else {
				holder.img_icon.setImageResource(R.mipmap.home_icon_default);
			}
		}

		// A mark value of "3" shows a badge reading "3"; an empty value or "0" leaves the badge
		// hidden.
		if (!TextUtils.isEmpty(powerInfo.getMarkvalue()) && !powerInfo.getMarkvalue().equals("0")) {
			holder.txt_num.setVisibility(View.VISIBLE);
			holder.txt_num.setText(powerInfo.getMarkvalue());
		}

		// mListener is read when the tap happens, so a listener set after binding still receives
		// clicks. With no listener set, taps are ignored. The item passed is the one captured at
		// bind time.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onItemClick(powerInfo);
				}
			}
		});
		return convertView;
	}

	/**
	 * The new list is kept by reference and must not be null, because getCount calls size on it.
	 */
	public void setData(List<GetProposalRetInfo.ProposalWorkPowerInfo> userPowerList) {
		this.userPowerList = userPowerList;
		notifyDataSetChanged();
	}

	public void setOnHomePowerListListener(HomeM4Adapter.OnHomePowerListListener mListener) {
		this.mListener = mListener;
	}

	private class ViewHolder {
		private ImageView img_icon;
		private TextView txt_num;
		private TextView txt_title;
	}
}
