/*
 * Shows a mixed list of activity items, drawing each row with one of two panels in the same
 * layout, chosen by the item's dictype: "LZ" items use the lz panel and all others use the hd
 * panel. Each bind hides both panels and resets their state flags before filling the chosen one,
 * so reused rows carry nothing over from their previous item. Status text and the selected or
 * enabled flags come from the item's condition, xianshizt and managerlogo codes. Taps and long
 * presses are forwarded to a listener set through setOnCampaignManagerListListener.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class CampaignManagerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
    private UserVo curUser;

    /**
     * Read once in the constructor from string resources, and used as the hd panel's status text
     * for xianshizt "0", "1" and any other value.
     */
    private String oneState, twoState, threeState;

    private OnCampaignManagerListListener mListener;

    public CampaignManagerAdapter(Context mContext, List<GetHuodongListRetInfo.HuodongListItem> huodongList, UserVo curUser) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

        this.huodongList = huodongList;
        this.curUser = curUser;

        // Reading the three status strings here means getView does not look up resources for every
        // row.
        oneState = mContext.getResources().getString(R.string.campaign_notice_state_one);
        twoState = mContext.getResources().getString(R.string.campaign_notice_state_two);
        threeState = mContext.getResources().getString(R.string.campaign_notice_state_three);
    }

    @Override
    public int getCount() {
        return huodongList.size();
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
        View v = convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.campaign_manager_list_item, parent, false);
            holder.linear_hd = (LinearLayout) v.findViewById(R.id.linear_hd);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) v.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) v.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) v.findViewById(R.id.txt_state);
            holder.img_state = (ImageView) v.findViewById(R.id.img_state);

            holder.linear_lz = (LinearLayout) v.findViewById(R.id.linear_lz);
            holder.txt_lz_title = (TextView) v.findViewById(R.id.txt_lz_title);
            holder.txt_lz_unit = (TextView) v.findViewById(R.id.txt_lz_unit);
            holder.txt_lz_cppcc = (TextView) v.findViewById(R.id.txt_lz_cppcc);
            holder.txt_lz_state = (TextView) v.findViewById(R.id.txt_lz_state);
            holder.txt_lz_time = (TextView) v.findViewById(R.id.txt_lz_time);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Both panels are hidden first so that a row reused from the other kind does not show two
        // panels; only the one matching this item is made visible below.
        holder.linear_hd.setVisibility(View.GONE);
        holder.linear_lz.setVisibility(View.GONE);

        final GetHuodongListRetInfo.HuodongListItem info = huodongList.get(position);
        // dictype must not be null here, because equals is called on it. The same holds for
        // condition and xianshizt, and for managerlogo when condition is "2".
        if (info.getDictype().equals("LZ")) {
            holder.linear_lz.setVisibility(View.VISIBLE);

            // The lz state label starts disabled and unselected and stays disabled in this branch;
            // only its selected flag can be raised below.
            holder.txt_lz_state.setEnabled(false);
            holder.txt_lz_state.setSelected(false);

            holder.txt_lz_title.setText(info.getTitle());
            holder.txt_lz_time.setText(info.getStarttime());
            holder.txt_lz_unit.setText(info.getOrgdept());
            holder.txt_lz_cppcc.setText(info.getZhuanweihuiname());

            String condition = info.getCondition();
            holder.txt_lz_state.setText(info.getXianshizt());
            // Example: condition "2" with managerlogo "0" marks the label selected, while
            // managerlogo "1" leaves it unselected. Conditions "3", "5" and "7" always mark it
            // selected, and any other value leaves it unselected.
            if (condition.equals("2")) {
                if (!info.getManagerlogo().equals("1")) {
                    holder.txt_lz_state.setSelected(true);
                }
            } else if (condition.equals("3") || "5".equals(info.getCondition()) || "7".equals(info.getCondition())) {
                holder.txt_lz_state.setSelected(true);
            }
        } else { //活动
            holder.linear_hd.setVisibility(View.VISIBLE);

            holder.txt_state.setEnabled(false);
            holder.txt_state.setSelected(false);

            holder.txt_title.setText(info.getTitle());
            holder.txt_unit.setText(info.getOrgdept());
            holder.txt_time.setText(info.getStarttime());

            // Three outcomes: "0" gives oneState with both flags off, "1" gives twoState selected,
            // and any other value, including an empty string, gives threeState enabled.
            String xianshizt = info.getXianshizt();
            if (xianshizt.equals("0")) {
                holder.txt_state.setText(oneState);
            } else if (xianshizt.equals("1")) {
                holder.txt_state.setText(twoState);
                holder.txt_state.setSelected(true);
            } else {
                holder.txt_state.setText(threeState);
                holder.txt_state.setEnabled(true);
            }

            String condition = info.getCondition();
            // Cleared first, so a condition outside "1" to "5" shows no overlay instead of the
            // image from the row's previous item.
            holder.img_state.setImageDrawable(null);
            if (condition.equals("1")) {
                holder.img_state.setImageResource(R.mipmap.campaign_mamager_state_five_img);
            } else if (condition.equals("2")) {
                holder.img_state.setImageResource(R.mipmap.campaign_mamager_state_four_img);
            } else if (condition.equals("3")) {
                holder.img_state.setImageResource(R.mipmap.campaign_mamager_state_one_img);
            } else if (condition.equals("4")) {
                holder.img_state.setImageResource(R.mipmap.campaign_mamager_state_two_img);
            } else if (condition.equals("5")) {
                holder.img_state.setImageResource(R.mipmap.campaign_mamager_state_three_img);
            }
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        // Returning true consumes the long press, so the tap listener set above does not also fire
        // for it.
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick(info);
                }
                return true;
            }
        });

        return v;
    }

    /**
     * Holds the views of both panels, because every row inflates the same layout containing the hd
     * and the lz panel.
     */
    private class ViewHolder {

        private LinearLayout linear_hd;
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
        private TextView txt_state;
        private ImageView img_state; //覆盖在状态按钮上面的图片

        private LinearLayout linear_lz;
        private TextView txt_lz_title;
        private TextView txt_lz_unit;
        private TextView txt_lz_cppcc;
        private TextView txt_lz_state;
        private TextView txt_lz_time;

    }

    /**
     * Replaces the list reference and triggers a redraw; the list passed in must be non-null
     * because getCount reads its size.
     */
    public void setData(List<GetHuodongListRetInfo.HuodongListItem> huodongList) {
        this.huodongList = huodongList;
        this.notifyDataSetChanged();
    }

    public void setOnCampaignManagerListListener(OnCampaignManagerListListener listener) {
        this.mListener = listener;
    }

    //点击事件
    public interface OnCampaignManagerListListener {

        /**
         * Called with the tapped row's item. The listener is read at tap time, so it may be set
         * after the rows are shown.
         */
        void onItemClick(GetHuodongListRetInfo.HuodongListItem item);

        //长按删除
        void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item);
    }
}
