/*
 * Builds rows of a login ranking: each row shows the rank, the person's name, a score and a round
 * header image, and a tap reports the entry and position to the listener. Ranks 1 to 3 show an
 * image whose look is chosen by view states, while any other rank is written as text. Header
 * images are loaded with Glide from a URL that SealConst builds from the stored path. A default
 * drawable is used when there is no path.
 */
package com.cyvadex.dlcppcc.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class LoginRankAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    private RequestManager glideMng;
    private RequestOptions myOptions;

    private List<GetLoginRankRetInfo.LoginRankInfo> loginRankList;

    private OnLoginRankListListener mListener;


    public LoginRankAdapter(Context context, List<GetLoginRankRetInfo.LoginRankInfo> list){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(mContext);
        // The same default drawable serves as the placeholder while loading and as the image when
        // the load fails.
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img)
                .error(R.drawable.header_default_img).priority(Priority.NORMAL);
        loginRankList = list;
    }

    @Override
    public int getCount() {
        return loginRankList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.login_rank_list_item, parent, false);
            holder.txt_rank = (TextView) view.findViewById(R.id.txt_rank);
            holder.img_rank = (ImageView) view.findViewById(R.id.img_rank);
            holder.img_header = (XCRoundImageView) view.findViewById(R.id.img_header);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_scord = (TextView) view.findViewById(R.id.txt_scord);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        // Both rank views are reset before every bind, since a recycled row may have shown the
        // other kind of rank.
        holder.img_rank.setVisibility(View.GONE);
        holder.txt_rank.setText("");

        final GetLoginRankRetInfo.LoginRankInfo info = loginRankList.get(position);
        // The three top ranks share one ImageView and differ only by the pair of states set below:
        // 1 is neither selected nor enabled, 2 is selected only, 3 is enabled only.
        int rank = info.getIntpx();
        if (rank == 1){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.img_rank.setSelected(false);
            holder.img_rank.setEnabled(false);
        }else if (rank == 2){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.img_rank.setSelected(true);
            holder.img_rank.setEnabled(false);
        }else if (rank == 3){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.img_rank.setSelected(false);
            holder.img_rank.setEnabled(true);
        }else{
            // Concatenated to a String, because setText(int) would treat the number as a string
            // resource id. txt_rank is cleared above for every row and set only on this branch.
            holder.txt_rank.setText(rank + "");
        }

        holder.txt_name.setText(info.getPersonname());
        // The score is turned into text by concatenation, for the same reason as the rank above.
        holder.txt_scord.setText(info.getLvzhiallsum() + "");

        String headpicurl = info.getHeadportraitpath();
        // An empty or null path skips the network load entirely.
        if(!TextUtils.isEmpty(headpicurl)){
            // SealConst turns the stored path into a full URL before loading.
            String url = SealConst.getPictureHeaderDir(mContext, headpicurl);
            glideMng.load(url).apply(myOptions).into(holder.img_header);
        }else{
            // Cancels any pending load on this recycled view first, so an earlier row's header
            // cannot arrive over the default image.
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }

        // The listener is reset on each bind so the click carries this row's entry and position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClick(info, position);
                }
            }
        });

        return view;
    }

    public void setData(List<GetLoginRankRetInfo.LoginRankInfo> list){
        loginRankList = list;
        notifyDataSetChanged();
    }

    public void setOnLoginRankListListener(OnLoginRankListListener listener){
        this.mListener = listener;
    }

    public interface OnLoginRankListListener{
        public void onItemClick(GetLoginRankRetInfo.LoginRankInfo info, int position);
    }


    private class ViewHolder{
        private TextView txt_rank;
        private ImageView img_rank;
        private XCRoundImageView img_header;
        private TextView txt_name;
        private TextView txt_scord;
    }
}
