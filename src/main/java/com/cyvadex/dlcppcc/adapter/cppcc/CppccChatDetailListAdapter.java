/*
 * Displays flattened statistical rows as name/value pairs and inserts a group header above any row
 * whose title field is non-empty. The grouping therefore depends entirely on the data: a caller
 * marks the start of a group by giving only its first row a title and leaving the rest blank. Rows
 * have no click handling.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 综合统计列表适配器. The flattened rows of each group: the first row of a group carries the group
 * title, which is shown above it as a header; every row shows a name and its value.
 */
public class CppccChatDetailListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList;

    public CppccChatDetailListAdapter(Context context, List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.statisticalList = statisticalList;
    }

    @Override
    public int getCount() {
        return statisticalList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row object; ids below are plain positions.
        return statisticalList.get(position);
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
            convertView = mInflater.inflate(R.layout.cppcc_chat_detail_list_item, parent, false);
            holder.txt_group = (TextView) convertView.findViewById(R.id.txt_group);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_value = (TextView) convertView.findViewById(R.id.txt_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetStatisticalListZHRetInfo.StatisticalItemInfo info = statisticalList.get(position);
        // Visibility is set in both branches because a recycled row may still show the header of
        // the row it held before. For example, rows titled "A", "" and "" show one header, above
        // the first row only.
        if (TextUtils.isEmpty(info.getStatisticaltitle())) {
            holder.txt_group.setVisibility(View.GONE);
        } else {
            holder.txt_group.setVisibility(View.VISIBLE);
            holder.txt_group.setText(info.getStatisticaltitle());
        }
        // Name and value are set as given; a null value shows as empty text.
        holder.txt_name.setText(info.getStatisticalname());
        holder.txt_value.setText(info.getStatisticalvalue());
        return convertView;
    }

    /**
     * Keeps the list reference and redraws; the list must not be null.
     */
    public void setData(List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList) {
        this.statisticalList = statisticalList;
        notifyDataSetChanged();
    }

    /**
     * Holds the header, name and value views of one row, kept in the row's tag.
     */
    private class ViewHolder {
        private TextView txt_group;
        private TextView txt_name;
        private TextView txt_value;
    }
}
