/*
 * Binds a list of district model records to rows of a list widget, one item_district_list row per
 * record, and passes row taps to a registered listener. The list passed to the constructor or to
 * setData is held by reference and read on every getCount and getView call, so it must be
 * non-null. getView reuses rows through a holder kept in the view tag. It fills the title, source,
 * issue time, a recommend label and a Glide-loaded image, then attaches a click handler that
 * captures that row's record.
 */
package com.cyvadex.dlcppcc.adapter.district;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class DistrictDynamicsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read directly by getCount, getItem and getView; only the constructor and setData replace it.
     */
    private List<GetDistrictModelRetInfo.DistrictModelInfo> modelList;
    private DistrictDynamicsAdapter.OnDistrictModelListListener mListener;

    public DistrictDynamicsAdapter(Context context, List<GetDistrictModelRetInfo.DistrictModelInfo> modelList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.modelList = modelList;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so the same record can get a different id after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DistrictDynamicsAdapter.ViewHolder holder;
        // A null convertView means no recycled row is available. The row is inflated with
        // attachToRoot false so the parent's layout params apply while the list adds the view
        // itself, and the child lookups are cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new DistrictDynamicsAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.item_district_list, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDistrict = (TextView) convertView.findViewById(R.id.tv_district);
            holder.tvRecommend = (TextView) convertView.findViewById(R.id.tv_recommend);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (DistrictDynamicsAdapter.ViewHolder) convertView.getTag();
        }
        final GetDistrictModelRetInfo.DistrictModelInfo info = modelList.get(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvDistrict.setText(info.getSource());
        // The constant comes first so a null value does not throw. Null, or any value other than
        // "1", hides the label; both branches set visibility because a recycled row may still
        // carry the previous record's state.
        if ("1".equals(info.getIsgongkai())){
            holder.tvRecommend.setVisibility(View.VISIBLE);
        }else{
            holder.tvRecommend.setVisibility(View.GONE);
        }
        holder.tvTime.setText(info.getIssuetime());

        // The same icon shows while loading, when the URL is null (fallback) and when the load
        // fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_load).fallback(R.drawable.icon_load).error(R.drawable.icon_load);
        // Corners are rounded with a 20-pixel radius applied to the decoded bitmap.
        RequestOptions transforms = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(mContext).load(info.getFirstphoto()).apply(requestOptions).apply(transforms).into(holder.ivImg);
        // Each bind sets a new click listener, replacing the one left from the row's previous
        // position, so a tap reports the record now shown. mListener is read at tap time, so a
        // listener registered after binding still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null && mListener != null) {
                    mListener.onItemClick(info);
                }

            }
        });
        return convertView;
    }

    /**
     * Stores the given list as is and asks the widget to redraw, so getCount and getView read the
     * new list from then on.
     */
    public void setData(List<GetDistrictModelRetInfo.DistrictModelInfo> list) {
        modelList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tvTitle;
        private TextView tvDistrict;
        private TextView tvRecommend;
        private TextView tvTime;
        private ImageView ivImg;
    }

    public void setOnDistrictModelListListener(DistrictDynamicsAdapter.OnDistrictModelListListener listener) {
        mListener = listener;
    }

    /**
     * Row-tap callback, given the record bound to the tapped row.
     */
    public interface OnDistrictModelListListener {
        void onItemClick(GetDistrictModelRetInfo.DistrictModelInfo item);
    }

}
