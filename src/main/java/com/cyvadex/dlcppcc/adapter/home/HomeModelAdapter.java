/*
 * Fills a grid of UserPowerInfo entries, each cell showing an icon, a title and an optional count
 * badge, and forwards cell taps through HomeM4Adapter's OnHomePowerListListener. Cells are
 * inflated from home_model_gridview_item only when no recycled view is supplied, and their child
 * views are cached in a ViewHolder kept as the view's tag. The icon comes from a URL through a
 * shared Glide RequestManager and RequestOptions built once in the constructor. If there is no
 * URL, it comes from a resource id, and failing that from a default image, in that order.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.UserPowerInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class HomeModelAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private RequestOptions myOptions;
	private RequestManager glideMng;
	private List<UserPowerInfo> userPowerList;
	private HomeM4Adapter.OnHomePowerListListener mListener;
	
	public HomeModelAdapter(Context context,List<UserPowerInfo> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        userPowerList = list;
        
        glideMng = Glide.with(context);
		// Center-crops loaded icons and shows home_icon_default both while loading and when the
		// load fails.
		myOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.home_icon_default)
                .error(R.mipmap.home_icon_default)
                .priority(Priority.NORMAL);
    }
	
	@Override
	public int getCount() {
		return userPowerList.size();
	}

	@Override
	public Object getItem(int position) {
		return userPowerList.get(position);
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
			rowView = mInflater.inflate(R.layout.home_model_gridview_item, parent, false);
			mHolder.img_icon = (ImageView)rowView.findViewById(R.id.img_icon);
			mHolder.txt_title = (TextView)rowView.findViewById(R.id.txt_title);
			mHolder.txt_num = (TextView)rowView.findViewById(R.id.txt_num);
			rowView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The badge is hidden first so a recycled cell that showed a count does not keep it when
		// the new entry has none.
		mHolder.txt_num.setVisibility(View.GONE);
		final UserPowerInfo info = userPowerList.get(position);
		mHolder.txt_title.setText(info.getTitle());
		String iconUrl = info.getIcon();
		// A null or empty URL falls through to the resource id; a resource id of 0 means none is
		// set, and the default icon is used.
		if(!TextUtils.isEmpty(iconUrl)){
			glideMng.load(iconUrl)
				.apply(myOptions).into(mHolder.img_icon);
		} else if(info.getIconResource() != 0){
			// Clearing the view cancels any Glide load still pending from the cell's previous
			// entry, which could otherwise finish later and overwrite the local image set next.
			glideMng.clear(mHolder.img_icon);
			mHolder.img_icon.setImageResource(info.getIconResource());
		}else{
			glideMng.clear(mHolder.img_icon);
		    mHolder.img_icon.setImageResource(R.mipmap.home_icon_default);
		}

		String num = info.getMarkvalue();
		// The badge appears only for a non-empty value other than "0"; for example "5" shows 5,
		// while "0", "" or null leave it hidden.
		if(!TextUtils.isEmpty(num) && !num.equals("0")){
			mHolder.txt_num.setVisibility(View.VISIBLE);
			mHolder.txt_num.setText(num);
		}

		rowView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(info);
				}
			}
		});
		return rowView;
	}
	
	public void setData(List<UserPowerInfo> list){
		userPowerList = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Rows read mListener only when tapped, so setting it later also applies to cells already
	 * shown.
	 */
	public void setOnHomePowerListListener(HomeM4Adapter.OnHomePowerListListener listener){
		this.mListener = listener;
	}
	
	private class ViewHolder {
		private ImageView img_icon;
		private TextView txt_title;
		private TextView txt_num;
	}
}
