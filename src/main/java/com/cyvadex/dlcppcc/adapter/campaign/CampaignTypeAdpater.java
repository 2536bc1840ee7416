/*
 * Shows a two-level list of types: groups are dictionary items and children are their sub-items,
 * both read afresh from typeList on every call. Group rows without children and all child rows are
 * choices: each colors itself against selectedName and reports a DisListItem to the listener when
 * tapped. setData swaps the list and the selected name together and redraws, so the highlight
 * follows whatever name the caller passes.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 活动/履职分类适配器. Groups are the DisListItem types and children their sub-types. A group
 * without children is itself a choice; a group with children is only their header. The choice
 * whose name equals the selected name is drawn in the theme color.
 */
public class CampaignTypeAdpater extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetDisByNameRetInfo.DisListItem> typeList;
    /**
     * Starts empty, so nothing is highlighted until setData supplies a name; matching is by equal
     * name, so every group or child with that name is highlighted.
     */
    private String selectedName = "";
    private OnCampaignTypeListListener mListener;

    public CampaignTypeAdpater(Context context, List<GetDisByNameRetInfo.DisListItem> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        typeList = list;
    }

    @Override
    public int getGroupCount() {
        return typeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects each item to have a non-null child list; an empty list makes the group a leaf
        // choice in getGroupView.
        return typeList.get(groupPosition).getChilddataList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return typeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return typeList.get(groupPosition).getChilddataList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds returns false: the ids shift whenever
        // setData changes the list.
        return groupPosition;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.campaign_type_group_item, parent, false);
            holder = new GroupViewHolder();
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final GetDisByNameRetInfo.DisListItem item = typeList.get(groupPosition);
        holder.txt_title.setText(item.getCodename());

        // The same test as getChildrenCount decides whether this row is a choice or only a header.
        if (item.getChilddataList().size() == 0) {
            setSelectedColor(holder.txt_title, item.getCodename());
            // The group item is reported unchanged, since it already is a DisListItem.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(item);
                    }
                }
            });
        } else {
            holder.txt_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a));
            // A header is not a choice: its clicks go to the list, which keeps the groups expanded.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.campaign_type_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The group is captured so that a click can fall back to its dictype.
        final GetDisByNameRetInfo.DisListItem group = typeList.get(groupPosition);
        final GetDisByNameRetInfo.DisChildListItem child = group.getChilddataList().get(childPosition);
        holder.txt_name.setText(child.getChildcodename());
        // Children are matched by name only, so a child whose name equals a choice in another
        // group is highlighted as well.
        setSelectedColor(holder.txt_name, child.getChildcodename());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener takes a DisListItem, so the sub-type is reported as one; a
                    // sub-type without its own dictype keeps its group's.
                    GetDisByNameRetInfo.DisListItem item = new GetDisByNameRetInfo.DisListItem();
                    item.setCodeid(child.getChildcodeid());
                    item.setCodename(child.getChildcodename());
                    // For example, a child with an empty dictypem under a group whose dictype is A
                    // is reported with dictype A.
                    item.setDictype(TextUtils.isEmpty(child.getDictypem()) ? group.getDictype() : child.getDictypem());
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    private void setSelectedColor(TextView textView, String name) {
        // A null or empty selectedName highlights nothing, even for an item whose own name is
        // empty.
        boolean selected = !TextUtils.isEmpty(selectedName) && selectedName.equals(name);
        textView.setTextColor(mContext.getResources().getColor(selected ? R.color.theme_blue : R.color.text_color_a));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is a choice, unlike a group row that has children.
        return true;
    }

    public void setData(List<GetDisByNameRetInfo.DisListItem> list, String selected) {
        // The list and the selected name are both set before the single redraw, so no row shows
        // the new list with the old highlight.
        typeList = list;
        selectedName = selected;
        notifyDataSetChanged();
    }

    static class GroupViewHolder {
        private TextView txt_title;
    }

    static class ChildViewHolder {
        private TextView txt_name;
    }

    public void setOnCampaignTypeListListener(OnCampaignTypeListListener listener) {
        mListener = listener;
    }

    public interface OnCampaignTypeListListener {
        void onItemClick(GetDisByNameRetInfo.DisListItem item);
    }
}
