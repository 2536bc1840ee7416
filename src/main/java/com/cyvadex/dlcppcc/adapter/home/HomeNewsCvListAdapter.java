/*
 * Builds the rows of a news list from NewsListItem entries. Each row has an optional section
 * header with its own icon, a title, a picture sized to the screen width and a play marker for
 * video entries. The constructor prepares two Glide option sets, one for the header icon and one
 * for the picture, and the picture's fixed pixel width and height. getView reuses recycled rows
 * through a ViewHolder tag and sets the header and play-marker visibility on every bind, so
 * recycled rows don't carry them over. Taps on the news part of the row reach
 * OnHomeNewsCvListListener; setData swaps the list and redraws.
 */
package com.cyvadex.dlcppcc.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo.NewsListItem;
import com.cyvadex.common.ui.view.RoundedImageView;
import com.cyvadex.dlcppcc.R;

import java.util.List;

/**
 * 新闻列表适配器
 */
public class HomeNewsCvListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsListItem> newsList;
    private RequestOptions options;
    private RequestManager glideMng;
    private RequestOptions myOptions;
    /**
     * Picture width in pixels: the display width minus the size_60 dimension. It is computed once
     * when the adapter is made, so it does not follow later changes of display size.
     */
    private int width;
    /**
     * Picture height, kept at 8/15 of the width.
     */
    private int height;

    private OnHomeNewsCvListListener mListener;

    public interface OnHomeNewsCvListListener {

        public void onItemClick(NewsListItem newsItem);
    }

    public HomeNewsCvListAdapter(Context context, List<NewsListItem> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(context);
        // Options for the section header icon: scaled to fit inside the view, with
        // home_news_zxyw_img as placeholder and error image, loaded at high priority.
        myOptions = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.home_news_zxyw_img)
                .error(R.mipmap.home_news_zxyw_img)
                .priority(Priority.HIGH);

        // Options for the row picture: cropped to fill the view, with lunbo_news_img as
        // placeholder and error image.
        options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.lunbo_news_img)
                .error(R.drawable.lunbo_news_img)
                .priority(Priority.NORMAL);
        width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - mContext.getResources().getDimensionPixelOffset(R.dimen.size_60);
        // The integer division runs first, so the width is rounded down to a multiple of 15 before
        // scaling; for a width of 1000, 1000 / 15 = 66 and 66 * 8 = 528, a little under the exact
        // 533.
        height = (width / 15) * 8;
        newsList = list;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View rowView = convertView;

        if (convertView == null) {
            mHolder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.home_news_cv_list_item, parent, false);
            mHolder.linear_title = (RelativeLayout) rowView.findViewById(R.id.linear_title);
            mHolder.img_title = (ImageView) rowView.findViewById(R.id.img_title);
            mHolder.linear_news = (LinearLayout) rowView.findViewById(R.id.linear_news);
            mHolder.txt_title = (TextView) rowView.findViewById(R.id.txt_title);
            mHolder.img_picture = (RoundedImageView) rowView.findViewById(R.id.img_picture);
            mHolder.img_play = (ImageView) rowView.findViewById(R.id.img_play);

            rowView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final NewsListItem newsInfo = newsList.get(position);

        // The header shows only for entries flagged by isTitleCv; when it is hidden, its icon is
        // left untouched because it cannot be seen.
        if (!newsInfo.isTitleCv()) {
            mHolder.linear_title.setVisibility(View.GONE);
        } else {
            mHolder.linear_title.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(newsInfo.getTabicon())) {
                // The tab icon value is passed through SealConst.getPictureHeaderDir with the
                // context, and the result is what Glide loads.
                String picUrl = SealConst.getPictureHeaderDir(mContext, newsInfo.getTabicon());

                glideMng.load(picUrl).apply(myOptions).into(mHolder.img_title);
            } else {
                // Clearing cancels a pending load from the row's previous entry so it cannot later
                // replace the default icon set next.
                glideMng.clear(mHolder.img_title);
                mHolder.img_title.setImageResource(R.mipmap.home_news_zxyw_img);
            }
        }

        // The picture's layout size is forced on every bind, so every row shows the same width and
        // 15:8 shape whatever the layout file declares.
        LayoutParams layoutParams = mHolder.img_picture.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mHolder.img_picture.setLayoutParams(layoutParams);

        mHolder.txt_title.setText(newsInfo.getTitle());

        // Same path as the header icon: a non-empty value is passed through
        // SealConst.getPictureHeaderDir and loaded; otherwise any pending load is cleared and
        // lunbo_news_img is shown.
        String picUrl = newsInfo.getFirstphoto();
        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = SealConst.getPictureHeaderDir(mContext, picUrl);

            glideMng.load(picUrl).apply(options).into(mHolder.img_picture);
        } else {
            glideMng.clear(mHolder.img_picture);
            mHolder.img_picture.setImageResource(R.drawable.lunbo_news_img);

        }

        String isvideo = newsInfo.getIsvideo();
        // Only the exact string "1" marks a video; null, empty or any other value hides the play
        // marker.
        if(!TextUtils.isEmpty(isvideo) && isvideo.equals("1")){
            mHolder.img_play.setVisibility(View.VISIBLE);
        }else{
            mHolder.img_play.setVisibility(View.GONE);
        }

        // The listener is set on linear_news, not on the whole row, so only taps landing in that
        // view reach onItemClick.
        mHolder.linear_news.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(newsInfo);
                }
            }
        });

        return rowView;
    }

    public void setData(List<NewsListItem> list) {
        newsList = list;

        this.notifyDataSetChanged();
    }

    public void setOnHomeNewsCvListListener(OnHomeNewsCvListListener listener) {
        this.mListener = listener;
    }

    private class ViewHolder {
        private RelativeLayout linear_title;
        private ImageView img_title;
        private ImageView img_play;

        private LinearLayout linear_news;
        private RoundedImageView img_picture;
        private TextView txt_title;
    }
}
