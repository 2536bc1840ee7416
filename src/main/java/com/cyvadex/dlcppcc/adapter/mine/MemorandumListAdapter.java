/*
 * Shows memorandum rows with the memo text as title and its edit time, from a list the caller
 * supplies and setData can replace. Each bind sets new click and long-click listeners capturing
 * the row's current item: a tap reports onItemClick and a long press reports onDeleteClick through
 * OnLetterListListener. Unlike the other list adapters, getItem returns the list element and
 * getItemId returns the position.
 */
package com.cyvadex.dlcppcc.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 备忘录列表的适配器
 *
 */
public class MemorandumListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getCount, getItem and getView all index into it, so it must not be null.
     */
    private List<GetLetterListRetInfo.LetterInfo> letterList; //列表数据

    public interface OnLetterListListener {
        void onItemClick(GetLetterListRetInfo.LetterInfo info); //列表点击
        void onDeleteClick(GetLetterListRetInfo.LetterInfo info); //删除
    }
    private OnLetterListListener mListener;  //点击接口监听

    public MemorandumListAdapter(Context context, List<GetLetterListRetInfo.LetterInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        letterList = data;
    }

    @Override
    public int getCount() {
        return letterList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the live element, and getItemId uses the position itself as the id.
        return letterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.mine_memorandum_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The full memo text fills the title view.
        final GetLetterListRetInfo.LetterInfo info = letterList.get(position);
        holder.txt_title.setText(info.getLettercontext());
        holder.txt_time.setText(info.getEdittimec());

        // Replaced on every bind so the captured info follows the recycled row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        // A long press is the only way this adapter reports a delete request.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener != null) {
                    mListener.onDeleteClick(info);
                }
                // Returning true consumes the long press even with no listener, so no ordinary
                // click follows it.
                return true;
            }
        });
        return convertView;
    }

    /**
     * 设置数据
     */
    public void setData(List<GetLetterListRetInfo.LetterInfo> data) {
        // Replaces the list and redraws; passing the same list after removing an item refreshes
        // the rows.
        letterList = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_time;
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setOnLetterListListener(OnLetterListListener listener) {
        // Both callbacks read mListener when fired, so it may be registered after rows are drawn.
        mListener = listener;
    }
}
