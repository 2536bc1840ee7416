/*
 * Binds a list of ImageInfo entries to rows that each show one image, loaded by Glide from the
 * entry's icon value, and reports taps back through OnImageListener. getView inflates
 * item_home_image only when no recycled view is given. It keeps the row's ImageView in a
 * ViewHolder stored as the view's tag and reuses it on later binds. The list is held by reference,
 * and setData swaps it and asks the list to redraw.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.ImageInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class HomeImageAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ImageInfo> imageInfoList;
	private OnImageListener mListener;
	
	/**
	 * Callback for a tapped row; it receives the ImageInfo at that row's position.
	 */
	public interface	OnImageListener {
        
        public void onItemClick(ImageInfo imageInfo);
    }
	
	public HomeImageAdapter(Context context,List<ImageInfo> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        imageInfoList = list;
    }
	
	@Override
	public int getCount() {
		return imageInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		View rowView = convertView;
		
		if (convertView == null) {
			mHolder = new ViewHolder();
			rowView = mInflater.inflate(R.layout.item_home_image, parent, false);
			mHolder.item_image = (ImageView)rowView.findViewById(R.id.item_image);
			
			rowView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each bind starts a new Glide load into the cached ImageView, so a recycled row gets the
		// new icon instead of keeping the previous one.
		Glide.with(mContext).load(imageInfoList.get(position).getIcon()).into(mHolder.item_image);
		// A new listener is set on every bind because the row view is reused; it captures this
		// call's position and replaces the one left by the row's previous item. When no listener
		// has been registered, the tap does nothing.
		rowView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(imageInfoList.get(position));
				}
			}
		});
		
		return rowView;
	}
	
	public void setData(List<ImageInfo> list){
		imageInfoList = list;
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder {
		private ImageView item_image;
	}
	
	public void setOnImageListener(OnImageListener listener){
		this.mListener = listener;
	}

}
