/*
 * Binds a list of district name items to single-text item_district_choose_list rows showing each
 * item's code name, and reports the tapped row's item to a registered listener. The list is held
 * by reference and read on every getCount and getView, so it must be non-null. Rows are recycled
 * through a holder in the view tag, and the click handler is rebound on every getView.
 */
package com.cyvadex.dlcppcc.adapter.district;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class DistrictListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetDisByNameRetInfo.DisListItem> modelList;
    private OnDistrictModelListListener mListener;

    public DistrictListAdapter(Context context, List<GetDisByNameRetInfo.DisListItem> noticeList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.modelList = noticeList;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids follow list order rather than the items themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its text view cached in the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_district_choose_list, parent, false);
            holder.txt_type= (TextView) convertView.findViewById(R.id.txt_type);
            convertView.setTag(holder);
        } else {
            holder = (DistrictListAdapter.ViewHolder) convertView.getTag();
        }
        final GetDisByNameRetInfo.DisListItem info= modelList.get(position);

        holder.txt_type.setText(info.getCodename());

        // Rebinding on every call keeps a recycled row from reporting the item of its previous
        // position. The listener is looked up at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null && mListener != null) {
                    mListener.onItemClick(info);
                }

            }
        });
        return convertView;
    }

    /**
     * Replaces the held list and triggers a redraw; the list must be non-null, as getCount calls
     * size() on it.
     */
    public void setData(List<GetDisByNameRetInfo.DisListItem> list) {
        modelList = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_type;
    }

    public void setOnDistrictModelListListener(DistrictListAdapter.OnDistrictModelListListener listener) {
        mListener = listener;
    }

    /**
     * Receives the item bound to the tapped row.
     */
    public interface OnDistrictModelListListener {
        void onItemClick(GetDisByNameRetInfo.DisListItem item);
    }

}
