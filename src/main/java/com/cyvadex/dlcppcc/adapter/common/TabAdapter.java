/*
 * Draws tabs from either a title array or a dictionary list, chosen in getCount and getView by
 * whether titles is set, and marks the tab at index as selected. setData replaces the titles, the
 * items and the index together and redraws, and that is how a caller moves the selection. A tap
 * only reports title, item and position to the listener; it does not change index.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * Tab strip for a GridView. The tabs come either from fixed titles or from dictionary items (the
 * titles win when both are given). The tab at index is drawn selected.
 */
public class TabAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecordTabListener mListener;

    private String[] titles;
    private List<GetDisByNameRetInfo.DisListItem> items;
    /**
     * Zero-based position of the selected tab; a value outside 0 to count-1 leaves every tab
     * unselected.
     */
    private int index;

    public TabAdapter(Context context, String[] titles, List<GetDisByNameRetInfo.DisListItem> items, int index) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.titles = titles;
        this.items = items;
        this.index = index;
    }

    @Override
    public int getCount() {
        if (titles != null) {
            return titles.length;
        }
        // With neither source set, the strip is empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.tab_item, viewGroup, false);
            viewHolder.linear_tab = (RelativeLayout) view.findViewById(R.id.linear_tab);
            viewHolder.txt_tab = (TextView) view.findViewById(R.id.txt_tab);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // In title mode the item is still looked up while the list is long enough, so a tap can
        // report both the title and the matching item. Beyond the end of the list the item is
        // null; for example, with 3 titles and 2 items, tab 2 reports a null item.
        final GetDisByNameRetInfo.DisListItem item = items != null && position < items.size() ? items.get(position) : null;
        // In title mode the label ignores items; in item mode the position always lies inside
        // items, because getCount used their size.
        final String title = titles != null ? titles[position] : item.getCodename();
        viewHolder.txt_tab.setText(title);
        // Set on every bind, because a recycled view may still be selected from its previous tab.
        viewHolder.linear_tab.setSelected(index == position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(title, item, position);
                }
            }
        });
        return view;
    }

    public void setData(String[] titles, List<GetDisByNameRetInfo.DisListItem> items, int index) {
        this.titles = titles;
        this.items = items;
        this.index = index;
        // One redraw covers all three changes, so the labels and the highlight update together.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private RelativeLayout linear_tab;
        private TextView txt_tab;
    }

    public void setOnRecordTabListener(OnRecordTabListener listener) {
        mListener = listener;
    }

    public interface OnRecordTabListener {
        void onItemClick(String title, GetDisByNameRetInfo.DisListItem item, int position);
    }
}
