/*
 * Displays a proposal attachment named by the "url" and "type" intent extras in a web view. Images
 * load straight from their address. Any other file opens through an online document preview page
 * that receives the address as its src parameter. Only the back image in the top bar acts, closing
 * the screen.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.CustomWebView;
import com.cyvadex.dlcppcc.R;

public class ProposalWebActivity extends BaseActivity {

    private String url;
    private String type;

    private CustomWebView browseWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_proposal_web);
        this.initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        this.topBar.setTitleContent(R.string.proposal_detail_file);
        this.topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        // The url extra must be present, because url.contains is called on it whenever type
        // matches none of the image values.
        this.url = this.getIntent().getStringExtra("url");
        this.type = this.getIntent().getStringExtra("type");
        browseWebView = (CustomWebView) findViewById(R.id.browseWebView);
        // 图片直接加载,其他文件通过在线文档预览打开
        if (".jpg".equals(type) || ".png".equals(type) || "1".equals(type) ||
                url.contains(".jpg") || url.contains(".png") || url.contains(".jpeg")) {
            // Reached when type is ".jpg", ".png" or "1", or when the url contains ".jpg", ".png"
            // or ".jpeg"; ".jpeg" is recognised only in the url.
            browseWebView.loadUrl(this.url);
        }else {
            // Example: type ".pdf" with a url ending in "report.pdf" loads the preview page with
            // that url appended after "src=".
            String url2 = "http://view.officeapps.live.com/op/view.aspx?src=" + this.url;
            browseWebView.loadUrl(url2);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            ProposalWebActivity.this.doFinish();
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTwoTmgClicked() {
        }

    };

}
