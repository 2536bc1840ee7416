/*
 * Shows a list of UserPowerInfo entries as rows with a value and a title, and reports row taps
 * through OnHomePowerListListener, which HomeModelAdapter also uses for its taps. getView inflates
 * home_m4_list_item only when no recycled view is given and keeps the looked-up child views in a
 * ViewHolder set as the row's tag. The texts are refilled on every call. getItem returns the entry
 * itself and getItemId its position. setData replaces the held list reference and triggers a
 * redraw, so the adapter reads whichever list was last passed in.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.UserPowerInfo;
import com.cyvadex.common.ui.view.AutoFitTextView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class HomeM4Adapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private RequestManager glideMng;
    private List<UserPowerInfo> userM4PowerList;
    private OnHomePowerListListener mListener;

    public interface OnHomePowerListListener {

        public void onItemClick(UserPowerInfo userPowerInfo);
    }

    public HomeM4Adapter(Context context, List<UserPowerInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        userM4PowerList = list;
        // One Glide RequestManager is created from the constructor's context and kept for the
        // adapter's lifetime.
        glideMng = Glide.with(context);
    }

    @Override
    public int getCount() {
        return userM4PowerList.size();
    }

    @Override
    public Object getItem(int position) {
        return userM4PowerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View rowView = convertView;

        if (convertView == null) {
            mHolder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.home_m4_list_item, parent,
                    false);
            mHolder.img_bg = (ImageView) rowView.findViewById(R.id.img_bg);
            mHolder.txt_value = (AutoFitTextView) rowView
                    .findViewById(R.id.txt_value);
            mHolder.txt_title = (TextView) rowView.findViewById(R.id.txt_title);
            rowView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the entry bound in this call.
        final UserPowerInfo info = userM4PowerList.get(position);

        // Concatenating with an empty string turns the value into its text form, so 12 becomes
        // "12", and setText is given a string whatever type getValue returns.
        mHolder.txt_value.setText("" + info.getValue());

        mHolder.txt_title.setText(info.getTitle());

        // The listener is replaced on each bind so a recycled row reports the entry now shown in
        // it; with no listener registered, taps are ignored.
        rowView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        return rowView;
    }

    public void setData(List<UserPowerInfo> list) {
        userM4PowerList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Rows read mListener only when tapped, so setting or replacing it also applies to rows
     * already on screen.
     */
    public void setOnHomePowerListListener(OnHomePowerListListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder {
        private ImageView img_bg;
        private AutoFitTextView txt_value;
        private TextView txt_title;
    }
}
