/*
 * Binds each member record to a row showing a portrait, name, unit and mobile number, and forwards
 * taps to an optional listener. One Glide request manager and one set of request options, both
 * built in the constructor, serve every row: center-cropped, with the default header image as
 * placeholder and on error. CommissionerAdapter creates one instance per committee row and refills
 * it through setData.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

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
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 委员列表适配器: portrait, name, group and phone of each member; a tap reports the member.
 */
public class CommissionerInfoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
    private RequestManager glideMng;
    /**
     * Built once and applied to every load, so all portraits share the same crop and fallback
     * image.
     */
    private RequestOptions myOptions;
    private OnCommissionerInfoListListener mListener;

    public CommissionerInfoAdapter(Context context, List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.dbxxList = dbxxList;
        // Glide ties these requests to the lifecycle of the context passed in.
        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        return dbxxList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.commissioner_info_list_item, parent, false);
            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_tele = (TextView) convertView.findViewById(R.id.txt_tele);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetRddbListDBXXRetInfo.RedDBXX item = dbxxList.get(position);
        String headportraitpath = item.getHeadportraitpath();
        // A non-empty portrait path is passed through SealConst.getPictureHeaderDir before
        // loading; an empty or null path skips the load entirely.
        if (!TextUtils.isEmpty(headportraitpath)) {
            glideMng.load(SealConst.getPictureHeaderDir(mContext, headportraitpath)).apply(myOptions).into(holder.img_header);
        } else {
            // Clearing first cancels any load still pending on this recycled view; otherwise that
            // load could replace the default image with the previous member's portrait.
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }
        holder.txt_name.setText(item.getPersonname());
        holder.txt_unit.setText(item.getOrgname_dbt());
        holder.txt_tele.setText(item.getMobilephone());

        // Reset on each bind, so a recycled row reports the member it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    /**
     * Swaps in the new list reference and redraws; a null list would make getCount fail.
     */
    public void setData(List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList) {
        this.dbxxList = dbxxList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_tele;
    }

    /**
     * Only one listener is kept at a time; passing null stops taps from being reported.
     */
    public void setOnCommissionerInfoListListener(OnCommissionerInfoListListener listener) {
        mListener = listener;
    }

    public interface OnCommissionerInfoListListener {
        void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item);
    }
}
