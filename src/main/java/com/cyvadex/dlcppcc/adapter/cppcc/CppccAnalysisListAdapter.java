/*
 * Lists statistic types by title and passes the tapped type to an optional listener. getItem
 * returns the row's type object and getItemId returns its position, so list-level item lookups
 * work here.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 委员构成统计类型列表适配器. Each row shows a statistic's title; a tap reports the type.
 */
public class CppccAnalysisListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> analysisList;
    private OnCppccAnalysisListener mListener;

    /**
     * The list must not be null, because getCount reads its size directly.
     */
    public CppccAnalysisListAdapter(Context context, List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> analysisList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.analysisList = analysisList;
    }

    @Override
    public int getCount() {
        return analysisList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the type at that position; a position past the end throws, as the list itself
        // does.
        return analysisList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cppcc_analysis_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handler below captures this row's type at bind time.
        final GetStatisticalTypeListRetInfo.StatisticalTypeInfo info = analysisList.get(position);
        holder.txt_title.setText(info.getStatisticaltitle());

        // Replaced on each bind, so a recycled row reports the type it currently shows, never one
        // it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setData(List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> analysisList) {
        this.analysisList = analysisList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
    }

    /**
     * Only one listener is kept; null turns tap reporting off.
     */
    public void setOnCppccAnalysisListener(OnCppccAnalysisListener listener) {
        mListener = listener;
    }

    public interface OnCppccAnalysisListener {
        void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo typeInfo);
    }
}
