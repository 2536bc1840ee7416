/*
 * Lists the FolderInfo entries of a resumption detail as report_folder_list_item rows showing each
 * folder name. Recycled rows keep their TextView in a ViewHolder tag. Tapping a row passes its
 * FolderInfo to OnReportFolderListListener, and setData swaps the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class ReportFolderListAdapter extends BaseAdapter {
	private List<GetPersonalResumptionDetailRetInfo.FolderInfo> enclosureList;
	private Context mContext;
	private LayoutInflater mInflater;

	private OnReportFolderListListener mListener;

	public ReportFolderListAdapter(Context context,
			List<GetPersonalResumptionDetailRetInfo.FolderInfo> enclosureList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);

		this.enclosureList = enclosureList;
	}

	@Override
	public int getCount() {

		return enclosureList.size();
	}

	@Override
	public Object getItem(int position) {

		return enclosureList.get(position);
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
			convertView = mInflater.inflate(R.layout.report_folder_list_item,
					parent, false);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GetPersonalResumptionDetailRetInfo.FolderInfo folderInfo = enclosureList.get(position);
		// The folder name is the row's only content, so setting it fully overwrites whatever a
		// recycled row showed.
		holder.txt_name.setText(folderInfo.getFoldername());

		// The listener is looked up when the tap happens and receives the FolderInfo captured for
		// this row. With no listener set, the tap does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onItemClick(folderInfo);
				}
			}
		});
		return convertView;
	}

	/**
	 * The list is kept by reference and must be non-null, because getCount calls size on it.
	 */
	public void setData(List<GetPersonalResumptionDetailRetInfo.FolderInfo> enclosureList) {
		this.enclosureList = enclosureList;
		notifyDataSetChanged();
	}

	public void setOnReportFolderListListener(OnReportFolderListListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * The single callback for a tapped folder row.
	 */
	public interface OnReportFolderListListener{
		void onItemClick(GetPersonalResumptionDetailRetInfo.FolderInfo folderInfo);
	}

	private class ViewHolder {
		private TextView txt_name;
	}
}
