/*
 * Binds a list of statistical entries to numbered rows. Each row shows a 1-based index, a name, a
 * value and a memo, plus a colored strip and a selection state on its container. The owner
 * supplies the list and a color list at construction, then replaces the data and the marked index
 * through setData, which redraws via notifyDataSetChanged. Taps are forwarded by position to a
 * listener that is read only at tap time, so it can be set at any point.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.ArrayList;
import java.util.List;

public class CppccChatListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnResumptionChatListListener mListener;

    /**
     * Indexed by row position while flag is true, so it needs at least as many entries as the
     * statistical list or getView throws.
     */
    private ArrayList<Integer> colors;
    /**
     * -1 matches no position, so until setData supplies an index no row has its container switched
     * off.
     */
    private int selectedIndex = -1;
    /**
     * When true each strip takes its row's color from colors; when false every strip is white.
     */
    private boolean flag = true;

    private List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList;

    public CppccChatListAdapter(Context context, ArrayList<Integer> colors, List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.colors = colors;
        this.statisticalList = statisticalList;
    }


    @Override
    public int getCount() {
        return statisticalList.size();
    }

    @Override
    public Object getItem(int position) {
        return statisticalList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.cppcc_chat_list_item, viewGroup, false);
            viewHolder.linear_chat = (LinearLayout) view.findViewById(R.id.linear_chat);
            viewHolder.line = view.findViewById(R.id.line);
            viewHolder.txt_title_one = (TextView) view.findViewById(R.id.txt_title_one);
            viewHolder.txt_title_two = (TextView) view.findViewById(R.id.txt_title_two);
            viewHolder.txt_title_three = (TextView) view.findViewById(R.id.txt_title_three);
            viewHolder.txt_title_four = (TextView) view.findViewById(R.id.txt_title_four);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every row starts selected and only the row at selectedIndex is switched off below; the
        // reset is needed because a recycled view keeps the state of the position it showed
        // before.
        viewHolder.linear_chat.setSelected(true);
        final GetStatisticalListRetInfo.StatisticalInfo statistical = statisticalList.get(position);
        // The integer addition runs before the string concatenation, so position 0 shows "1" and
        // position 9 shows "10".
        viewHolder.txt_title_one.setText(position + 1 + "");
        viewHolder.txt_title_two.setText(statistical.getStatisticalname());
        viewHolder.txt_title_three.setText(statistical.getStatisticalvalue());
        viewHolder.txt_title_four.setText(statistical.getStatisticalmemo());

        if (selectedIndex == position) {
            viewHolder.linear_chat.setSelected(false);
        }

        if (flag) {
            viewHolder.line.setBackgroundColor(colors.get(position));
        } else {
            viewHolder.line.setBackgroundColor(Color.WHITE);
        }
        // A new listener is attached on each bind so it captures this row's position rather than
        // the one the recycled view last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    public void setData(int index, List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList) {
        selectedIndex = index;
        this.statisticalList = statisticalList;
        notifyDataSetChanged();
    }

    /**
     * Also switches between per-row colors and white strips; the two-argument form leaves flag as
     * it was.
     */
    public void setData(int index, List<GetStatisticalListRetInfo.StatisticalInfo> statisticalList, boolean flag) {
        selectedIndex = index;
        this.statisticalList = statisticalList;
        this.flag = flag;
        notifyDataSetChanged();
    }

    private class ViewHolder {

        private LinearLayout linear_chat;
        private View line;
        private TextView txt_title_one;
        private TextView txt_title_two;
        private TextView txt_title_three;
        private TextView txt_title_four;

    }

    public void setOnResumptionChatListListener(OnResumptionChatListListener listener) {
        mListener = listener;
    }

    public interface OnResumptionChatListListener {
        void onItemClick(int position);
    }
}
