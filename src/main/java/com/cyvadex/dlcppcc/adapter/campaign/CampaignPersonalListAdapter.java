/*
 * Binds one row per person from a list the caller owns and can swap through setData; each row view
 * is inflated once and reused through a ViewHolder kept in its tag. On each bind the portrait is
 * loaded with Glide from the stored path turned into an address by SealConst.getPictureHeaderDir,
 * and the text fields are filled. The sign-up state is colored by its code, and a click handler is
 * attached that passes the row's person to the registered listener, if there is one.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongPersonalListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 活动人员列表适配器: portrait, name, group, phone and the sign-up state of each person.
 */
public class CampaignPersonalListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, and must not be null, since getCount reads its size directly.
     */
    private List<GetHuodongPersonalListRetInfo.PersonalInfo> personalList;
    private RequestManager glideMng;
    /**
     * Center-crop, with the default head image as placeholder and as error fallback, shared by all
     * rows.
     */
    private RequestOptions myOptions;
    private OnCampaignPersonalListListener mListener;

    public CampaignPersonalListAdapter(Context context, List<GetHuodongPersonalListRetInfo.PersonalInfo> personalList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.personalList = personalList;
        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        return personalList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up by position; callers get the person through
        // OnCampaignPersonalListListener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.campaign_personal_list_item, parent, false);
            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_tele = (TextView) convertView.findViewById(R.id.txt_tele);
            holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder made when it was first inflated, so
            // findViewById runs once per row view, not once per bind.
            holder = (ViewHolder) convertView.getTag();
        }

        final GetHuodongPersonalListRetInfo.PersonalInfo info = personalList.get(position);
        String headportraitpath = info.getHeadportraitpath();
        if (!TextUtils.isEmpty(headportraitpath)) {
            glideMng.load(SealConst.getPictureHeaderDir(mContext, headportraitpath)).apply(myOptions).into(holder.img_header);
        } else {
            // Clearing cancels any Glide load still pending on this reused view, so an earlier
            // person's portrait cannot arrive late and cover the default image.
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }
        holder.txt_name.setText(info.getPersonname());
        holder.txt_unit.setText(info.getOrgname_dbt());
        holder.txt_tele.setText(info.getMobilephone());

        // isbaoming: "2" signed up, "3" on leave (the reason opens on tap), "1" not signed up.
        String isbaoming = info.getIsbaoming();
        // Calling equals on the literal keeps a null state from throwing and sends it to the blank
        // case below.
        if ("2".equals(isbaoming)) {
            holder.txt_state.setText(R.string.campaign_personal_state_join);
            holder.txt_state.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
        } else if ("3".equals(isbaoming)) {
            holder.txt_state.setText(R.string.campaign_personal_state_leave);
            holder.txt_state.setTextColor(mContext.getResources().getColor(R.color.resumption_red_color));
        } else if ("1".equals(isbaoming)) {
            holder.txt_state.setText(R.string.campaign_personal_state_none);
            holder.txt_state.setTextColor(mContext.getResources().getColor(R.color.text_color_b));
        } else {
            holder.txt_state.setText("");
        }

        // A new listener is set on every bind, so a reused row always reports the person it now
        // shows, captured in the final info.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetHuodongPersonalListRetInfo.PersonalInfo> personalList) {
        // Replaces the reference and redraws; the new list must not be null either.
        this.personalList = personalList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_tele;
        private TextView txt_state;
    }

    public void setOnCampaignPersonalListListener(OnCampaignPersonalListListener listener) {
        // Optional: with no listener set, a tap on a row does nothing.
        mListener = listener;
    }

    public interface OnCampaignPersonalListListener {
        void onItemClick(GetHuodongPersonalListRetInfo.PersonalInfo info);
    }
}
