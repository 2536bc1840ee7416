/*
 * Binds OnlineFolderInfo entries to single-text rows that show each entry's getFujianName value.
 * It reuses the news_folder_list_item layout. Recycled rows come through a ViewHolder in the view
 * tag, and every bind sets a new click listener, so a tap reports the entry now shown in that row
 * to the OnOnlineFolderListener. setData swaps the list by reference and calls
 * notifyDataSetChanged.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOnlineFolderListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

//我的网上履职文件夹列表
public class OnlineFolderListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. Caller changes show only after a refresh such as the one
     * setData makes.
     */
    private List<GetOnlineFolderListRetInfo.OnlineFolderInfo> folderInfoList;
    private OnOnlineFolderListener mListener;

    public OnlineFolderListAdapter(Context mContext, List<GetOnlineFolderListRetInfo.OnlineFolderInfo> folderInfoList)
    {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.folderInfoList = folderInfoList;
    }

    @Override
    public int getCount() {
        return folderInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return folderInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates the same row layout as the news folder list and fills only its txt_title
            // view.
            convertView = mInflater.inflate(R.layout.news_folder_list_item, parent, false);
            holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetOnlineFolderListRetInfo.OnlineFolderInfo info = folderInfoList.get(position);
        holder.txt_title.setText(info.getFujianName());

        // The entry is captured for this bind only, and mListener is read when the click happens.
        // A listener set after the rows are drawn still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                {
                    mListener.onItemClick(info);
                }
            }
        });

        return convertView;
    }

    public void setData(List<GetOnlineFolderListRetInfo.OnlineFolderInfo> folderInfoList)
    {
        // Replaces the list and notifies the view in one step, so the view never reads a list it
        // was not told about.
        this.folderInfoList = folderInfoList;
        this.notifyDataSetChanged();
    }

    //设置监听事件
    public void setOnOnlineFolderListener(OnOnlineFolderListener l) {
        mListener = l;
    }

    private class ViewHolder {
        private TextView txt_title;
    }

    //文件夹监听接口
    public static interface OnOnlineFolderListener {
        //点击事件
        void onItemClick(GetOnlineFolderListRetInfo.OnlineFolderInfo item);
    }
}
