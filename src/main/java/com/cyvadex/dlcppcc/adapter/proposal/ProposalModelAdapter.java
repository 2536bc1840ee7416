/*
 * Fills a grid of proposal feature tiles from a list of ProposalPowerInfo, showing an icon, a
 * title and an optional count badge per tile. Glide and a shared RequestOptions (center crop,
 * default icon as placeholder and error image, normal priority) are set up once in the
 * constructor. Each bind takes the icon from a URL, else from a local resource id, else the
 * default image. Clicks report the bound entry to this class's own OnProposalPowerListListener.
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

import java.util.List;

public class ProposalModelAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference; positions passed to getItem and getView must stay below its size.
	 */
	private List<GetProposalRetInfo.ProposalPowerInfo> proposalPowerList;
	private OnProposalPowerListListener mListener;
	private RequestManager glideMng;
	private RequestOptions myOptions;

	public ProposalModelAdapter(Context mContext, List<GetProposalRetInfo.ProposalPowerInfo> list) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.proposalPowerList = list;
		// Ties Glide requests to the lifecycle of the given context.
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
					R.layout.home_model_gridview_item, parent, false);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset before the mark check below so a reused tile does not show a count left over from
		// another entry.
		holder.txt_num.setVisibility(View.GONE);
		final GetProposalRetInfo.ProposalPowerInfo info = proposalPowerList.get(position);

		holder.txt_title.setText(info.getTitle());
		String iconUrl = info.getIcon();
		// A non-empty URL loads remotely, with the shared options supplying the placeholder and
		// error image.
		if (!TextUtils.isEmpty(iconUrl)){
			glideMng.load(iconUrl).apply(myOptions).into(holder.img_icon);
		}
		else
		{
			// Stops any Glide load still targeting this reused view, which would otherwise replace
			// the local image once it finished.
			glideMng.clear(holder.img_icon);
			// A resource id of 0 never names a real resource, so that case falls back to the
			// default tile icon.
			if (info.getIconResource() != 0) {
				holder.img_icon.setImageResource(info.getIconResource());
			} else {
				holder.img_icon.setImageResource(R.mipmap.home_icon_default);
			}
		}

		// The badge is shown only for a non-empty mark value other than "0"; for example, "12"
		// shows 12, and "0" keeps it hidden.
		if (!TextUtils.isEmpty(info.getMarkvalue()) && !info.getMarkvalue().equals("0")) {
			holder.txt_num.setVisibility(View.VISIBLE);
			holder.txt_num.setText(info.getMarkvalue());
		}

		// Set on every bind so the captured entry always matches the tile's current position.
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

	public void setData(List<GetProposalRetInfo.ProposalPowerInfo> list) {
		this.proposalPowerList = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private ImageView img_icon;
		private TextView txt_num, txt_title;
	}

	/**
	 * Callback for tile clicks; receives the bound entry, not its index.
	 */
	public interface OnProposalPowerListListener {
		void onItemClick(GetProposalRetInfo.ProposalPowerInfo info);
	}
}
