/*
 * Shows a list of activity items, filling each row into one of two panels of one layout. Items
 * whose dictype is "LZ" use the lz panel, with a status label picked from the condition code. All
 * other items use the hd panel, with status text, a sign-in marker and an enrollment image. Both
 * panels and their state flags are reset on every bind before the matching panel is filled, so
 * reused rows carry nothing over. Taps go to onItemClick and long presses to onDeleteClick of a
 * listener set through setOnCampaignNoticeListListener.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class CampaignNoticeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;

    /**
     * Status texts for the hd panel, read once from string resources in the constructor rather
     * than on every bind.
     */
    private String oneState, twoState, threeState;

    private OnCampaignNoticeListListener mListener;

    public CampaignNoticeAdapter(Context mContext, List<GetHuodongListRetInfo.HuodongListItem> huodongList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

        this.huodongList = huodongList;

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
            v = mInflater.inflate(R.layout.campaign_notice_list_item, parent, false);

            holder.linear_hd = (RelativeLayout) v.findViewById(R.id.linear_hd);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) v.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) v.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) v.findViewById(R.id.txt_state);
            holder.img_sign = (ImageView) v.findViewById(R.id.img_sign);
            holder.img_state = (ImageView) v.findViewById(R.id.img_state);

            holder.linear_lz = (LinearLayout) v.findViewById(R.id.linear_lz);
            holder.txt_lz_title = (TextView) v.findViewById(R.id.txt_lz_title);
            holder.txt_lz_unit = (TextView) v.findViewById(R.id.txt_lz_unit);
            holder.txt_lz_time = (TextView) v.findViewById(R.id.txt_lz_time);
            holder.txt_lz_state = (TextView) v.findViewById(R.id.txt_lz_state);
            holder.txt_lz_cppcc = (TextView) v.findViewById(R.id.txt_lz_cppcc);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Hiding both panels first means that a row reused from the other kind shows only the
        // panel set visible below.
        holder.linear_lz.setVisibility(View.GONE);
        holder.linear_hd.setVisibility(View.GONE);

        final GetHuodongListRetInfo.HuodongListItem info = huodongList.get(position);
        // dictype, condition, xianshizt, isbaoming and isqiandao must not be null, since equals is
        // called on each of them.
        if (info.getDictype().equals("LZ")) {
            holder.linear_lz.setVisibility(View.VISIBLE);

            holder.txt_lz_state.setEnabled(false);
            holder.txt_lz_state.setSelected(false);

            holder.txt_lz_title.setText(info.getTitle());
            holder.txt_lz_time.setText(info.getStarttime());
            holder.txt_lz_unit.setText(info.getOrgdept());
            holder.txt_lz_cppcc.setText(info.getZhuanweihuiname());

            String condition = info.getCondition();
            // Codes "2" and "3" also mark the label selected, while "1" and "4" keep it unselected
            // from the reset above.
            if (condition.equals("1")) {
                holder.txt_lz_state.setText("未提交"); //未提交
            } else if (condition.equals("2")) {
                holder.txt_lz_state.setSelected(true);
                holder.txt_lz_state.setText("已提交"); //已提交
            } else if (condition.equals("3")) {
                holder.txt_lz_state.setSelected(true);
                holder.txt_lz_state.setText("已通过"); //同意
            } else if (condition.equals("4")) {
                holder.txt_lz_state.setText("未通过"); //不同意
            }
        } else { //活动
            holder.linear_hd.setVisibility(View.VISIBLE);

            holder.txt_state.setSelected(false);
            holder.txt_state.setEnabled(false);

            // The enrollment image is hidden and unselected before the codes are read, so it
            // appears only for isbaoming "2" (unselected) or "3" (selected).
            holder.img_state.setSelected(false);
            holder.img_state.setVisibility(View.GONE);

            holder.txt_title.setText(info.getTitle());
            holder.txt_unit.setText(info.getOrgdept());
            holder.txt_time.setText(info.getStarttime());

            String xianshizt = info.getXianshizt();
            String isbaoming = info.getIsbaoming();
            String isqiandao = info.getIsqiandao();
            if (isbaoming.equals("2")) {
                holder.img_state.setVisibility(View.VISIBLE);
            } else if (isbaoming.equals("3")) {
                holder.img_state.setVisibility(View.VISIBLE);
                holder.img_state.setSelected(true);
            }

            // img_sign is set in both branches because, unlike img_state, it is not reset above.
            if (isqiandao.equals("1")) {
                holder.img_sign.setVisibility(View.VISIBLE);
            } else {
                holder.img_sign.setVisibility(View.GONE);
            }

            // Example: xianshizt "1" shows twoState selected and disabled, "0" shows oneState with
            // both flags off, and any other value shows threeState enabled.
            if (xianshizt.equals("0")) {
                holder.txt_state.setText(oneState);
            } else if (xianshizt.equals("1")) {
                holder.txt_state.setText(twoState);
                holder.txt_state.setSelected(true);
            } else {
                holder.txt_state.setText(threeState);
                holder.txt_state.setEnabled(true);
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

        // Returning true consumes the long press, so the tap listener above does not also fire for
        // it.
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
     * One holder covers both panels, because every row inflates the same layout containing both of
     * them.
     */
    private class ViewHolder {

        private RelativeLayout linear_hd;
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
        private TextView txt_state;
        private ImageView img_sign;//是否签到
        private ImageView img_state;//报名状态图片

        private LinearLayout linear_lz;
        private TextView txt_lz_title;
        private TextView txt_lz_unit;
        private TextView txt_lz_time;
        private TextView txt_lz_state;
        private TextView txt_lz_cppcc;
    }

    /**
     * Swaps in the new list by reference and asks the list view to rebuild its rows; the list must
     * be non-null because getCount reads its size.
     */
    public void setData(List<GetHuodongListRetInfo.HuodongListItem> huodongList) {
        this.huodongList = huodongList;
        this.notifyDataSetChanged();
    }

    public void setOnCampaignNoticeListListener(OnCampaignNoticeListListener listener) {
        this.mListener = listener;
    }

    //点击事件
    public interface OnCampaignNoticeListListener {

        /**
         * Receives the item of the tapped row. The listener is looked up when the tap happens, so
         * it may be registered after the rows are shown.
         */
        void onItemClick(GetHuodongListRetInfo.HuodongListItem item);

        //长按删除
        void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item);
    }

}
