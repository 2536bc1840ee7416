/*
 * Shows material items as rows displaying each item's name, and passes the tapped row's item to a
 * listener through onItemClick. getItem returns the list entry at the given position, so a
 * position outside the list throws. setData replaces the list by reference and triggers a redraw.
 */
package com.cyvadex.dlcppcc.adapter.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHuiyiFujianRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class CampaignFolderListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Must be non-null, since getCount and getItem both read it directly.
     */
    private List<GetHuiyiFujianRetInfo.MaterialItem> folderInfoList;

    private OnCampaignFolderListener mListener;

    public CampaignFolderListAdapter(Context mContext, List<GetHuiyiFujianRetInfo.MaterialItem> folderInfoList) {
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
        View v = convertView;
        ViewHolder holder = null;
        // A row is inflated, and its title view cached in a tagged ViewHolder, only when no
        // recycled row is offered; a recycled row yields its holder from getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.news_folder_list_item, parent, false);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final GetHuiyiFujianRetInfo.MaterialItem info = folderInfoList.get(position);
        holder.txt_title.setText(info.getName());
        // Rebinding the click listener on each call keeps a recycled row pointing at the item it
        // now shows, not at its earlier one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        return v;
    }

    private class ViewHolder {

        private TextView txt_title;
    }

    public void setData(List<GetHuiyiFujianRetInfo.MaterialItem> folderInfoList) {
        // Only the reference is swapped; later changes made by the caller to this list show up on
        // the next redraw.
        this.folderInfoList = folderInfoList;
        this.notifyDataSetChanged();
    }

    public void setOnCampaignFolderListener(OnCampaignFolderListener listener) {
        this.mListener = listener;
    }

    //点开文件夹
    public interface OnCampaignFolderListener {

        /**
         * Called with the tapped item only when a listener has been set; with none, taps do
         * nothing.
         */
        void onItemClick(GetHuiyiFujianRetInfo.MaterialItem item);
    }
}
