/*
 * Shows help entries as rows with a title and an issue time, fed by a caller-supplied list that
 * setData can replace. getView reuses row views through a ViewHolder kept in the row tag and sets
 * a fresh click listener on each bind so a tap reports the entry the row shows now. Taps reach
 * OnHelpListListener when one is registered and are ignored otherwise.
 */
package com.cyvadex.dlcppcc.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 帮助列表的适配器
 *
 */
public class HelpListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; it must not be null because getCount calls size on it.
     */
    private List<GetHelpListRetInfo.HelpInfo> helpList; //列表数据

    public interface OnHelpListListener {
        void onItemClick(GetHelpListRetInfo.HelpInfo info); //列表点击
    }
    private OnHelpListListener mListener;  //点击接口监听

    public HelpListAdapter(Context context, List<GetHelpListRetInfo.HelpInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        helpList = data;
    }

    @Override
    public int getCount() {
        return helpList.size();
    }

    @Override
    public Object getItem(int position) {
        // Entries are reached by position only; getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without attaching to parent, as the list adds the row itself.
            convertView = mInflater.inflate(R.layout.help_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title and issue time are filled from the entry on each bind.
        final GetHelpListRetInfo.HelpInfo info = helpList.get(position);
        holder.txt_title.setText(info.getTitle());
        holder.txt_time.setText(info.getIssuetime());

        // Set again on every bind so the captured info follows the recycled row's current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置数据
     */
    public void setData(List<GetHelpListRetInfo.HelpInfo> data) {
        // Swaps the list and asks the list view to redraw every visible row.
        helpList = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setOnHelpListListener(OnHelpListListener listener) {
        // Read when a row is tapped, so it may be registered after the list is shown.
        mListener = listener;
    }

}
