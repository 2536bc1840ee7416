/*
 * Shows a list of person items as rows that display each person's name, and hands the tapped row's
 * item to a registered listener through onDelete. The list is held by reference and replaced by
 * setData, which also asks the host view to redraw. The listener can be set at any time, because
 * it is looked up only when a row is tapped.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.view.AutoFitTextView;
import com.cyvadex.dlcppcc.R;

import java.util.ArrayList;

public class AddCampaignPersonnelAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied, and must be non-null because getCount calls size on it.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;

    private OnAddCampaignPersonnelListListener mListener;

    public AddCampaignPersonnelAdapter(Context mContext, ArrayList<GetRddbListRetInfo.RddbListItem> rddbList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

        this.rddbList = rddbList;
    }

    @Override
    public int getCount() {
        return rddbList.size();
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
        View v = convertView;
        ViewHolder holder = null;

        // A new row is inflated only when there is none to reuse. Its view lookup is cached in a
        // ViewHolder stored as the row's tag, so a reused row gets it back from getTag without
        // searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.add_campaign_personnel_item, parent, false);
            holder.txt_name = (AutoFitTextView) v.findViewById(R.id.txt_name);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final GetRddbListRetInfo.RddbListItem item = rddbList.get(position);
        holder.txt_name.setText(item.getPersonname());
        // The listener is attached again on every bind, so a reused row reports the item now at
        // its position rather than the one it showed before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(item);
                }
            }
        });

        return v;
    }

    public void setData(ArrayList<GetRddbListRetInfo.RddbListItem> rddbList) {
        this.rddbList = rddbList;
        // Without this call the list would keep showing rows built from the old data.
        this.notifyDataSetChanged();
    }

    public void setOnAddCampaignPersonnelListListener(OnAddCampaignPersonnelListListener listener) {
        this.mListener = listener;
    }

    //删除
    public interface OnAddCampaignPersonnelListListener {

        /**
         * Receives the item of the tapped row. The adapter does not change its own list on a tap;
         * a new list reaches it only through setData.
         */
        void onDelete(GetRddbListRetInfo.RddbListItem item);
    }

    private class ViewHolder {

        private AutoFitTextView txt_name;
    }
}
