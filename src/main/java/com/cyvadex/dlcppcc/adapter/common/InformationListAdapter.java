/*
 * Shows alert log entries, one row each with title, source and time, and reports taps with the
 * entry and its position. The entry's read flag sets the selected state of the title and source
 * views. setData replaces the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class InformationListAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Held by the reference passed in; getCount and getView read it directly.
     */
    private List<GetAlertLogListRetInfo.AlertLogInfo> alertLogInfoList;

    private OnInformationListListener mListener;


    public InformationListAdapter(Context context, List<GetAlertLogListRetInfo.AlertLogInfo> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        alertLogInfoList = list;
    }

    @Override
    public int getCount() {
        return alertLogInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position as the item, matching getItemId; row data reaches callers
        // through the listener instead.
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.information_list_item, parent, false);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            holder.txt_send = (TextView) view.findViewById(R.id.txt_send);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        final GetAlertLogListRetInfo.AlertLogInfo info = alertLogInfoList.get(position);
        holder.txt_title.setText(info.getAlerttitle());
        holder.txt_send.setText(info.getAlertsource());
        holder.txt_time.setText(info.getCdatec());

        // '0' clears and '1' sets the selected state of title and source; any other value leaves
        // whatever state a recycled view already carried.
        String isreaded = info.getIsreaded();
        if (isreaded.equals("0")){
            holder.txt_title.setSelected(false);
            holder.txt_send.setSelected(false);
        }else if (isreaded.equals("1")){
            holder.txt_title.setSelected(true);
            holder.txt_send.setSelected(true);
        }

        // A new listener is set on every bind, so a recycled view always reports its current entry
        // and position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClick(info, position);
                }
            }
        });

        return view;
    }

    public void setData(List<GetAlertLogListRetInfo.AlertLogInfo> list){
        // Replaces the list reference; the redraw that follows reads from the new list.
        alertLogInfoList = list;
        notifyDataSetChanged();
    }

    public void setOnInformationListListener(OnInformationListListener listener){
        this.mListener = listener;
    }

    public interface OnInformationListListener{
        public void onItemClick(GetAlertLogListRetInfo.AlertLogInfo info, int position);
    }


    private class ViewHolder{
        private TextView txt_title;
        private TextView txt_send;
        private TextView txt_time;
    }
}
