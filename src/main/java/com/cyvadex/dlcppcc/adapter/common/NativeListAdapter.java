/*
 * Lists dictionary items by codename from a list the caller owns and replaces through setData,
 * reusing row views through a ViewHolder in each view's tag. Each bind sets a fresh click handler
 * that reports the row's item and its position to the registered listener, if one is set.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * Choice list for NativeListPopup. Each row shows the item's codename; a tap reports the item and
 * its position.
 */
public class NativeListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and must not be null, since getCount reads its size.
     */
    private List<GetDisByNameRetInfo.DisListItem> modelList;
    private OnNativeListListener mListener;

    public NativeListAdapter(Context context, List<GetDisByNameRetInfo.DisListItem> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.modelList = list;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        // Here getItem returns the real item and the id is the position, unlike the adapters that
        // return fixed values.
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.native_list_item, parent, false);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetDisByNameRetInfo.DisListItem info = modelList.get(position);
        holder.txt_name.setText(info.getCodename());

        // position and info are final, so the handler captures the row of this bind; a reused view
        // gets a new handler each time and never reports a row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info, position);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetDisByNameRetInfo.DisListItem> list) {
        modelList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_name;
    }

    public void setOnNativeListListener(OnNativeListListener listener) {
        // With no listener set, a tap does nothing.
        mListener = listener;
    }

    public interface OnNativeListListener {
        void onItemClick(GetDisByNameRetInfo.DisListItem item, int position);
    }
}
