package com.cyvadex.dlcppcc.adapter.table;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for AbsCommonAdapter. It is stored as the row's tag and caches every view looked up
 * through getView, so a recycled row finds its views without searching again.
 */
public class AbsViewHolder {

    private Context mContext;
    private View mConvertView;
    private SparseArray<View> mViews;

    private AbsViewHolder(Context context, int layoutId, ViewGroup parent) {
        mContext = context;
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder kept on convertView, or inflates layoutId when there is no row to recycle.
     */
    public static AbsViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new AbsViewHolder(context, layoutId, parent);
        }
        return (AbsViewHolder) convertView.getTag();
    }

    /**
     * The view with this id in the row, typed by the caller; null when the row has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }
}
