/*
 * Fills a grid with one post's pictures, loading each picture path through Glide with a default
 * image for empty paths. Cells are reused through a ViewHolder tag, and a tap on a cell reports
 * its position to an optional OnSpacePictureListener. When it is built, it reads the display width
 * to work out a cell size for three pictures per row.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class SharedSpacePictureAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetPersonalResumptionDetailRetInfo.picturelist> imglist;
    private PreferenceUtil util;
    private RequestManager glideMng;
    private RequestOptions myOptions;

    private int imgWidth = 0, imgHeight = 0;

    private OnSpacePictureListener mListener;

    public SharedSpacePictureAdapter(Context context, List<GetPersonalResumptionDetailRetInfo.picturelist> imglist) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(context);
        myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shared_space_default_img)
                .error(R.drawable.shared_space_default_img)
                .priority(Priority.NORMAL);

        // The list is read by position in getView and getCount, so it must not be null.
        this.imglist = imglist;
        util = new PreferenceUtil(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The usable width is the display width minus the size_290 margin.
        int width = wm.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.size_290);
        imgWidth = width;
        // three pictures per row
        imgHeight = (width - context.getResources().getDimensionPixelSize(R.dimen.size_20)) / 3;
    }

    @Override
    public int getCount() {
        return imglist.size();
    }

    @Override
    public Object getItem(int i) {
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
            view = mInflater.inflate(R.layout.shared_space_picture_item, viewGroup, false);
            holder.linear_img = (LinearLayout) view.findViewById(R.id.linear_img);
            holder.img_picture = (ImageView) view.findViewById(R.id.img_picture);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final String imgPath = imglist.get(i).getFolderpath();
        if (!TextUtils.isEmpty(imgPath)) {
            String headUrl = SealConst.getPictureHeaderDir(mContext, imgPath);
            glideMng.load(headUrl).apply(myOptions).into(holder.img_picture);
        } else {
            // Clears any pending load into the reused ImageView before showing the default
            // picture, so a late result can't overwrite it.
            glideMng.clear(holder.img_picture);
            holder.img_picture.setImageResource(R.drawable.shared_space_default_img);
        }


        // Set again on every bind so a recycled cell reports its current position, not the one it
        // had when it was first inflated.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(i);
                }
            }
        });

        return view;
    }

    public void setOnSpacePictureListener(OnSpacePictureListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder {
        LinearLayout linear_img;
        ImageView img_picture;
    }

    public interface OnSpacePictureListener {
        void onItemClick(int position);
    }

}
