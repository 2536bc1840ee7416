/*
 * Lists organization groups as one text row each, filled from a template string, and hands the
 * tapped group to the listener. In count mode a row shows the group name, how many members are
 * chosen in that group and the group size. The chosen count comes from a map of chosen members
 * keyed by the group's organize id. Otherwise a row shows only the name and size. setData swaps
 * both the list and the map before redrawing.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupSelectionAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Chooses between the chosen/total text and the total-only text.
     */
    private boolean isNum;
    private String orgString;
    private List<GetOrgListRetInfo.OrgListItem> orgList;
    /**
     * Keyed by getUcml_organizeoid; each value's size is the chosen count shown for that group.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;

    private OnGroupSelectionListListener mListener;


    public GroupSelectionAdapter(Context context, boolean num,
                                  List<GetOrgListRetInfo.OrgListItem> list, HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> hashMap){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        isNum = num;
        orgList = list;
        orgString = mContext.getString(R.string.group_selection_content);
        selectedHashMap = hashMap;
    }

    @Override
    public int getCount() {
        return orgList.size();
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
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.group_selection_list_item, parent, false);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        final GetOrgListRetInfo.OrgListItem org = orgList.get(i);
        if(isNum){
            String groupname = org.getOrgname();
            String count = org.getRenshu() + "";
            String selectedCount = "";
            // A null map means nothing is chosen yet, so every group shows 0.
            if(selectedHashMap != null){
                selectedCount = selectedHashMap.get(org.getUcml_organizeoid()).size() + "";
            }else{
                selectedCount = "0";
            }
            // Fills %% with the name, @@ with the chosen count and ## with the group size; for
            // group A with 3 of 12 chosen, a template of '%% (@@/##)' would read 'A (3/12)'.
            String content = orgString.replace("%%", groupname).replace("@@", selectedCount).replace("##", count);
            holder.txt_title.setText(content);

        }else{
            String groupname = org.getOrgname();
            String count = org.getRenshu() + "";
            // Replaces the literal '@@/##' as one token with the size alone, so the same template
            // would read 'A (12)'.
            String content = orgString.replace("%%", groupname).replace("@@/##", count);
            holder.txt_title.setText(content);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Sends the group object itself rather than a position.
                    mListener.onItemClick(org);
                }
            }
        });

        return view;
    }

    public void setData(List<GetOrgListRetInfo.OrgListItem> list, HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> hashMap){
        orgList = list;
        selectedHashMap = hashMap;
        notifyDataSetChanged();
    }

    public void setOnGroupSelectionListListener(OnGroupSelectionListListener listener){
        this.mListener = listener;
    }

    public interface OnGroupSelectionListListener{
        public void onItemClick(GetOrgListRetInfo.OrgListItem item);
    }


    private class ViewHolder{
        private TextView txt_title;
    }
}
