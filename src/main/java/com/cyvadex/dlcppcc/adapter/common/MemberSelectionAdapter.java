/*
 * Lists the members of one organization for picking: each row shows a member's name, the
 * organization's name and a check mark for members already chosen. Chosen state is read from the
 * caller's chosen list through getSelectedState. Taps only pass the member to the listener, so a
 * change in the check marks appears only after the caller updates that list and calls setData.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.ArrayList;
import java.util.List;

public class MemberSelectionAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The one organization whose name becomes every row's unit text.
     */
    private GetOrgListRetInfo.OrgListItem orgInfo;
    private List<GetRddbListRetInfo.RddbListItem> reddList;
    private ArrayList<GetRddbListRetInfo.RddbListItem> selectedReddList;

    private OnMemberSelectionListListener mListener;


    public MemberSelectionAdapter(Context context, List<GetRddbListRetInfo.RddbListItem> list,
                                  GetOrgListRetInfo.OrgListItem info, ArrayList<GetRddbListRetInfo.RddbListItem> arrayList){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        reddList = list;
        orgInfo = info;
        selectedReddList = arrayList;
    }

    @Override
    public int getCount() {
        return reddList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.member_selection_list_item, parent, false);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) view.findViewById(R.id.txt_unit);
            holder.img_check = (ImageView) view.findViewById(R.id.img_check);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        // Cleared first so a recycled row that was checked does not stay checked for a member who
        // is not chosen.
        holder.img_check.setSelected(false);

        final GetRddbListRetInfo.RddbListItem item  = reddList.get(position);
        holder.txt_name.setText(item.getPersonname());
        holder.txt_unit.setText(orgInfo.getOrgname());

        if (getSelectedState(item)){
            holder.img_check.setSelected(true);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Passes the member object only; the adapter never changes the chosen list
                    // itself.
                    mListener.onItemClick(item);
                }
            }
        });

        return view;
    }

    /**
     * Matches first by equals and then by getUcml_useroid, so a member object fetched separately
     * from the one stored in the chosen list still counts as chosen when the user ids agree; with
     * an empty chosen list it returns false.
     */
    public boolean getSelectedState(GetRddbListRetInfo.RddbListItem info){
        if (selectedReddList.contains(info)){
            return true;
        }else{
            for (GetRddbListRetInfo.RddbListItem temp : selectedReddList){
                if (temp.getUcml_useroid().equals(info.getUcml_useroid())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both lists are replaced together, since the check marks depend on pairing the members with
     * the chosen list.
     */
    public void setData(List<GetRddbListRetInfo.RddbListItem> list, ArrayList<GetRddbListRetInfo.RddbListItem> arrayList){
        reddList = list;
        selectedReddList = arrayList;
        notifyDataSetChanged();
    }

    public void setOnMemberSelectionListListener(OnMemberSelectionListListener listener){
        this.mListener = listener;
    }

    public interface OnMemberSelectionListListener{
        public void onItemClick(GetRddbListRetInfo.RddbListItem item);
    }


    private class ViewHolder{
        private TextView txt_name;
        private TextView txt_unit;
        private ImageView img_check;
    }
}
