/*
 * Feeds an ExpandableListView with organization groups, where each group's children come from its
 * getDataTable list. Group rows show the group name, a state image selected while the group is
 * expanded, and a line_group view hidden only for the first group. Child rows show name_jbz and
 * switch between two divider views depending on whether they end their group. Tapping a group
 * title reports the group position to the listener, and setData replaces the whole list before
 * redrawing.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListZHRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class CppccListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetOrgListZHRetInfo.OrgListZHItem> orgList;
    private OnCppccListListener mListener;

    public CppccListAdapter(Context context, List<GetOrgListZHRetInfo.OrgListZHItem> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        orgList = list;
    }

    @Override
    public int getGroupCount() {
        return orgList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's getDataTable() is non-null; an empty table gives a group with no
        // children.
        return orgList.get(groupPosition).getDataTable().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orgList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orgList.get(groupPosition).getDataTable().get(childPosition);
    }

    /**
     * The group id comes from the group's oid_zwh, so after setData an expanded group stays
     * expanded by identity, not by position. The child id is childPosition, so children in
     * different groups share ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return String.valueOf(orgList.get(groupPosition).getOid_zwh()).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expand_group, parent, false);
            holder = new GroupViewHolder();
            holder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.line_group = convertView.findViewById(R.id.line_group);
            holder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled group view carries the state of whichever group it
        // showed before.
        holder.img_state.setSelected(isExpanded);

        // Only the first group hides line_group; the else branch is needed because a recycled view
        // may come from group 0.
        if (groupPosition == 0) {
            holder.line_group.setVisibility(View.GONE);
        } else {
            holder.line_group.setVisibility(View.VISIBLE);
        }
        holder.txt_title.setText(orgList.get(groupPosition).getName_zwh());

        // The listener sits on the title rather than the whole row, so only taps on the text are
        // reported, with the position captured at this bind.
        holder.txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCppccClick(groupPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.linear_child_item = (RelativeLayout) convertView.findViewById(R.id.linear_child_item);
            holder.txt_child_title = (TextView) convertView.findViewById(R.id.txt_child_title);
            holder.line = convertView.findViewById(R.id.line);
            holder.last_line = convertView.findViewById(R.id.last_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Looks the item up by both positions directly, so groupPosition must be within orgList
        // and childPosition within that group's table.
        holder.txt_child_title.setText(orgList.get(groupPosition).getDataTable().get(childPosition).getName_jbz());

        // 判断是否最后一个Item
        if (isLastChild) {
            // The last child shows last_line instead of line; each branch sets both views because
            // a recycled view may come from either case.
            holder.line.setVisibility(View.GONE);
            holder.last_line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.last_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat every child as selectable and report child clicks;
        // this adapter attaches no child listener itself.
        return true;
    }

    /**
     * Swaps in a new list and redraws. Expanded groups follow their oid_zwh into the new list.
     */
    public void setData(List<GetOrgListZHRetInfo.OrgListZHItem> list) {
        // The adapter keeps this reference and reads it on every count and bind, so changes made
        // later to the same list object show after the next notifyDataSetChanged.
        orgList = list;
        notifyDataSetChanged();
    }

    static class GroupViewHolder {

        private LinearLayout linear_item;
        private TextView txt_title;
        private ImageView img_state;
        private View line_group;

    }

    static class ChildViewHolder {

        private RelativeLayout linear_child_item;
        private TextView txt_child_title;
        private View line;
        private View last_line;

    }

    public interface OnCppccListListener {
        void onCppccClick(int groupPosition);
    }

    public void setOnCppccListListener(OnCppccListListener listener) {
        mListener = listener;
    }
}
