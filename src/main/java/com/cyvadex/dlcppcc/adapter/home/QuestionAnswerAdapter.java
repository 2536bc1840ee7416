/*
 * Shows the options of one question as rows whose answer text can be selected, with an optional
 * note and, for vote questions, a per-option vote count. The type given to the constructor stays
 * fixed for the adapter's life and decides, on every bind, whether the count is shown. Taps on the
 * answer text go to OnAnswerListener as the tapped option. Selection is only read from each
 * option's isSelected value, so a tap changes nothing on screen until the caller updates the
 * option and the list is redrawn.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo.QuestionOptionInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<QuestionOptionInfo> optionlist;
	private OnAnswerListener mListener;
	/**
	 * Type passed to the constructor; only 1 shows vote counts, and any other value hides them.
	 */
	private int answer;	//1投票
	
	public QuestionAnswerAdapter(Context context,List<QuestionOptionInfo> list, int type){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        optionlist = list;
        answer = type;
    }
	
	@Override
	public int getCount() {
		return optionlist.size();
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
			rowView = mInflater.inflate(R.layout.questionnaire_answer_item, parent, false);
			
			mHolder.txt_answer = (TextView)rowView.findViewById(R.id.txt_answer);
			mHolder.tvSum = (TextView)rowView.findViewById(R.id.tv_sum);
			mHolder.txt_desc = (TextView)rowView.findViewById(R.id.txt_desc);
			
			rowView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Hidden first so a recycled row keeps no note from its previous option; it is shown again
		// below only when this option has one.
		mHolder.txt_desc.setVisibility(View.GONE);
		
		final QuestionOptionInfo info = optionlist.get(position);
		// An option is drawn selected only for an isSelected value of exactly "1"; the value must
		// not be null, because equals is called on it.
		if(info.getIsSelected().equals("1")){
			mHolder.txt_answer.setSelected(true);
		}else{
			mHolder.txt_answer.setSelected(false);
		}
		// 投票题目处理 显示选项投票数量
		if(answer == 1) {
			mHolder.tvSum.setVisibility(View.VISIBLE);
			mHolder.tvSum.setText(info.getSumTP());
		}else{
			mHolder.tvSum.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(info.getNotes())){
			mHolder.txt_desc.setVisibility(View.VISIBLE);
			mHolder.txt_desc.setText(info.getNotes());
		}
		mHolder.txt_answer.setText(info.getContent());
		mHolder.txt_answer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The listener is on the answer text only, not the whole row; with none
				// registered, the tap is ignored.
				if(mListener != null)
					mListener.setCheckAnswer(info);
			}
		});
		
		return rowView;
	}

	public interface	OnAnswerListener {
        
        public void setCheckAnswer(QuestionOptionInfo optionInfo);
    }
	
	private class ViewHolder {
		private TextView txt_answer;
		private TextView tvSum;
		private TextView txt_desc;
	}
	
	public void		setOnAnswerListener(OnAnswerListener listener){
		this.mListener = listener;
	}

}
