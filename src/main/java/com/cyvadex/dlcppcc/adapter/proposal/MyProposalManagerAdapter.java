/*
 * Lists proposals as rows showing title, number, state, theme word, main proposer and an optional
 * key-proposal line. Rows are reused through a ViewHolder in the view's tag. Each bind reads the
 * entry at its position and sets every text view, so no text from a reused row survives. A row
 * click passes the bound entry to the listener set through setOnCampaignManagerListListener.
 * setData swaps the list and refreshes the view.
 */
package com.cyvadex.dlcppcc.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetProposalAllListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class MyProposalManagerAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference; getCount and getView read it directly, so it must be non-null and
	 * positions must stay within its size.
	 */
	private List<GetProposalAllListRetInfo.PropodslListInfo> huodongList;
	private OnCampaignManagerListListener mListener;

	public MyProposalManagerAdapter(Context mContext, List<GetProposalAllListRetInfo.PropodslListInfo> list ) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.huodongList = list;
	}

	@Override
	public int getCount() {
		return huodongList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids carry no row identity.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.proposal_manager_list_item, parent, false);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.txt_subject = (TextView) convertView.findViewById(R.id.txt_subject);
			holder.txt_mian_user = (TextView) convertView.findViewById(R.id.txt_mian_user);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener below can capture the exact entry bound to this
		// row.
		final GetProposalAllListRetInfo.PropodslListInfo info = huodongList.get(position);
		holder.txt_title.setText(info.getTitle());
		// The key line stays blank when getIsImportId is "1", or getIsImport is "" or "普通提案".
		// Otherwise it shows the prefixed value: for example, id "2" with value "重点提案" gives
		// "提案重点：重点提案". The || short-circuits, so getIsImport is not read when the id is "1";
		// otherwise both getters must be non-null because equals is called on them.
		if(info.getIsImportId().equals("1") || info.getIsImport().equals("") || info.getIsImport().equals("普通提案")){
			// Setting "" rather than skipping the call clears key-proposal text a reused row may
			// still hold.
			holder.txt_unit.setText("");
		}else{
			holder.txt_unit.setText("提案重点："+info.getIsImport());
		}
		holder.txt_num.setText(info.getNumId());
		holder.txt_type.setText(info.getState());
		holder.txt_subject.setText(info.getThemeWord());
		holder.txt_mian_user.setText("主提案人："+info.getPersonCharge());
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

	public void setData(List<GetProposalAllListRetInfo.PropodslListInfo> list) {
		this.huodongList = list;
		notifyDataSetChanged();
	}

	public void setOnCampaignManagerListListener(OnCampaignManagerListListener listener) {
		this.mListener = listener;
	}

	private class ViewHolder {
		private TextView txt_title,txt_unit,txt_num,txt_type,txt_subject,txt_mian_user;
	}

	/**
	 * Implemented by the screen that owns the list; receives the full entry rather than a
	 * position.
	 */
	public interface OnCampaignManagerListListener {
		void onItemClick(GetProposalAllListRetInfo.PropodslListInfo info);
	}
}
