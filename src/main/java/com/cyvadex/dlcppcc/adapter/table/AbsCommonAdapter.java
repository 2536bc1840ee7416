package com.cyvadex.dlcppcc.adapter.table;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one row layout. Subclasses fill a row in convert. The rows are copied into the
 * adapter's own list, so the caller may clear its list after addData.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public AbsCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder holder = AbsViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(AbsViewHolder holder, T item, int position);

    /**
     * Appends the rows when isAppend is true; otherwise they replace the current rows. Redraws.
     */
    public void addData(List<T> data, boolean isAppend) {
        if (!isAppend) {
            mDatas.clear();
        }
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every row; redraws only when isNotify is true.
     */
    public void clearData(boolean isNotify) {
        mDatas.clear();
        if (isNotify) {
            notifyDataSetChanged();
        }
    }
}
