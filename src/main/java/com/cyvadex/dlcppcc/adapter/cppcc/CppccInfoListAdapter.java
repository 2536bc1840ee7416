/*
 * Shows a fixed array of strings as one-line rows and reports the tapped position to an optional
 * listener set through setOnCppccInfoListener. The array is given once at construction and nothing
 * replaces it, so the row count stays equal to its length.
 */
package com.cyvadex.dlcppcc.adapter.cppcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

public class CppccInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnCppccInfoListener mListener;

    private String[] array;

    public CppccInfoListAdapter(Context context, String[] array) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.array = array;
    }


    @Override
    public int getCount() {
        return array.length;
    }

    @Override
    public Object getItem(int position) {
        return array[position];
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.cppcc_info_list_item, viewGroup, false);
            viewHolder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final String data = array[position];
        viewHolder.txt_title.setText(data);

        // Rebuilt on each bind so a recycled view reports its current position; the listener is
        // checked at tap time, so taps before one is set are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    private class ViewHolder {

        private TextView txt_title;

    }

    public void setOnCppccInfoListener(OnCppccInfoListener listener) {
        mListener = listener;
    }

    public interface OnCppccInfoListener {
        void onItemClick(int position);
    }
}
