/*
 * Shows personal records as list rows with a title, type, organisation and a month/day date. Rows
 * alternate between two background colours by position. A year header is shown above a row only
 * when that row's item is flagged as the start of a year. setData replaces the backing list and
 * redraws.
 */
package com.cyvadex.dlcppcc.adapter.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo.TablePersonalInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 委员履职适配器
 */
public class PersonalResumptionAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<TablePersonalInfo> personalList;

	public PersonalResumptionAdapter(Context mContext, List<TablePersonalInfo> personalList){
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.personalList = personalList;
	}

	@Override
	public int getCount() {
		return personalList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the element at that position, but getItemId returns 0 for every row.
		return personalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.personal_resumption_list_item, parent, false);
			viewHolder.linear_year = (LinearLayout) convertView.findViewById(R.id.linear_year);
			viewHolder.txt_year = (TextView) convertView.findViewById(R.id.txt_year);
			viewHolder.linear_resumption = (RelativeLayout) convertView.findViewById(R.id.linear_resumption);
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			viewHolder.txt_month = (TextView) convertView.findViewById(R.id.txt_month);
			viewHolder.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
			viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TablePersonalInfo info = personalList.get(position);

		// Even positions get white and odd positions get resumption_red_color, so rows 0, 1, 2
		// come out white, red, white.
		if(position%2==0){
			viewHolder.linear_resumption.setBackgroundResource(R.color.white);
		}else{
			viewHolder.linear_resumption.setBackgroundResource(R.color.resumption_red_color);
		}
		// The header depends only on the item's own isYearStart flag, not on the year of the
		// previous row. The flag must therefore already be set in the list passed in. GONE is set
		// explicitly so a recycled row drops a stale header.
		if(info.isYearStart()){
			viewHolder.linear_year.setVisibility(View.VISIBLE);
			viewHolder.txt_year.setText(info.getYear());
		}else{
			viewHolder.linear_year.setVisibility(View.GONE);
		}
		viewHolder.txt_title.setText(info.getTitle());
		viewHolder.txt_type.setText(info.getTypename());
		viewHolder.txt_unit.setText(info.getOrgdept());
		// The unit suffix is appended to the value, so a month of 3 and a day of 15 display as
		// "3月" and "15日".
		viewHolder.txt_month.setText(info.getMonth()+"月");
		viewHolder.txt_day.setText(info.getDay()+"日");
		return convertView;
	}

	public void setData(List<TablePersonalInfo> personalList){
		// The list reference is stored as given, and notifyDataSetChanged rebinds the visible
		// rows.
		this.personalList = personalList;
		this.notifyDataSetChanged();
	}

	private class ViewHolder{
		private LinearLayout linear_year;
		private TextView txt_year;
		private RelativeLayout linear_resumption;
		private TextView txt_title;
		private TextView txt_unit;
		private TextView txt_month;
		private TextView txt_day;
		private TextView txt_type;
	}
}
