/*
 * Shows a list of statistical type titles with the one at the given index highlighted, and reports
 * taps with both the tapped entry and its position. Tapping does not move the highlight; the owner
 * calls setData with the new index, which replaces the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class TabListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnTabListener mListener;

    private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList;
    /**
     * Position of the highlighted tab; a value outside 0 to size-1 highlights nothing.
     */
    private int index;

    public TabListAdapter(Context context, List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList, int index) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.tabList = tabList;
        this.index = index;
    }


    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so a tapped entry reaches callers only through the
        // click callback.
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

        // Cleared on every bind so a recycled view that was highlighted does not stay highlighted
        // at another position.
        viewHolder.linear_tab.setSelected(false);
        final GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabTitle = tabList.get(position);
        viewHolder.txt_tab.setText(tabTitle.getStatisticaltitle());

        if (index == position) {
            viewHolder.linear_tab.setSelected(true);
        }
        // tabTitle and position are captured at this bind, so the callback gets the entry this
        // view currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(tabTitle, position);
                }
            }
        });
        return view;
    }

    public void setData(List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList, int index) {
        this.tabList = tabList;
        this.index = index;
        notifyDataSetChanged();
    }

    private class ViewHolder {

        private RelativeLayout linear_tab;
        private TextView txt_tab;

    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    public interface OnTabListener {
        void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo tab, int position);
    }
}
