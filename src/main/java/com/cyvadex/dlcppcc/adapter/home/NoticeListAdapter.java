/*
 * Lists NoticeInfo entries as rows with a title, an issue time, an unread mark and, for vote-type
 * notices, a vote status label. getView inflates notice_list_item only for new rows and caches
 * four child views in a ViewHolder tag. Each bind sets the visibility of the unread mark and the
 * vote label, so recycled rows carry neither over from their previous notice. Row taps go to
 * OnNoticeListener with the bound notice; setData swaps the list and redraws.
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

import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo.NoticeInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<NoticeInfo> noticeList;
	private OnNoticeListener mListener;

	public interface	OnNoticeListener {
        
        public void onItemClick(NoticeInfo noticeInfo);
    }
	
	public NoticeListAdapter(Context context,List<NoticeInfo> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        noticeList = list;
    }
	
	@Override
	public int getCount() {
		return noticeList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		View rowView = convertView;
		
		if (convertView == null) {
			mHolder = new ViewHolder();
			rowView = mInflater.inflate(R.layout.notice_list_item, parent, false);
			mHolder.img_unreader = (ImageView)rowView.findViewById(R.id.img_unreader);
			mHolder.txt_title = (TextView)rowView.findViewById(R.id.txt_title);
			mHolder.txt_time = (TextView)rowView.findViewById(R.id.txt_time);
			mHolder.tvVote = (TextView)rowView.findViewById(R.id.tv_vote);
			
			rowView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the click listener below captures the notice bound in this call, not one from
		// the row's earlier use.
		final	NoticeInfo	item = noticeList.get(position);
		
		mHolder.txt_title.setText(item.getTitle());
		mHolder.txt_time.setText(item.getIssuetime());
		
		// The unread mark shows only when getIsreaded is exactly "0", and any other value hides
		// it. Because equals is called on the returned value, it must not be null.
		if(item.getIsreaded().equals("0")){
			mHolder.img_unreader.setVisibility(View.VISIBLE);
		}else{
			mHolder.img_unreader.setVisibility(View.GONE);
		}
		// The constant comes first, so a null type or vote flag takes the else branch. Type "3P"
		// shows the label: "投票" when the vote flag is "0", and "已投票" for any other value, null
		// included.
		if("3P".equals(item.getType())){
			mHolder.tvVote.setVisibility(View.VISIBLE);
			if("0".equals(item.getIsvote())){
				mHolder.tvVote.setText("投票");
			}else{
				mHolder.tvVote.setText("已投票");
			}
		}else{
			mHolder.tvVote.setVisibility(View.GONE);
		}
		
		rowView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(item);
				}
			}
		});
		
		return rowView;
	}
	
	public void setData(List<NoticeInfo> list){
		noticeList = list;
		this.notifyDataSetChanged();
	}
	
	public void	setOnNoticeListener(OnNoticeListener listener){
		this.mListener = listener;
	}
	
	private class ViewHolder {
		private ImageView img_unreader;
		private TextView txt_title;
		private TextView txt_time;
		private TextView tvVote;
	}
}
