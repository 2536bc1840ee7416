package com.cyvadex.dlcppcc.adapter.trainvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 专题讲座列表适配器: cover picture, title, lecturer and publish date of each video; a tap reports the video.
 */
public class SpecialLectureAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetTrainVideoListRetInfo.GetTrainVideoModel> videoList;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    private OnSpecialLectureListener mListener;

    public SpecialLectureAdapter(Context context, List<GetTrainVideoListRetInfo.GetTrainVideoModel> videoList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.videoList = videoList;
        glideMng = Glide.with(mContext);
        myOptions = new RequestOptions().centerCrop().placeholder(R.drawable.news_list_default_img)
                .error(R.drawable.news_list_default_img).priority(Priority.NORMAL);
    }

    @Override
    public int getCount() {
        return videoList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.train_video_list_item, parent, false);
            holder.img_video = (ImageView) convertView.findViewById(R.id.img_video);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetTrainVideoListRetInfo.GetTrainVideoModel model = videoList.get(position);
        glideMng.load(model.getVideoImage()).apply(myOptions).into(holder.img_video);
        holder.txt_title.setText(model.getTitle());
        holder.txt_name.setText(model.getPersonname());
        holder.txt_time.setText(model.getFbrq());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSpecialLecture(model);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetTrainVideoListRetInfo.GetTrainVideoModel> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_video;
        private TextView txt_title;
        private TextView txt_name;
        private TextView txt_time;
    }

    public void setOnSpecialLectureListener(OnSpecialLectureListener listener) {
        mListener = listener;
    }

    public interface OnSpecialLectureListener {
        void onSpecialLecture(GetTrainVideoListRetInfo.GetTrainVideoModel model);
    }
}
