/*
 * Binds one read-only row per comment from a list the caller owns and replaces through setData;
 * each row view is inflated once and reused through a ViewHolder in its tag. On each bind the
 * commenter's portrait is loaded with Glide, or the default head image is shown instead. Name,
 * time and text are then filled in exactly as the server object holds them, with no formatting.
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
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 评论列表适配器: portrait, commenter, time and text of each comment; rows are not clickable.
 */
public class CommentListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and must not be null, since getCount reads its size directly.
     */
    private List<CommentListRetInfo.CommentInfo> commentList;
    private RequestManager glideMng;
    /**
     * Center-crop, with the default head image while loading and on error, shared by all rows.
     */
    private RequestOptions myOptions;

    public CommentListAdapter(Context context, List<CommentListRetInfo.CommentInfo> commentList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.commentList = commentList;
        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // No row data is exposed by position; getItem and getItemId return fixed values.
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
            convertView = mInflater.inflate(R.layout.comment_list_item, parent, false);
            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommentListRetInfo.CommentInfo info = commentList.get(position);
        String headportraitpath = info.getHeadportraitpath();
        if (!TextUtils.isEmpty(headportraitpath)) {
            // SealConst.getPictureHeaderDir turns the stored path into an address that Glide can
            // load.
            glideMng.load(SealConst.getPictureHeaderDir(mContext, headportraitpath)).apply(myOptions).into(holder.img_header);
        } else {
            // Cancels any load still running on this reused view, so an earlier commenter's
            // portrait cannot land over the default image.
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }
        holder.txt_name.setText(info.getPersonname());
        // Shown as the raw string from CommentInfo; no date parsing happens here.
        holder.txt_time.setText(info.getCommenttime());
        holder.txt_content.setText(info.getCommentcontent());
        return convertView;
    }

    public void setData(List<CommentListRetInfo.CommentInfo> commentList) {
        this.commentList = commentList;
        // Redraws with the new list; an empty list shows no rows.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_time;
        private TextView txt_content;
    }
}
