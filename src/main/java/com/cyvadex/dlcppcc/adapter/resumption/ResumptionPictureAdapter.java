/*
 * Backs a picture grid in one of two modes. When pictureList is non-null, it shows local picture
 * paths followed by an add cell while there are fewer than allCount pictures. When pictureList is
 * null, it shows serviceList pictures, whose paths are turned into URLs by
 * SealConst.getPictureHeaderDir. Every cell is sized from the width and height of a PhotoUtil
 * built with the given spacing. Taps and long presses report only the cell position to
 * OnAddPictureListener, which decides what to add or delete.
 */
package com.cyvadex.dlcppcc.adapter.resumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.common.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class ResumptionPictureAdapter extends BaseAdapter {
	private ArrayList<String> pictureList;
	private List<GetPersonalResumptionDetailRetInfo.picturelist> serviceList;
	private Context mContext;
	private LayoutInflater inflater;
	private PhotoUtil util;
	
	private RequestManager glideMng;
	private RequestOptions myOptions;
	
	private OnAddPictureListener mListener;
	private int allCount;

	public ResumptionPictureAdapter(Context mContext, ArrayList<String> pictureList,
			List<GetPersonalResumptionDetailRetInfo.picturelist> serviceList, int allCount, int space) {
		this.mContext = mContext;
		this.pictureList = pictureList;
		this.serviceList = serviceList;
		inflater = LayoutInflater.from(mContext);
		// PhotoUtil derives the per-cell width and height from the context and the spacing;
		// getView applies these to every cell.
		util = new PhotoUtil(mContext,space);
		
		glideMng = Glide.with(mContext);
		myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.shared_space_default_img)
				.error(R.drawable.shared_space_default_img).priority(Priority.NORMAL);
		this.allCount = allCount;
	}

	@Override
	public int getCount() {
		// For example, with allCount 9 and 3 local pictures there are 4 cells, and cell 3 is the
		// add button; with 9 pictures there are 9 cells and no add button. In service mode, the
		// count is just serviceList.size().
		int size = 0;
		if (pictureList == null) {
			size = serviceList.size();
		} else {
			size = pictureList.size();
			// one extra cell for the "add picture" button while below the limit
			if (size < allCount) {
				size = size+1;
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return pictureList.get(position);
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
			convertView = inflater.inflate(R.layout.resumption_picture_list_item, parent,false);
			holder.linear_img = (RelativeLayout) convertView.findViewById(R.id.linear_img);
			holder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Fresh layout params are applied on every bind, so every cell, recycled or new, gets the
		// PhotoUtil size.
		holder.linear_img.setLayoutParams(new RelativeLayout.LayoutParams(util.width, util.height));
		
		if (pictureList == null) {
			
			GetPersonalResumptionDetailRetInfo.picturelist pictureInfo= serviceList.get(position);
			String beanImgPath = SealConst.getPictureHeaderDir(mContext,pictureInfo.getFolderpath());
			glideMng.load(beanImgPath).apply(myOptions).into(holder.img_item);
			
		} else {
			// The position just past the last picture is the extra add cell that getCount
			// appended.
			if (position == pictureList.size()) {
				// The add image is drawn only while the parent holds exactly position children.
				// For example, cell 3 is drawn only when three cells are already attached; calls
				// at other times leave the view's current image.
				if (parent.getChildCount() == position) {
					glideMng.clear(holder.img_item);
					holder.img_item.setImageResource(R.mipmap.picture_add_img);
				}
			} else {
				// The same child-count check applies to picture cells, so a picture loads only
				// while the cell is the next one being attached.
				if (parent.getChildCount() == position) {
					
					glideMng.load(pictureList.get(position)).apply(myOptions).into(holder.img_item);
				}
			}
		}
		
		// Every cell, picture or add button, reports its position to onAdd; the listener tells
		// them apart, for example position == pictureList.size() is the add cell.
		holder.img_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onAdd(position);
				}
			}
		});

		// Returns true so the long press is consumed and onAdd is not also called.
		holder.img_item.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (mListener != null) {
					if (mListener != null) {
						mListener.onDelete(position);
					}
				}
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Passing a null pictureList switches to service mode, and then serviceList must be non-null
	 * for getCount and getView.
	 */
	public void setData(ArrayList<String> pictureList,
			List<GetPersonalResumptionDetailRetInfo.picturelist> serviceList) {
		this.pictureList = pictureList;
		this.serviceList = serviceList;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		RelativeLayout linear_img;
		ImageView img_item;
	}
	
	public void setOnAddPictureListener(OnAddPictureListener mListener) {
		this.mListener = mListener;
	}
	
	/**
	 * Both callbacks get only the adapter position, not the picture itself.
	 */
	public interface OnAddPictureListener{
		
		void onAdd(int poition);
		
		void onDelete(int position);
	}
}
