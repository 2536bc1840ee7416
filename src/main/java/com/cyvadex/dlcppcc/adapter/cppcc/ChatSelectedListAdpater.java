/*
 * Renders organizations as single-line rows of names, highlights the one that matches the
 * selection key, and reports taps to a registered listener. The caller supplies both the rows and
 * the key through setData, which swaps the list reference and redraws. getView reads both again on
 * every bind.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 聊天机构选择列表适配器. The organization whose oid or name equals the selected key is drawn in the
 * theme color.
 */
public class ChatSelectedListAdpater extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetOrgListRetInfo.OrgListItem> orgList;
    /**
     * Key compared against each organization's oid and its name; a null or empty key highlights
     * nothing.
     */
    private String selected;
    private OnChatSelectedListListener mListener;

    public ChatSelectedListAdpater(Context context, List<GetOrgListRetInfo.OrgListItem> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        orgList = list;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.chat_selected_list_item, parent, false);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final GetOrgListRetInfo.OrgListItem org = orgList.get(position);
        holder.txt_name.setText(org.getOrgname());
        // A row is highlighted when the key equals either field, so an oid such as "A01" or a
        // matching name both qualify; if two rows share the key, both are drawn in the theme
        // color.
        boolean isSelected = !TextUtils.isEmpty(selected)
                && (selected.equals(org.getUcml_organizeoid()) || selected.equals(org.getOrgname()));
        holder.txt_name.setTextColor(mContext.getResources().getColor(isSelected ? R.color.theme_blue : R.color.text_color_a));

        // The listener is set again on every bind, so a recycled row reports its current
        // organization and position rather than the ones it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(org, position);
                }
            }
        });
        return view;
    }

    /**
     * Keeps the list reference itself, so later changes to that list show on the next redraw.
     */
    public void setData(List<GetOrgListRetInfo.OrgListItem> list, String selected) {
        orgList = list;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnChatSelectedListListener(OnChatSelectedListListener listener) {
        this.mListener = listener;
    }

    public interface OnChatSelectedListListener {
        void onItemClick(GetOrgListRetInfo.OrgListItem item, int position);
    }

    private class ViewHolder {
        private TextView txt_name;
    }
}
