/*
 * Lists the comments of a help detail as help_detail_feed_back_item rows with name, time, content
 * and a Glide-loaded header image, with no click handling. The row count is kept in size rather
 * than read from the list. It starts capped at two, and setData raises it to the full list length.
 */
package com.cyvadex.dlcppcc.adapter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.common.library.webapi.vo.response.GetCMHelpDetailRetInfo;
import com.cyvadex.dlcppcc.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HelpDetailFeedbackAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetCMHelpDetailRetInfo.CommentList> noticeList;
    /**
     * Number of rows reported to the widget, from 0 up to the list size. For example, with five
     * comments it is 2 after construction and 5 after setData.
     */
    private int size;

    /**
     * The list must be non-null because its size is read at once.
     */
    public HelpDetailFeedbackAdapter(Context context, List<GetCMHelpDetailRetInfo.CommentList> noticeList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.noticeList = noticeList;
        // Show at most two comments until setData() expands to the full list
        if (noticeList.size() <= 2){
            size = noticeList.size();
        }else{
            size = 2;
        }
    }

    @Override
    public int getCount() {
        return size;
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
        HelpDetailFeedbackAdapter.ViewHolder holder;
        // When no recycled row exists, one is inflated and its four views are cached in the tag.
        if (convertView == null) {
            holder = new HelpDetailFeedbackAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.help_detail_feed_back_item, parent, false);
            holder.txt_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.txt_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivHeader= (RoundedImageView) convertView.findViewById(R.id.iv_header);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (HelpDetailFeedbackAdapter.ViewHolder) convertView.getTag();
        }

        // The position is below size, which never exceeds the list length at the time size was
        // set.
        final GetCMHelpDetailRetInfo.CommentList item = noticeList.get(position);
        holder.txt_name.setText(item.getPersonname());
        holder.txt_time.setText(item.getFbsj());
        holder.tvContent.setText(item.getCommentcontent());

        // No placeholder or error image is set, so the header's appearance before loading or on
        // failure is left to Glide and the layout.
        Glide.with(mContext).load(item.getHeadportraitpath()).into(holder.ivHeader);

        return convertView;
    }

    /**
     * Takes no argument: it re-reads the size of the list given at construction and redraws, so
     * every comment is shown, including any added to that same list object.
     */
    public void setData() {
        size = noticeList.size();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_time;
        private TextView txt_name;
        private RoundedImageView ivHeader;
        private TextView tvContent;
    }

}
