/*
 * Shows committees as rows, each with a title, an optional member count and an embedded member
 * list backed by its own CommissionerInfoAdapter. Each inflated row creates one member adapter and
 * stores it in its holder. Binding a row only hands that adapter the committee's members, so
 * recycled rows reuse it. All member taps go to one shared listener, which opens
 * CommissionerInfoActivity with the tapped member as the "item" extra.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetRddbCommitteeListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.cppcc.CommissionerInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专委列表适配器. Each row is a committee: its title and member count, then its members in a
 * nested list. A tap on a member opens that member's card.
 */
public class CommissionerAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetRddbCommitteeListDBXXRetInfo.CommitteeList> committeeList;

    /**
     * Shared by every nested member adapter; it reads mContext only when a member is tapped, after
     * the constructor has set it.
     */
    private CommissionerInfoAdapter.OnCommissionerInfoListListener memberListener = new CommissionerInfoAdapter.OnCommissionerInfoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item) {
            Intent intent = new Intent(mContext, CommissionerInfoActivity.class);
            intent.putExtra("item", item);
            mContext.startActivity(intent);
        }
    };

    public CommissionerAdapter(Context context, List<GetRddbCommitteeListDBXXRetInfo.CommitteeList> committeeList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.committeeList = committeeList;
    }

    @Override
    public int getCount() {
        return committeeList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.commissioner_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            holder.listview_member = (MyListView) convertView.findViewById(R.id.listview_member);
            // Starts empty; the committee's members arrive through setData below on every bind,
            // including the first.
            holder.memberAdapter = new CommissionerInfoAdapter(mContext, new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>());
            holder.memberAdapter.setOnCommissionerInfoListListener(memberListener);
            holder.listview_member.setAdapter(holder.memberAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetRddbCommitteeListDBXXRetInfo.CommitteeList committee = committeeList.get(position);
        holder.txt_title.setText(committee.title);
        // An empty or null count leaves the text blank rather than formatting the string resource
        // without a number.
        holder.txt_count.setText(TextUtils.isEmpty(committee.numeber) ? "" : mContext.getString(R.string.commissioner_count, committee.numeber));
        // A null member list becomes an empty one, so a recycled row never keeps the previous
        // committee's members.
        holder.memberAdapter.setData(committee.userlist != null ? committee.userlist
                : new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>());
        return convertView;
    }

    /**
     * Replaces the committee list reference and redraws every visible row, which also refreshes
     * each nested member list.
     */
    public void setData(List<GetRddbCommitteeListDBXXRetInfo.CommitteeList> committeeList) {
        this.committeeList = committeeList;
        notifyDataSetChanged();
    }

    /**
     * Holds the per-row views plus the row's own member adapter, kept in the row's tag.
     */
    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_count;
        private MyListView listview_member;
        private CommissionerInfoAdapter memberAdapter;
    }
}
