/*
 * Shows a scrolling list of shared posts, each with avatar, author, unit, title, collapsible text,
 * picture grid, time and like count. getView binds one item per row, reusing a ViewHolder stored
 * in the row's tag, so each per-row state is reset or overwritten on every bind. The
 * expanded/collapsed state is kept on the item itself, so it survives row recycling. Like, delete
 * and picture taps are handed to one OnSpaceListListener together with the item and its position.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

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
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class SharedSpaceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list; getView reads it by position, so it must be non-null and each item must have
     * non-null content, image list and manager flag.
     */
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> spceList;
    /**
     * Button labels: allTxt is shown while collapsed and otherTxt while expanded; both are loaded
     * once in the constructor.
     */
    private String allTxt = "", otherTxt = "";

    private UserVo curUser;

    private RequestManager glideMng;
    private RequestOptions myOptions;

    private OnSpaceListListener mListener;

    public SharedSpaceAdapter(Context context, List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> spceList, UserVo user) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(context);
        // Avatar load options shared by every row: the default header image is shown while loading
        // and on error.
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img)
                .priority(Priority.NORMAL);

        this.spceList = spceList;
        this.allTxt = context.getResources().getString(R.string.shared_space_all_txt);
        this.otherTxt = context.getResources().getString(R.string.shared_space_other_txt);

        this.curUser = user;
    }

    @Override
    public int getCount() {
        return spceList.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are read straight from spceList by position, so getItem and getItemId are not used
        // by this adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.shared_space_list_item, viewGroup, false);
            holder.img_header = (ImageView) view.findViewById(R.id.img_header);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) view.findViewById(R.id.txt_unit);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
            holder.txt_content_btn = (TextView) view.findViewById(R.id.txt_content_btn);
            holder.my_gridview = (MyGridView) view.findViewById(R.id.my_gridview);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            holder.txt_favorite = (TextView) view.findViewById(R.id.txt_favorite);
            holder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Recycled rows keep the like state of the item they last showed, so it is cleared here
        // and only set again when getIszan() is 1.
        holder.txt_favorite.setSelected(false);

        // Hidden by default so a recycled row that showed the delete icon does not keep it; it is
        // shown again only when getManagerlogo() is "1".
        holder.img_delete.setVisibility(View.GONE);

        final GetPersonalResumptionRetInfo.PersonalResumptionListItem item = spceList.get(i);

        String headImgUrl = item.getHeadportraitpath();
        if (!TextUtils.isEmpty(headImgUrl)) {
            String headUrl = SealConst.getPictureHeaderDir(mContext, headImgUrl);
            glideMng.load(headUrl).apply(myOptions).into(holder.img_header);
        } else {
            // Clearing stops an earlier avatar load for this recycled ImageView from finishing and
            // replacing the default image.
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }

        holder.txt_name.setText(item.getTeller());
        holder.txt_unit.setText(item.getOrganizername());
        holder.txt_title.setText(item.getTitle());

        // Texts under 60 characters hide the button, so 59 characters shows no button and 60 shows
        // it with three lines when collapsed.
        String content = item.getContent();
        // short content needs no expand/collapse button
        if (content.length() < 60)
            holder.txt_content_btn.setVisibility(View.GONE);
        else {
            holder.txt_content_btn.setVisibility(View.VISIBLE);
            // The toggle state is read from the item, not the view, so a row scrolled out and back
            // in keeps how the user left it.
            if (item.isConetntShow()) {
                holder.txt_content.setMaxLines(Integer.MAX_VALUE);
                holder.txt_content.requestLayout();
                holder.txt_content_btn.setText(otherTxt);
            } else {
                holder.txt_content.setMaxLines(3);
                holder.txt_content.requestLayout();
                holder.txt_content_btn.setText(allTxt);
            }
        }
        holder.txt_content.setText(content);

        holder.txt_time.setText(item.getSharetime());
        holder.txt_favorite.setText(item.getSumzan()+"");

        // The click listener captures this bind's item and position; it stays on the view after
        // recycling but is hidden unless the new item also has the flag.
        if (item.getManagerlogo().equals("1")) {
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onDeleteClick(item, i);
                    }
                }
            });
        }


        List<GetPersonalResumptionDetailRetInfo.picturelist> imglist = item.getImglist();
        if (imglist.size() == 0)
            holder.my_gridview.setVisibility(View.GONE);
        else {
            holder.my_gridview.setVisibility(View.VISIBLE);
            // A new picture adapter is built on every bind; its listener's index is the picture
            // position, passed on with this row's item.
            SharedSpacePictureAdapter picAdapter = new SharedSpacePictureAdapter(mContext, imglist);
            picAdapter.setOnSpacePictureListener(new SharedSpacePictureAdapter.OnSpacePictureListener() {
                @Override
                public void onItemClick(int i) {
                    if (mListener != null) {
                        mListener.onItemClick(i, item);
                    }
                }
            });
            holder.my_gridview.setAdapter(picAdapter);
        }

        if (item.getIszan() == 1)
            holder.txt_favorite.setSelected(true);

        // Mirrors the two branches above: it flips the flag on the item and updates the views at
        // once, so the next bind shows the same state.
        holder.txt_content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isConetntShow()) {
                    item.setConetntShow(false);
                    holder.txt_content.setMaxLines(3);
                    holder.txt_content.requestLayout();
                    holder.txt_content_btn.setText(allTxt);
                } else {
                    item.setConetntShow(true);
                    holder.txt_content.setMaxLines(Integer.MAX_VALUE);
                    holder.txt_content.requestLayout();
                    holder.txt_content_btn.setText(otherTxt);
                }
            }
        });

        holder.txt_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFavoriteClick(item, i);
                }
            }
        });

        return view;
    }

    /**
     * Replaces the list reference without copying and redraws, so later changes to the caller's
     * list affect the adapter too.
     */
    public void setData(List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> spceList) {
        this.spceList = spceList;
        notifyDataSetChanged();
    }

    public void setOnSpaceListListener(OnSpaceListListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name, txt_unit, txt_title, txt_content, txt_content_btn;
        private TextView txt_time, txt_favorite;
        private MyGridView my_gridview;
        private ImageView img_delete;
    }

    /**
     * Callbacks from a row: a picture tap gives the picture index, while like and delete give the
     * item's list position.
     */
    public interface OnSpaceListListener {
        void onItemClick(int position, GetPersonalResumptionRetInfo.PersonalResumptionListItem item);

        void onFavoriteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item, int position);

        void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item, int position);
    }

}
