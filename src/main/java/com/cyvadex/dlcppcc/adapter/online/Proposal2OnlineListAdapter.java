/*
 * Binds proposal entries to rows showing each entry's name, with a divider view under every row
 * except the last. Rows are recycled through a ViewHolder in the view tag, so the divider is shown
 * again on each bind before the last-row check hides it. A tap reports the entry to the
 * OnCampaignManagerListListener, getItemId uses the position, and setData swaps the list and
 * refreshes.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailInfoRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

//提案征集
public class Proposal2OnlineListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo> onlineList;
    private OnCampaignManagerListListener mListener;

    public Proposal2OnlineListAdapter(Context mContext, List<GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo> onlineList)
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal2_online_list_item, parent, false);

            holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
            // A plain View is enough here, because the adapter only toggles its visibility.
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo info = onlineList.get(position);
        // The divider is made visible first because a recycled row may have been the last row
        // earlier. Then only the final position hides it. For a list of 4 items, positions 0 to 2
        // show the divider and position 3 hides it.
        holder.view.setVisibility(View.VISIBLE);
        holder.txt_title.setText(info.getName());

        if(position == onlineList.size() - 1) {
            holder.view.setVisibility(View.GONE);
        }

        // The entry is captured for each bind, so a recycled row reports the entry it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                {
                    mListener.onItemClick(info);
                }
            }
        });

        return convertView;
    }

    public void setOnCampaignManagerListListener(OnCampaignManagerListListener l)
    {
        this.mListener = l;
    }

    public void setData(List<GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo> onlineList)
    {
        // The last-row check uses the list size at bind time. After setData with a longer list,
        // notifyDataSetChanged rebinds the old last row and shows its divider again.
        this.onlineList = onlineList;
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private View view;
    }

    public static interface OnCampaignManagerListListener {
        void onItemClick(GetProposalDetailInfoRetInfo.PropodslListInfo.ProposalListInfo info);
    }
}
