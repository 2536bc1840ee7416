/*
 * Shows a read-only list of login records, each row giving the login time and phone model. Rows
 * have no click handling, and setData replaces the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLoginRankListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class LoginRankDetailAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    private List<GetLoginRankListRetInfo.LoginRankItem> rankList;


    public LoginRankDetailAdapter(Context context, List<GetLoginRankListRetInfo.LoginRankItem> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        rankList = list;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the other adapters here, this returns the real entry, and getItemId returns its
        // position, so list-view item callbacks can read row data directly.
        return rankList.get(i);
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
            view = mInflater.inflate(R.layout.login_rank_detail_list_item, parent, false);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            holder.txt_device = (TextView) view.findViewById(R.id.txt_device);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        // Rows are rebound from the list on every call, so both text views are always overwritten
        // and need no reset.
        GetLoginRankListRetInfo.LoginRankItem item  = rankList.get(position);
        holder.txt_time.setText(item.getLogintime());
        holder.txt_device.setText(item.getPhonemodel());

        return view;
    }

    public void setData(List<GetLoginRankListRetInfo.LoginRankItem> list){
        // The list is swapped by reference; the adapter keeps no copy.
        rankList = list;
        notifyDataSetChanged();
    }


    private class ViewHolder{
        private TextView txt_time;
        private TextView txt_device;
    }
}
