/*
 * Downloads a PDF from the url extra and shows it page by page with a page counter, under a top
 * bar titled by the title extra. onCreate reads the extras and finds the views, then starts the
 * download with this activity as its listener. onSuccess builds the page adapter, puts the pager
 * into the layout and keeps the counter in step with page swipes. The adapter built on success is
 * closed in onDestroy.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PDFViewActivity extends BaseActivity implements DownloadFile.Listener {
    private String title;
    private String url;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private RelativeLayout pdf_root;
    private LinearLayout linear_num;
    private TextView txt_index;
    private TextView txt_all;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        initView();
        setDownloadListener();
    }

    private void initView() {
        // Both values come from the starting intent; an empty url means no download starts and the
        // screen keeps its blank layout.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        linear_num = (LinearLayout) findViewById(R.id.linear_num);
        txt_index = (TextView) findViewById(R.id.txt_index);
        txt_all = (TextView) findViewById(R.id.txt_all);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    protected void setDownloadListener() {
        // The progress dialog shown here stays up until onSuccess or onFailure dismisses it.
        if (!TextUtils.isEmpty(url)) {
            showProgressDialog("");
            // The pager gets this activity as its DownloadFile.Listener, so the download outcome
            // arrives in onSuccess or onFailure below.
            remotePDFViewPager = new RemotePDFViewPager(this,
                    url,
                    this);
            // The id is set in code because this pager is created here rather than inflated from
            // the layout.
            remotePDFViewPager.setId(R.id.pdfViewPager);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null when no download succeeded, so it is only closed if onSuccess
        // built it.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(String url, final String destinationPath) {
        dismissProgressDialog("");
        // The adapter opens the file by the name taken from the URL, not by destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        remotePDFViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the first page, position 0, shows as 1.
                txt_index.setText("" + (position + 1));
                txt_all.setText("" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateLayout() {
        // Clearing the root also detaches linear_num, so it is added back after the pager, which
        // draws the counter on top of it.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pdf_root.addView(linear_num);
        linear_num.setVisibility(View.VISIBLE);
        txt_index.setText("1");
        // The total comes from the adapter, so updateLayout must run after setAdapter.
        txt_all.setText("" + adapter.getCount());
    }

    @Override
    public void onFailure(Exception e) {
        // Only the dialog is closed, with a load-error message; no pager is added to the screen.
        dismissProgressDialog( "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }
}
