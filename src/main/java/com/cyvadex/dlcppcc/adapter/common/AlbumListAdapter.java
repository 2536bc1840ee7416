/*
 * Backs a photo-picker grid: cell 0 is a fixed take-photo button, and each later cell loads one
 * image path from the list with Glide and shows a selection marker. Which paths are chosen lives
 * in the caller's list. The adapter only reads that list, asks the listener to act on taps, and
 * redraws when the caller passes a new list to setData. A tap on a path not yet chosen is refused
 * with a toast once the chosen count reaches the limit.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.common.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter{

    private PhotoUtil util;
    private List<String> locallist;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Paths the caller has marked as chosen, matched against locallist entries by equals; the
     * adapter never changes this list.
     */
    private ArrayList<String> selectedDir;
    /**
     * Upper bound on chosen paths, checked only when a path that is not yet chosen is tapped.
     */
    private int maxCount;

    private RequestManager glideMng;
    private RequestOptions myOptions;

    private OnSelectedAdapterListener mListener;


    public AlbumListAdapter(Context context, List<String> files, ArrayList<String> strings, int count){
        mContext = context;
        locallist = files;
        util = new PhotoUtil(mContext, 4);
        inflater = LayoutInflater.from(mContext);
        selectedDir = strings;
        maxCount = count;

        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.shared_space_default_img)
                .error(R.drawable.shared_space_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        // One extra cell for the take-photo button, so a list of 3 paths gives 4 cells and
        // position p shows path p-1.
        return locallist.size()+1;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.album_list_item, viewGroup, false);
            holder.linear_img = (RelativeLayout) view.findViewById(R.id.linear_img);
            holder.img_item = (ImageView)view.findViewById(R.id.img_item);
            holder.img_selected = (ImageView) view.findViewById(R.id.img_selected);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        // Every cell, the camera cell included, is sized from the util's width and height.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(util.width, util.height);
        holder.linear_img.setLayoutParams(layoutParam);

        if (position == 0){
            // Cancels any Glide load still bound to this recycled view, so a late photo cannot
            // replace the camera icon.
            glideMng.clear(holder.img_item);
            holder.img_item.setImageResource(R.mipmap.takepic_normal);
            holder.img_selected.setVisibility(View.GONE);
        }else{
            holder.img_item.setImageResource(R.drawable.news_list_default_img);
            holder.img_selected.setVisibility(View.VISIBLE);
            glideMng.load(locallist.get(position - 1)).apply(myOptions).into(holder.img_item);
            // Reset first because the view may be recycled from a chosen cell.
            holder.img_selected.setSelected(false);
            if (selectedDir.contains(locallist.get(position-1))){
                holder.img_selected.setSelected(true);
            }
        }

        holder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0){
                    if (mListener != null){
                        mListener.onTake();
                    }
                }else{
                    // With maxCount 9 and 9 paths chosen, tapping a new path shows the toast,
                    // while tapping a chosen one still reaches the listener so it can be unchosen.
                    if (selectedDir.size() >= maxCount && !selectedDir.contains(locallist.get(position-1))) {
                        // The string resource carries %% where the limit goes.
                        String msg = mContext.getResources().getString(R.string.album_maxcount_txt).replace("%%", "" + maxCount);
                        CommonUtils.showToast(mContext, msg, Toast.LENGTH_LONG);
                    } else if (mListener != null) {
                        // Passes the index into locallist, not the grid position.
                        mListener.onItemClick(locallist.get(position - 1), position-1);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Swaps in the caller's updated chosen list and redraws every cell's marker.
     */
    public void setData(ArrayList<String> strings){
        selectedDir = strings;
        notifyDataSetChanged();
    }

    public void setOnSelectedAdapterListener(OnSelectedAdapterListener listener){
        this.mListener = listener;
    }

    public interface OnSelectedAdapterListener{
        public void onItemClick(String path, int position);
        public void onTake();
    }

    private class ViewHolder{
        RelativeLayout linear_img;
        ImageView img_item;
        ImageView img_selected;
    }

}
