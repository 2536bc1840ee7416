/*
 * Shows people as rows with a rounded avatar, name, unit and mobile number, and sets no click
 * listeners on the rows. Avatars load through Glide from a path resolved by
 * SealConst.getPictureHeaderDir, using one shared center-crop RequestOptions that shows
 * header_default_img while loading and when a load fails. Recycled rows come through a ViewHolder
 * kept in the view tag. setData swaps the backing list and calls notifyDataSetChanged to rebind
 * the visible rows.
 */
package com.cyvadex.dlcppcc.adapter.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentPersonalListRetInfo;
import com.cyvadex.common.ui.view.XCRoundRectImageView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class GovernmentPersonalAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetGovernmentPersonalListRetInfo.GoverPersonalInfo> personalList;
    private RequestManager glideMng;    //图片加载
    private RequestOptions myOptions;

    public GovernmentPersonalAdapter(Context mContext, List<GetGovernmentPersonalListRetInfo.GoverPersonalInfo> personalList)
    {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.personalList = personalList;

        glideMng = Glide.with(mContext);
        // Built once and applied to every avatar load, so every row gets the same crop, priority
        // and fallback image.
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.header_default_img).error(R.drawable.header_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        return personalList.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.government_personal_list_item, parent, false);

            holder.img_header = (XCRoundRectImageView)convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView)convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView)convertView.findViewById(R.id.txt_unit);
            holder.txt_tele = (TextView)convertView.findViewById(R.id.txt_tele);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetGovernmentPersonalListRetInfo.GoverPersonalInfo info = personalList.get(position);
        final String headportraitpath = info.getHeadportraitpath();
        // With a path, Glide loads the resolved address into the avatar. Without one, clear
        // cancels any load still pending on this recycled image view before the default image is
        // set, so an earlier person's avatar cannot replace it later.
        if(!TextUtils.isEmpty(headportraitpath)) {
            String pictureHeaderDir = SealConst.getPictureHeaderDir(mContext,headportraitpath);
            glideMng.load(pictureHeaderDir).apply(myOptions).into(holder.img_header);
        } else {
            glideMng.clear(holder.img_header);
            holder.img_header.setImageResource(R.drawable.header_default_img);
        }
        // These setters overwrite whatever the recycled row showed, so only the avatar needs the
        // explicit clearing above.
        holder.txt_name.setText(info.getPersonname());
        holder.txt_unit.setText(info.getUcml_divisionC());
        holder.txt_tele.setText(info.getMobilephone());

        return convertView;
    }

    public void setData(List<GetGovernmentPersonalListRetInfo.GoverPersonalInfo> personalList)
    {
        // Replaces the list by reference and refreshes, so rows are rebound from the new list.
        this.personalList = personalList;
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        private XCRoundRectImageView img_header;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_tele;
    }
}
