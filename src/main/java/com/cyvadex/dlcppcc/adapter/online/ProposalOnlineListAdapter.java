/*
 * Shows the fields of one proposal record as a fixed list of labelled text rows, one TextView per
 * row, chosen by position in getView. getCount picks 11 or 12 rows depending on whether
 * getIsImport is null or empty, and records that choice in showType. getView then reads showType
 * for rows 9 and 10, so it relies on getCount having run after the last setData. The divider view
 * is hidden only on whichever row is last.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailListRetInfo;
import com.cyvadex.dlcppcc.R;

public class ProposalOnlineListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * A single record, not a list; every row reads a different getter from it, so it must be
	 * non-null before the list asks for a count.
	 */
	private GetProposalDetailListRetInfo.PropodslListInfo onlineList;
	/**
	 * Written only by getCount; true means the record has a key-proposal flag, so the extra
	 * key-type row is included.
	 */
	private boolean showType = true;

	public ProposalOnlineListAdapter(Context mContext, GetProposalDetailListRetInfo.PropodslListInfo list ) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.onlineList = list;
	}

	@Override
	public int getCount() {
		// Example: getIsImport returns "" → showType false, 11 rows (0–10); returns "是" → showType
		// true, 12 rows (0–11).
		if(null == onlineList.getIsImport() || onlineList.getIsImport().equals("")){
			showType = false;
			return 11;
		}else{
			showType = true;
			return 12;
		}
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.proposal_online_list_item, parent, false);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.view = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Restored on every bind because a reused row may be the last-row view that had its
		// divider hidden.
		holder.view.setVisibility(View.VISIBLE);
		if(position == 0){
			holder.txt_title.setText("提案题目："+onlineList.getTitle());
		}else if(position == 1){
			holder.txt_title.setText("答复方式："+onlineList.getReplyType());
		}else if(position == 2){
			// equals is called on getIsOpen, so it must be non-null; only "0" reads as not public,
			// and any other value shows as public.
			if(onlineList.getIsOpen().equals("0")){
				holder.txt_title.setText("是否公开：不公开");
			}else{
				holder.txt_title.setText("是否公开：公开");
			}
		}else if(position == 3){
			holder.txt_title.setText("提案来源："+onlineList.getSource());
		}else if(position == 4){
			holder.txt_title.setText("主题词："+onlineList.getThemeWord());
		}else if(position == 5){
			holder.txt_title.setText("提案人："+onlineList.getPersonCharge());
		}else if(position == 6){
			holder.txt_title.setText("集体提案执笔人："+onlineList.getWriter());
		}else if(position == 7){
			holder.txt_title.setText("允许附议："+onlineList.getIsSeconded());
		}else if(position == 8){
			holder.txt_title.setText("附议人："+onlineList.getSecondedPerson());
		}else if(position == 9){
			// Without a flag, row 9 shows a fixed "no" instead of the empty getIsImport value.
			if(!showType){
				holder.txt_title.setText("是否重点提案：否");
			}else{
				holder.txt_title.setText("是否重点提案："+onlineList.getIsImport());
			}
		}else if(position == 10){
			// With showType false, row 10 is the final row, so it takes the excellent-proposal
			// line and hides the divider; with showType true, it shows the key-proposal type and
			// row 11 takes that role.
			if(showType){
				holder.txt_title.setText("重点提案类型："+onlineList.getImportType());
			}else{
				holder.txt_title.setText("是否优秀提案："+onlineList.getIsExcellent());
				holder.view.setVisibility(View.GONE);
			}
		}else if(position == 11){
			holder.txt_title.setText("是否优秀提案："+onlineList.getIsExcellent());
			holder.view.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setData(GetProposalDetailListRetInfo.PropodslListInfo list) {
		this.onlineList = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView txt_title;
		private View view;
	}
}
