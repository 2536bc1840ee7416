/*
 * Shows a list of people with their avatar, name, organisation, phone and sign-in state, and marks
 * which of them are in a separate selection list. The adapter keeps two caller-supplied lists:
 * dbxxList gives the rows, and selectedList only sets the radio image's selected state. getView
 * recycles row views through a ViewHolder and resets every per-row state on each bind. A tap on a
 * row is passed to the registered OnSignNoListListener with that row's item. setData swaps both
 * lists and triggers a redraw.
 */
package com.cyvadex.dlcppcc.adapter.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo.RedDBXX;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 会议签到--未签到列表适配器
 */
public class SignNoListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<RedDBXX> dbxxList;
	private List<RedDBXX> selectedList;
	private String noSign;
	private String yesSign;
	/**
	 * A zero-duration AlphaAnimation with fillAfter holds the status text at a fixed opacity:
	 * alpha at half and allAlpha at full. getView starts one of them on every bind, so a recycled
	 * row never keeps the previous row's opacity.
	 */
	private AlphaAnimation alpha;
	private AlphaAnimation allAlpha;
	private RequestManager glideMng;
	/**
	 * These options are shared by every avatar load: center crop, with the default header image
	 * shown while loading and on error.
	 */
	private RequestOptions myOptions;
	private OnSignNoListListener mListener;

	public SignNoListAdapter(Context mContext, List<RedDBXX> dbxxList, List<RedDBXX> selectedList){
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.dbxxList = dbxxList;
		this.selectedList = selectedList;
		glideMng = Glide.with(mContext);

		myOptions = new RequestOptions()
				.centerCrop()
				.placeholder(R.drawable.header_default_img)
				.error(R.drawable.header_default_img)
				.priority(Priority.NORMAL);

		noSign = mContext.getResources().getString(R.string.sign_detail_no);
		yesSign = mContext.getResources().getString(R.string.sign_detail_yes);
		//不透明
		allAlpha = new AlphaAnimation(1.0f,1.0f);
		allAlpha.setDuration(0);
		allAlpha.setFillAfter(true);
		//半透明
		alpha = new AlphaAnimation(0.5f,0.5f);
		alpha.setDuration(0);
		alpha.setFillAfter(true);
	}

	@Override
    public int getCount() {
        return dbxxList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so items cannot be looked up
        // by position through the adapter. The click listener receives the item directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final View result;
        if (convertView == null){
        	viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sign_no_list_item, parent, false);
            viewHolder.linear_nosign = (LinearLayout) convertView.findViewById(R.id.linear_nosign);
			viewHolder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
			viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			viewHolder.txt_tele = (TextView) convertView.findViewById(R.id.txt_tele);
			viewHolder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
			viewHolder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);

            result = convertView;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
		final RedDBXX item = dbxxList.get(position);

		//头像
		String headportraitpath = item.getHeadportraitpath();
		// If the avatar path is empty, any pending Glide request on the recycled ImageView is
		// cleared first. This stops a late load for an earlier row from replacing the default
		// image.
		if(!TextUtils.isEmpty(headportraitpath)) {
			String pictureHeaderDir = SealConst.getPictureHeaderDir(mContext, headportraitpath);
			glideMng.load(pictureHeaderDir)
					.apply(myOptions)
					.into(viewHolder.img_header);
		}else{
			glideMng.clear(viewHolder.img_header);
			viewHolder.img_header.setImageResource(R.drawable.header_default_img);
		}

		viewHolder.txt_name.setText(item.getPersonname());
		viewHolder.txt_unit.setText(item.getOrgname_dbt());
		viewHolder.txt_tele.setText(item.getMobilephone());

		//签到情况
		int issignin = item.getIssignin();
		// An issignin of 0 means not signed in: the phone is marked selected, the name is not, the
		// radio is shown and the status is fully opaque. Any other value, for example 1, reverses
		// all four.
		if(issignin==0){
			viewHolder.txt_state.setText(noSign);
			viewHolder.txt_tele.setSelected(true);
			viewHolder.txt_name.setSelected(false);
			viewHolder.img_radio.setVisibility(View.VISIBLE);
			viewHolder.txt_state.startAnimation(allAlpha);
		}else{
			viewHolder.txt_state.setText(yesSign);
			viewHolder.txt_tele.setSelected(false);
			viewHolder.txt_name.setSelected(true);
			viewHolder.img_radio.setVisibility(View.GONE);
			viewHolder.txt_state.startAnimation(alpha);
		}
		// Membership depends on RedDBXX.equals through List.contains. Both branches set the state
		// explicitly because the view may be recycled.
		if(selectedList.contains(item)){
			viewHolder.img_radio.setSelected(true);
		}else{
			viewHolder.img_radio.setSelected(false);
		}

		// A new listener is attached on every bind so that a recycled row reports the item it
		// currently shows, not the one it was created for.
		result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					mListener.onItemClick(item);
				}
			}
		});

		return result;
    }

    public void setData(List<RedDBXX> dbxxList, List<RedDBXX> selectedList){
		// The caller's list references are kept as given, so later changes to them show up on the
		// next redraw.
		this.dbxxList = dbxxList;
		this.selectedList = selectedList;
		this.notifyDataSetChanged();
	}

    public void setOnSignNoListListener(OnSignNoListListener mListener){
    	this.mListener = mListener;
	}
    
    private class ViewHolder{
		private LinearLayout linear_nosign;
		private ImageView img_header;
		private TextView txt_name;
		private TextView txt_unit;
		private TextView txt_tele;
		private TextView txt_state;
		private ImageView img_radio;
    }


	/**
	 * Receives the RedDBXX of the tapped row, whether or not it is signed in.
	 */
	public interface OnSignNoListListener{
		void onItemClick(RedDBXX info);
	}
}
