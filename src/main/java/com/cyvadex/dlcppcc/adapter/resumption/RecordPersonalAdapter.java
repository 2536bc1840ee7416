/*
 * Shows a member's PersonalResumptionListItem entries as resumption_common_list_item rows with
 * title, share time, teller, Zhuanweihuiname and a status label. The label's text comes from
 * getConditionz, while its selected state comes from the getCondition code. Rows reuse recycled
 * views through a ViewHolder tag. A tap is passed to OnRecordListListener.onItemClick and a long
 * press to onDeleteClick. setData swaps the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class RecordPersonalAdapter extends BaseAdapter {
	private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList;
	private Context mContext;
	private LayoutInflater mInflater;

	private OnRecordListListener mListener;

	public RecordPersonalAdapter(Context context,
			List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		this.personalResumptionList = personalResumptionList;
	}

	@Override
	public int getCount() {

		return personalResumptionList.size();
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
			convertView = mInflater.inflate(R.layout.resumption_common_list_item,
					parent, false);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
			holder.txt_cppcc = (TextView) convertView.findViewById(R.id.txt_cppcc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both label flags are reset because the view may be recycled from a row whose label was
		// selected. Only the condition test below sets selected again.
		holder.txt_state.setEnabled(false);
		holder.txt_state.setSelected(false);

		final GetPersonalResumptionRetInfo.PersonalResumptionListItem personItem = personalResumptionList.get(position);
		holder.txt_title.setText(personItem.getTitle());
		holder.txt_time.setText(personItem.getSharetime());
		holder.txt_unit.setText(personItem.getTeller());
		holder.txt_cppcc.setText(personItem.getZhuanweihuiname());
		String condition = personItem.getCondition();
		holder.txt_state.setText(personItem.getConditionz());
		// Codes "2", "3", "5" and "7" select the label; for example, "4" leaves it unselected. The
		// condition must be non-null here, because the first test calls equals on it.
		if (condition.equals("2") || condition.equals("3") || "5".equals(condition)||"7".equals(condition)) {
			holder.txt_state.setSelected(true);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onItemClick(personItem);
				}
			}
		});

		// Returning true consumes the long press, so releasing it does not also fire the click
		// listener and open the item.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (mListener != null) {
					mListener.onDeleteClick(personItem);
				}
				return true;
			}
		});

		return convertView;
	}

	/**
	 * The list is kept by reference and must be non-null, because getCount calls size on it.
	 */
	public void setData(List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList) {
		this.personalResumptionList = personalResumptionList;
		notifyDataSetChanged();
	}

	public void setOnRecordListListener(OnRecordListListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Receives the item bound to the touched row: onItemClick for a tap, onDeleteClick for a long
	 * press.
	 */
	public interface OnRecordListListener{
		void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem personItem);
		void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem personItem);
	}

	private class ViewHolder {
		private TextView txt_title;
		private TextView txt_unit;
		private TextView txt_time;
		private TextView txt_state;
		private TextView txt_cppcc;
	}
}
