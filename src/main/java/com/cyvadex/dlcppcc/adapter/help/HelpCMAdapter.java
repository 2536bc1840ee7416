/*
 * Shows help entries as cm_help_item rows with title, the getFbrq() value and person name, and
 * reports a tapped row's entry to a registered listener. The list is held by reference, must be
 * non-null, and is read on every getCount and getView call. Rows are recycled through a holder
 * stored in the view tag, and every bind attaches a new click handler that captures that row's
 * entry, so a recycled row never reports a stale entry.
 */
package com.cyvadex.dlcppcc.adapter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetCMHelpListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class HelpCMAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced only by the constructor and setData; its size is the row count.
     */
    private List<GetCMHelpListRetInfo.GetCMHelpModel> noticeList;
    private HelpCMAdapter.OnHelpListener mListener;

    public HelpCMAdapter(Context context, List<GetCMHelpListRetInfo.GetCMHelpModel> noticeList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.noticeList = noticeList;
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpCMAdapter.ViewHolder holder;
        // With no recycled row, one is inflated with attachToRoot false and its three text views
        // are cached in the tag.
        if (convertView == null) {
            holder = new HelpCMAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.cm_help_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.txt_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
            convertView.setTag(holder);
        } else {
            holder = (HelpCMAdapter.ViewHolder) convertView.getTag();
        }

        // Declared final so the click handler can capture the entry for this position.
        final GetCMHelpListRetInfo.GetCMHelpModel item = noticeList.get(position);

        holder.txt_title.setText(item.getTitle());
        holder.txt_time.setText(item.getFbrq());
        holder.tvPerson.setText(item.getPersonname());

        // Replaces any handler left on a recycled row. Taps are ignored while no listener is
        // registered.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    /**
     * Stores the new list and redraws; a null list would make getCount throw.
     */
    public void setData(List<GetCMHelpListRetInfo.GetCMHelpModel> list) {
        noticeList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_time;
        private TextView tvPerson;
    }

    /**
     * The callback is read at tap time, so it may be registered before or after rows are shown.
     */
    public void setOnNoticeListener(HelpCMAdapter.OnHelpListener listener) {
        mListener = listener;
    }

    public interface OnHelpListener {
        void onItemClick(GetCMHelpListRetInfo.GetCMHelpModel item);
    }

}
