/*
 * Shows a ranking list of RankInfo entries as resumption_rank_list_item rows. Each row has a rank
 * marker, a round header image, a name and a getLvzhiallsum score. getView hides the rank image
 * and clears the rank text first, then sets either a badge for ranks 1 to 3 or the number as text.
 * Header images load through Glide with header_default_img as placeholder and error image. A
 * tapped row's RankInfo goes to OnResumptionRankListListener.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class ResumptionRankAdapter extends BaseAdapter {
	private List<GetRankListRetInfo.RankInfo> rankList;
	private Context mContext;
	private LayoutInflater mInflater;

	private RequestManager glideMng;
	private RequestOptions myOptions;

	private OnResumptionRankListListener mListener;

	public ResumptionRankAdapter(Context context,
			List<GetRankListRetInfo.RankInfo> rankList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		glideMng = Glide.with(context);
		myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img)
				.error(R.drawable.header_default_img).priority(Priority.NORMAL);

		this.rankList = rankList;
	}

	@Override
	public int getCount() {

		return rankList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.resumption_rank_list_item,
					parent, false);
			holder.txt_rank = (TextView) convertView.findViewById(R.id.txt_rank);
			holder.img_rank = (ImageView) convertView.findViewById(R.id.img_rank);
			holder.img_header = (XCRoundImageView) convertView.findViewById(R.id.img_header);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_scord = (TextView) convertView.findViewById(R.id.txt_scord);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row may still show an earlier row's badge or number, so both are reset before
		// the rank branch chooses one.
		holder.img_rank.setVisibility(View.GONE);
		holder.txt_rank.setText("");

		final GetRankListRetInfo.RankInfo rankInfo = rankList.get(position);
		int intpx = rankInfo.getIntpx();

		// the top three ranks use the rank image, its state selecting the badge
		if (intpx == 1) {
			holder.img_rank.setVisibility(View.VISIBLE);
			// Each badge branch sets both selected and enabled, because the reset above touches
			// only visibility and a recycled image keeps its flags. Ranks 1, 2 and 3 each get a
			// different pair of values.
			holder.img_rank.setSelected(false);
			holder.img_rank.setEnabled(false);
		} else if (intpx == 2 ){
			holder.img_rank.setVisibility(View.VISIBLE);
			holder.img_rank.setSelected(true);
			holder.img_rank.setEnabled(false);
		} else if (intpx == 3 ){
			holder.img_rank.setVisibility(View.VISIBLE);
			holder.img_rank.setSelected(false);
			holder.img_rank.setEnabled(true);
		} else {
			// Any rank other than 1 to 3, including 0, appears as text; for example, 12 shows
			// "12". Concatenating with "" makes it a String, because setText with a bare int would
			// treat it as a resource id.
			holder.txt_rank.setText("" + intpx);
		}

		holder.txt_name.setText(rankInfo.getPersonname());
		holder.txt_scord.setText("" + rankInfo.getLvzhiallsum());

		String headportraitpath = rankInfo.getHeadportraitpath();
		// A non-empty header path is turned into a URL by SealConst.getPictureHeaderDir before
		// loading; a null or empty path gets the default header.
		if (!TextUtils.isEmpty(headportraitpath)) {
			String url = SealConst.getPictureHeaderDir(mContext, headportraitpath);
			glideMng.load(url).apply(myOptions).into(holder.img_header);
		} else {
			// Clearing cancels a Glide load still pending into this recycled view, so it cannot
			// replace the default header set next.
			glideMng.clear(holder.img_header);
			holder.img_header.setImageResource(R.drawable.header_default_img);
		}

		// The RankInfo captured for this row is passed when tapped. With no listener set, the tap
		// does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onItemClick(rankInfo);
				}
			}
		});
		return convertView;
	}

	/**
	 * The list is kept by reference and must be non-null, because getCount calls size on it.
	 */
	public void setData(List<GetRankListRetInfo.RankInfo> rankList) {
		this.rankList = rankList;
		notifyDataSetChanged();
	}

	public void setOnResumptionRankListListener(OnResumptionRankListListener mListener) {
		this.mListener = mListener;
	}

	public interface OnResumptionRankListListener{
		void onItemClick(GetRankListRetInfo.RankInfo rankInfo);
	}

	private class ViewHolder {
		private TextView txt_rank;
		private ImageView img_rank;
		private XCRoundImageView img_header;
		private TextView txt_name;
		private TextView txt_scord;
	}
}
