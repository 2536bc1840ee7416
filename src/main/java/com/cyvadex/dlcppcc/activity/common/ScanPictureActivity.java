/*
 * Builds a list of picture addresses from the intent once, in onCreate, and pages through it with
 * a ViewPager whose adapter makes one full-size ImageView per page and loads it with Glide.
 * initView sets up pictureList, the Glide manager and the request options before it attaches the
 * adapter, because the adapter reads all three whenever it builds a page. The page-change listener
 * and the direct setIndex call keep the "n/total" counter in step with the page on screen.
 */
package com.cyvadex.dlcppcc.activity.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.dlcppcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览. Pages through the pictures it is given: the "list" extra (addresses or local paths, as
 * shown by the add-record grid) or the imglist of the "item" extra (server folder paths). The first
 * page shown is the request code, which doStartActivityForResult passes as PUSH_MESSAGE. A tap on
 * a picture closes the viewer; no result is returned.
 */
public class ScanPictureActivity extends BaseActivity {

    private ViewPager viewpager;
    private TextView txt_index;
    /**
     * Filled only in initView and not changed after that, so the adapter's page count stays the
     * same for the life of the screen.
     */
    private List<String> pictureList;
    private RequestManager glideMng;
    /**
     * Shared by every page: the whole picture fits inside the view, the default news image shows
     * while loading and on failure, and loads run at high priority.
     */
    private RequestOptions myOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_picture);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    @SuppressWarnings("unchecked")
    private void initView() {
        pictureList = new ArrayList<String>();
        // When both extras are present the "list" extra wins, and the item extra is read only as a
        // fallback.
        List<String> list = (List<String>) getIntent().getSerializableExtra("list");
        GetPersonalResumptionRetInfo.PersonalResumptionListItem item =
                (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");
        if (list != null) {
            pictureList.addAll(list);
        } else if (item != null) {
            for (GetPersonalResumptionDetailRetInfo.picturelist picture : item.getImglist()) {
                String path = picture.getFolderpath();
                // An empty folder path is kept as an empty entry rather than dropped, so page
                // positions still follow the order of the item's imglist; such a page shows the
                // default image and loads nothing.
                pictureList.add(TextUtils.isEmpty(path) ? "" : SealConst.getPictureHeaderDir(this, path));
            }
        }
        int index = getIntent().getIntExtra(PUSH_MESSAGE, 0);
        // An out-of-range start page falls back to the first one; for example, a request code of 7
        // with 3 pictures opens page 0. With no pictures the index is 0 and the counter stays
        // blank.
        if (index < 0 || index >= pictureList.size()) {
            index = 0;
        }

        glideMng = Glide.with(this);
        myOptions = new RequestOptions().fitCenter().placeholder(R.drawable.news_list_default_img)
                .error(R.drawable.news_list_default_img).priority(Priority.HIGH);

        txt_index = (TextView) findViewById(R.id.txt_index);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new PictureAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
        // Passing false jumps to the start page without a scroll animation. When the start page is
        // 0 the pager is already there and reports no selection, so the counter is set directly on
        // the next line.
        viewpager.setCurrentItem(index, false);
        setIndex(index);
    }

    /**
     * Shows "n/total" under the picture, e.g. "2/5"; nothing when there is no picture.
     */
    private void setIndex(int position) {
        if (pictureList.size() == 0) {
            txt_index.setText("");
        } else {
            // Positions are zero-based, hence the +1: position 0 of 3 shows "1/3".
            txt_index.setText((position + 1) + "/" + pictureList.size());
        }
    }

    private class PictureAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ScanPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String url = pictureList.get(position);
            // Empty entries, which come from items with no folder path, skip Glide and show the
            // default image directly.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.news_list_default_img);
            } else {
                glideMng.load(url).apply(myOptions).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFinish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
