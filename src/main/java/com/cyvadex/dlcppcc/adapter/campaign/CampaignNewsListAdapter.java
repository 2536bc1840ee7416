/*
 * Shows news items as rows with a thumbnail, a video marker, a title and an issue time, and
 * forwards a tap with the item and its position to a NewsListAdapter.OnNewsListListener.
 * Thumbnails load through one Glide request manager tied to the context given to the constructor,
 * and every load shares one set of request options. Each bind first resets the marker and state
 * views, then fills the row from the item, so a reused row keeps nothing from its last item.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.news.NewsListAdapter;

import java.util.List;

public class CampaignNewsListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private PreferenceUtil util;

    private NewsListAdapter.OnNewsListListener mListener;

    public CampaignNewsListAdapter(Context mContext, List<GetNewsListRetInfo.NewsListItem> newsList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng = Glide.with(mContext);
        // Center-crops thumbnails at normal priority, and shows the same default drawable while an
        // image is loading and when the load fails.
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_list_default_img)
                .error(R.drawable.news_list_default_img)
                .priority(Priority.NORMAL);

        this.newsList = newsList;

        util = new PreferenceUtil(mContext);
    }

    @Override
    public int getCount() {
        return newsList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.news_list_item, parent, false);
            holder.news_img = (ImageView) v.findViewById(R.id.news_img);
            holder.img_video = (ImageView) v.findViewById(R.id.img_video);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) v.findViewById(R.id.txt_unit);
            holder.txt_data = (TextView) v.findViewById(R.id.txt_data);
            holder.linear_state = (RelativeLayout) v.findViewById(R.id.linear_state);
            holder.img_state = (ImageView) v.findViewById(R.id.img_state);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Reset on every bind: the video marker and the state group are hidden, and the state
        // image is unselected, disabled and unpressed, so every reused row starts from the same
        // state.
        holder.img_video.setVisibility(View.GONE);
        holder.linear_state.setVisibility(View.GONE);
        holder.img_state.setSelected(false);
        holder.img_state.setVisibility(View.GONE);
        holder.img_state.setEnabled(false);
        holder.img_state.setPressed(false);

        final GetNewsListRetInfo.NewsListItem item = newsList.get(position);
        String firstphoto = item.getFirstphoto();
        String isvideo = item.getIsvideo();

        // A non-empty firstphoto is turned into a load path by SealConst.getPictureHeaderDir, and
        // that path is loaded into the thumbnail.
        if (!TextUtils.isEmpty(firstphoto)) {
            String headPath = SealConst.getPictureHeaderDir(mContext, firstphoto);
            glideMng.load(headPath)
                    .apply(myOptions)
                    .into(holder.news_img);
        } else {
            // Clearing cancels any load still pending for this reused ImageView, so an image
            // requested for its previous item cannot arrive later and replace the default drawable
            // set next.
            glideMng.clear(holder.news_img);
            holder.news_img.setImageResource(R.drawable.news_list_default_img);
        }

        // Null and empty values count as not a video; only "1" shows the marker.
        if (!TextUtils.isEmpty(isvideo) && isvideo.equals("1")) {
            holder.img_video.setVisibility(View.VISIBLE);
        } else {
            holder.img_video.setVisibility(View.GONE);
        }

        holder.txt_title.setText(item.getTitle());
        holder.txt_data.setText(item.getIssuetime());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });

        return v;
    }

    private class ViewHolder {

        private ImageView news_img; //图片
        private TextView txt_title; //标题
        private TextView txt_unit; //单位
        private TextView txt_data;//日期
        private ImageView img_video;//标志是否为视频
        private RelativeLayout linear_state;//状态
        private ImageView img_state;
    }

    public void setData(List<GetNewsListRetInfo.NewsListItem> newsList) {
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    /**
     * Uses the listener type defined by NewsListAdapter, whose onItemClick receives both the item
     * and its row position.
     */
    public void setOnNewsListListener(NewsListAdapter.OnNewsListListener listener) {
        this.mListener = listener;
    }

}
