/*
 * Binds GovernmentOnlineInfo records to rows showing the title, unit, type, head count and date
 * range. Rows are recycled through a ViewHolder in the view tag. Each bind rewrites all five text
 * fields, so no reset step is needed before binding. A click reports the row position and item to
 * the OnGovernmentOnlineListListener. getItem returns the list element, getItemId uses the
 * position as the id, and setData swaps the list and refreshes.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class GovernmentOnlineListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList;
    private OnGovernmentOnlineListListener mListener;

    public GovernmentOnlineListAdapter(Context mContext, List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList)
    {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.onlineList = onlineList;
    }

    @Override
    public int getCount() {
        return onlineList.size();
    }

    @Override
    public Object getItem(int position) {
        return onlineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the holder
        // from the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.government_online_list_item, parent, false);

            holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView)convertView.findViewById(R.id.txt_unit);
            holder.txt_type = (TextView)convertView.findViewById(R.id.txt_type);
            holder.txt_personnel = (TextView)convertView.findViewById(R.id.txt_personnel);
            holder.txt_time = (TextView)convertView.findViewById(R.id.txt_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo item = onlineList.get(position);

        holder.txt_title.setText(item.getTitle());
        holder.txt_unit.setText(item.getUcml_divisionC());
        holder.txt_type.setText(item.getTypec());
        // The count is followed by 人, so 12 becomes "12人".
        holder.txt_personnel.setText(item.getQunrenshu()+"人");
        // Start and end are joined with 至, so start A and end B display as "A至B".
        holder.txt_time.setText(item.getStartdate()+"至"+item.getEnddate());

        // position and item are captured on each bind, so a recycled row reports the record it
        // currently shows. mListener is read at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                {
                    mListener.onItemClick(position,item);
                }
            }
        });

        return convertView;
    }

    public void setData(List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList)
    {
        // Replaces the list and notifies the view, so getCount and getView read the new list on
        // the next layout.
        this.onlineList = onlineList;
        this.notifyDataSetChanged();
    }

    //设置监听事件
    public void setOnGovernmentOnlineListListener(OnGovernmentOnlineListListener l) {
        mListener = l;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_type;
        private TextView txt_personnel;
        private TextView txt_time;
    }

    //监听接口
    public static interface OnGovernmentOnlineListListener {
        //点击事件
        void onItemClick(int position,GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo item);
    }
}
