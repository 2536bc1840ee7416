/*
 * Shows PersonalResumptionListItem entries for management in resumption_common_list_item rows:
 * title, share time, teller, Zhuanweihuiname and a status label. It binds the same way as the
 * personal record list. The difference is that code "2" selects the status label only when
 * getManagerlogo is not "1". Recycled rows keep their views in a ViewHolder tag. Taps go to
 * onItemClick and long presses to onDeleteClick on the registered listener.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class ResumptionManagerAdapter extends BaseAdapter {
	private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList;
	private Context mContext;
	private LayoutInflater mInflater;
	private UserVo curUser;
	
	private OnResumptionManagerListListener mListener;

	public ResumptionManagerAdapter(Context context,
			List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList,
			UserVo curUser) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		this.resumptionList = resumptionList;
		this.curUser = curUser;
	}

	@Override
	public int getCount() {

		return resumptionList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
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
		// Resets the label flags left over from a recycled row; only the branches below set
		// selected again.
		holder.txt_state.setEnabled(false);
		holder.txt_state.setSelected(false);

		final GetPersonalResumptionRetInfo.PersonalResumptionListItem personItem = resumptionList.get(position);
		holder.txt_title.setText(personItem.getTitle());
		holder.txt_time.setText(personItem.getSharetime());
		holder.txt_unit.setText(personItem.getTeller());
		holder.txt_cppcc.setText(personItem.getZhuanweihuiname());
		String condition = personItem.getCondition();
		holder.txt_state.setText(personItem.getConditionz());
		// For code "2", the manager flag decides the outcome. For example, managerlogo "1" leaves
		// the label unselected, while "0" selects it. Both condition and managerlogo must be
		// non-null on this path, because equals is called on them.
		if (condition.equals("2")) {
			if (!personItem.getManagerlogo().equals("1")) {
				holder.txt_state.setSelected(true);
			}
		} else if (condition.equals("3") || "5".equals(personItem.getCondition())||"7".equals(personItem.getCondition())) {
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

		// Returning true consumes the long press, so the click listener does not also fire when
		// the finger lifts.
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
	public void setData(List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList) {
		this.resumptionList = resumptionList;
		notifyDataSetChanged();
	}

	public void setOnResumptionManagerListListener(OnResumptionManagerListListener mListener) {
		this.mListener = mListener;
	}
	
	public interface OnResumptionManagerListListener{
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
