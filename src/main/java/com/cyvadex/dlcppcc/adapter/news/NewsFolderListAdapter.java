/*
 * Binds news folder entries to list rows that show only each folder's name. The adapter holds the
 * caller's list by reference, and setData swaps in a new list and calls notifyDataSetChanged so
 * the list view asks for rows again. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. It sets a new click listener on each bind, so a tap reports the folder now shown in
 * that row to the OnFolderListener most recently set.
 */
package com.cyvadex.dlcppcc.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetNewsFolderListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

//新闻文件夹列表
public class NewsFolderListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only the reference is stored. Changes the caller makes to this list appear on screen only
     * after notifyDataSetChanged runs, as setData does.
     */
    private List<GetNewsFolderListRetInfo.NewsFolderInfo> folderInfoList;
    private OnFolderListener mListener;

    public NewsFolderListAdapter(Context mContext, List<GetNewsFolderListRetInfo.NewsFolderInfo> folderInfoList)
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
        // A null convertView means no row is free for reuse, so a new one is inflated. Passing
        // parent with attachToRoot false gives the row the right layout params, and the list view
        // attaches the row itself.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.news_folder_list_item, parent, false);
            holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetNewsFolderListRetInfo.NewsFolderInfo info = folderInfoList.get(position);
        holder.txt_title.setText(info.getFoldername());

        // The listener is replaced on every bind, so a recycled row never reports the folder it
        // showed before. mListener is read at click time, so a listener set after binding still
        // receives the click.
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

    public void setData(List<GetNewsFolderListRetInfo.NewsFolderInfo> folderInfoList)
    {
        // Replaces the list and refreshes in one step, so getCount and getView never read a list
        // the view was not told about.
        this.folderInfoList = folderInfoList;
        this.notifyDataSetChanged();
    }

    //设置监听事件
    public void setOnFolderListener(OnFolderListener l) {
        mListener = l;
    }

    private class ViewHolder {
        private TextView txt_title;
    }

    //文件夹监听接口
    public static interface OnFolderListener {
        //点击事件
        void onItemClick(GetNewsFolderListRetInfo.NewsFolderInfo item);
    }
}
