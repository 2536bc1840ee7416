/*
 * Binds district menu entries to grid cells showing a title, a Glide-loaded icon and an optional
 * count badge, and reports taps through OnDistrictModelListListener. getView recycles cells
 * through a ViewHolder kept in the view tag, so each bind resets badge and icon before filling
 * them. The list is held by reference, and setData swaps it and redraws.
 */
package com.cyvadex.dlcppcc.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class DistrictModelAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    private List<GetDistrictModelRetInfo.DistrictModelInfo> modelList;
    private OnDistrictModelListListener mListener;

    public DistrictModelAdapter(Context mContext, List<GetDistrictModelRetInfo.DistrictModelInfo> modelList) {
        super();
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.modelList = modelList;

        // One Glide manager and one option set are reused for every cell: centre-crop, with the
        // default icon while loading and on error.
        this.glideMng = Glide.with(mContext);
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_icon_default)
                .error(R.mipmap.home_icon_default)
                .priority(Priority.NORMAL);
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
        // The id is the position, so it only identifies an entry while the list order stays fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetDistrictModelRetInfo.DistrictModelInfo info;
        ViewHolder holder;
        final View view;
        // Without a recycled cell the layout is inflated and its child views are looked up once
        // into the holder.
        if (convertView == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.home_model_gridview_item, parent,false);
            holder.img_icon = (ImageView) view.findViewById(R.id.img_icon);
            holder.txt_num = (TextView) view.findViewById(R.id.txt_num);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Hidden first because a recycled cell may still show the previous entry's badge.
        holder.txt_num.setVisibility(View.GONE);
        info = modelList.get(position);
        holder.txt_title.setText(info.getMenutitle());
        String imgUrl = info.getMenuicon();
        if (!TextUtils.isEmpty(imgUrl)){
            glideMng.load(imgUrl).apply(myOptions).into(holder.img_icon);
        }else{
            // Clearing Glide's request on this view stops an earlier load for a recycled cell from
            // replacing the default icon.
            glideMng.clear(holder.img_icon);
            holder.img_icon.setImageResource(R.mipmap.home_icon_default);
        }
        //没有消息的情况下不显示
        if (!TextUtils.isEmpty(info.getMarkvalue()) && !info.getMarkvalue().equals("0")){
            holder.txt_num.setVisibility(View.VISIBLE);
            holder.txt_num.setText(info.getMarkvalue());
        }
        // Reset on every bind so a tap reports the entry now at this position; taps are dropped
        // while no listener is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(info);
            }
        });
        return view;
    }

    public void setData(List<GetDistrictModelRetInfo.DistrictModelInfo> modelList){
        // getCount and getView read whichever list was passed last.
        this.modelList = modelList;
        this.notifyDataSetChanged();
    }


    private class ViewHolder{
        private TextView txt_title,txt_num;
        private ImageView img_icon;
    }

    public void setOnDistrictModelListListener(
            OnDistrictModelListListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDistrictModelListListener{
        void onItemClick(GetDistrictModelRetInfo.DistrictModelInfo info);
    }
}
