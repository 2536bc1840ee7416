/*
 * Binds news items to rows showing a thumbnail, a video badge, the title, a visit count, the issue
 * time and, for some items, a state marker. Thumbnails load through Glide from a path resolved by
 * SealConst.getPictureHeaderDir, using one shared RequestOptions. Rows are recycled, so getView
 * first resets every conditional view to hidden and unselected, then turns on only what the
 * current item needs. Taps and long presses go to the OnNewsListListener set through
 * setOnNewsListListener, and setData swaps the list and refreshes it.
 */
package com.cyvadex.dlcppcc.adapter.news;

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

import java.util.List;

//新闻列表
public class NewsListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private RequestManager glideMng;    //图片加载
    /**
     * Built once in the constructor and reused for every load. Every thumbnail gets the same
     * center crop and priority, and news_list_default_img appears while loading and when a load
     * fails.
     */
    private RequestOptions myOptions;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    /**
     * A visit-count template read once from a string resource. getView puts the count in place of
     * each %% marker.
     */
    private String scanStr;
    private OnNewsListListener mListener;
    private PreferenceUtil util;

    public NewsListAdapter(Context mContext, List<GetNewsListRetInfo.NewsListItem> newsInfoList)
    {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.news_list_default_img).error(R.drawable.news_list_default_img).priority(Priority.NORMAL);
        newsList = newsInfoList;
        scanStr = mContext.getResources().getString(R.string.news_list_scan_num);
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.news_list_item, parent, false);

            holder.news_img = (ImageView)convertView.findViewById(R.id.news_img);
            holder.img_video = (ImageView)convertView.findViewById(R.id.img_video);
            holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView)convertView.findViewById(R.id.txt_unit);
            holder.txt_data = (TextView)convertView.findViewById(R.id.txt_data);
            holder.linear_state = (RelativeLayout) convertView.findViewById(R.id.linear_state);
            holder.img_state = (ImageView)convertView.findViewById(R.id.img_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clears state left by the row's previous item. Without this, a recycled row that last
        // showed a video item or a state marker would keep showing the badge or the marker.
        holder.img_video.setVisibility(View.GONE);
        holder.linear_state.setVisibility(View.GONE);
        holder.img_state.setSelected(false);
        holder.img_state.setVisibility(View.GONE);
        holder.img_state.setEnabled(false);
        holder.img_state.setPressed(false);

        final GetNewsListRetInfo.NewsListItem item = newsList.get(position);
        final String firstphoto = item.getFirstphoto();    //新闻图片
        final String isvideo = item.getIsvideo();          //是否有视频新闻
        // With a photo path, Glide loads the resolved address into the thumbnail. Without one,
        // clear cancels any load still pending on this recycled ImageView, so an earlier item's
        // image cannot arrive after the default image is set.
        if(!TextUtils.isEmpty(firstphoto)) {
            String pictureHeaderDir = SealConst.getPictureHeaderDir(mContext,firstphoto);
            glideMng.load(pictureHeaderDir).apply(myOptions).into(holder.news_img);
        } else {
            glideMng.clear(holder.news_img);
            holder.news_img.setImageResource(R.drawable.news_list_default_img);
        }

        // Only the exact string "1" shows the video badge. Null, empty or any other value hides
        // it.
        if(!TextUtils.isEmpty(isvideo) && isvideo.equals("1")) {
            holder.img_video.setVisibility(View.VISIBLE);
        } else {
            holder.img_video.setVisibility(View.GONE);
        }

        holder.txt_title.setText(item.getTitle());
        final int visittimes = item.getVisittimes();  //浏览次数
        // String.replace swaps every occurrence of the marker. For example, 25 visits turns each
        // %% in the template into 25.
        holder.txt_unit.setText(scanStr.replace("%%",visittimes+""));
        holder.txt_data.setText(item.getIssuetime());

        String condition = item.getCondition();
        final String iscreater = item.getIscreater();
        final String ismaster = item.getIsmaster();
        // The marker area shows only when both flags are non-empty and at least one of them equals
        // "1". A null or empty flag hides the area even if the other flag is "1".
        if(!TextUtils.isEmpty(iscreater) && !TextUtils.isEmpty(ismaster))
        {
            if(iscreater.equals("1") || ismaster.equals("1"))
            {
                holder.linear_state.setVisibility(View.VISIBLE);
                // The condition sets the marker's state. "1" shows it in its default state, "2"
                // also sets it enabled, and "3" also sets it selected. Any other value, or an
                // empty condition, leaves the area visible with the marker hidden.
                if(!TextUtils.isEmpty(condition))
                {
                    if(condition.equals("1")) {
                        holder.img_state.setVisibility(View.VISIBLE);
                    } else if(condition.equals("2")) {
                        holder.img_state.setVisibility(View.VISIBLE);
                        holder.img_state.setEnabled(true);
                    } else if(condition.equals("3")) {
                        holder.img_state.setVisibility(View.VISIBLE);
                        holder.img_state.setSelected(true);
                    }
                }
            }
        }

        // item and position are captured on each bind, so a recycled row always reports the item
        // it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(item,position);
                }
            }
        });

        // A long press is reported as onDeleteClick. It returns true, consuming the event even
        // when no listener is set, so no ordinary click fires after it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener != null) {
                    mListener.onDeleteClick(item);
                }
                return true;
            }
        });

        return convertView;
    }

    public void setData(List<GetNewsListRetInfo.NewsListItem> newsList)
    {
        // Swaps the whole list and refreshes. The visible rows then rebind, and the reset block
        // above clears their old state.
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    //设置监听事件
    public void setOnNewsListListener(OnNewsListListener l) {
        mListener = l;
    }

    private class ViewHolder {
        private ImageView news_img;
        private ImageView img_video;
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_data;
        private RelativeLayout linear_state;
        private ImageView img_state;
    }

    //新闻列表监听接口
    public static interface OnNewsListListener {
        //点击事件
        void onItemClick(GetNewsListRetInfo.NewsListItem item,int position);
        //删除事件
        void onDeleteClick(GetNewsListRetInfo.NewsListItem item);
    }
}
