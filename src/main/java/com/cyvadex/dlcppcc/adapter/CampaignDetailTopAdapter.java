/*
 * Displays TopModel.Top entries as icon-and-name rows in a RecyclerView and reports taps by
 * position. Each row inflates item_campaign_detail_top and shows the entry's name and image. A tap
 * calls the ClickListener given to setOnItemClickListener with the index bound at that time, so a
 * listener must be set before the first tap.
 */
package com.cyvadex.dlcppcc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.TopModel;
import com.cyvadex.dlcppcc.R;

import java.util.List;

public class CampaignDetailTopAdapter extends RecyclerView.Adapter<CampaignDetailTopAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<TopModel.Top> list;
    private ClickListener myClick;

    public CampaignDetailTopAdapter(Context context, List<TopModel.Top> list){
        this.mContext = context;
        // The list is held by reference, so its size and contents at bind time decide what is
        // shown.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_campaign_detail_top, viewGroup,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.tvName.setText(list.get(i).name);
        // The value of img is used as a drawable resource id.
        myViewHolder.image.setImageResource(list.get(i).img);
        myViewHolder.itemView.setOnClickListener(view -> {
            myClick.click(i);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView tvName;
        private LinearLayout layoutItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            image = (ImageView) itemView.findViewById(R.id.image);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
        }
    }
    public void setOnItemClickListener(ClickListener listener) {
        myClick = listener;
    }

    /**
     * click receives the row's index in the list, counting from 0.
     */
    public  interface ClickListener {
        void click(int postion);
    }

}
