/*
 * Shows one notice. The notice passed in the starting intent under "REQUEST" gives the table name
 * and id for background request 205. On success, the title and issue time fill two text views and
 * the HTML body loads into a WebView. The body is prefixed with CSS that scales images and videos
 * to the view width. A WebChromeClient moves fullscreen video into a separate FrameLayout and
 * back, sharing the current custom view and its callback through activity fields that the back key
 * also checks. Leaving by the back key or the top bar's left image sets RESULT_OK for a caller
 * that started it for a result.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

/**
 * 通知公告详情
 */
public class NoticeDetailActivity extends BaseActivity {
    private TextView txt_title;
    private TextView txt_time;
    /** 全屏视频的父布局 */
    private FrameLayout video_fullView;
    /** 原网页布局 */
    private WebView webview;
    /** 浏览器配置 */
    private WebSettings webSettings;
    /** 全屏时视频布局 */
    private View xCustomView;
    /** 全屏时的视频回调 */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /** 各种视频 */
    private myWebChromeClient xwebchromeclient;

    /**
     * Notice handed over by the list screen; its table name and main id key the detail request, so
     * it must be set before request 205 runs in the background.
     */
    private GetNoticeListRetInfo.NoticeInfo currNotice;
    private CppccAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        initView();
    }

    private void initView(){
        // Read before request(205) is issued below, because doInBackground dereferences it.
        currNotice = (GetNoticeListRetInfo.NoticeInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_time = (TextView)findViewById(R.id.txt_time);

        action = new CppccAction(this);
        initWebview();
        // The spinner opened here is closed in onSuccess, with or without a message, once a
        // non-null reply for 205 arrives.
        showProgressDialog("");
        request(205, true);
    }

    private void initWebview(){
        webview = (WebView)findViewById(R.id.webview_wechat);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        // Colour 0 is fully transparent, so the layout behind the WebView shows through while the
        // page is still blank.
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        // 允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 禁止访问文件数据
        webSettings.setAllowFileAccess(false);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持本地缓存
        webSettings.setAppCacheEnabled(true);

        // This setting exists only from API 16, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // 运行JS跨域请求(远程资源图片)
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        // Mixed content mode exists only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 设置混合模式，允许https页面加载http资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());

        //视频、视频全屏链接
        xwebchromeclient = new myWebChromeClient();
        // Without a WebChromeClient the fullscreen video callbacks in myWebChromeClient are never
        // delivered.
        webview.setWebChromeClient(xwebchromeclient);
    }

    /**
     * Runs off the UI thread per request code; only 205 is handled, and any other code yields
     * null, which onSuccess ignores.
     */
    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        switch (requestCode) {
            case 205:
                return action.getNewsDetail(eaApp.getCurUser(),
                        currNotice.getNewstablename(), currNotice.getNewsmainoid());
        }
        return null;
    }

    /**
     * A failed reply passes its message to dismissProgressDialog and leaves the page empty; a
     * successful one fills the header and loads the body.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode) {
                case 205:
                    GetNewsDetailRetInfo retInfo = (GetNewsDetailRetInfo) result;
                    if(retInfo.isSucc()){
                        dismissProgressDialog("");
                        txt_title.setText(retInfo.getTitle());
                        txt_time.setText(retInfo.getIssuetime());
                        String viewHtml = retInfo.getContent();
                        // Any occurrence of the text "table" in the body, tag or not, turns on the
                        // wide viewport so wide tables are laid out at page width rather than
                        // squeezed to the screen.
                        if(viewHtml.contains("table")){
                            // 设置是否使用宽视角
                            webSettings.setUseWideViewPort(true);
                        }
                        // Example: a 1200px-wide image in a 400px-wide view is drawn 400px wide
                        // with its height scaled to keep the aspect ratio; videos always span the
                        // full width.
                        viewHtml = "<style> * img{ max-width:100%; height:auto;} </style>"
                                + "<style> * video{ width:100%; height:auto;} </style>" + viewHtml;
                        // With about:blank as the base URL, relative links in the body have no
                        // host to resolve against; the text is decoded as UTF-8.
                        webview.loadDataWithBaseURL("about:blank", viewHtml, "text/html","utf-8",null);
                    }else{
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
            }
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightTwoTmgClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        // Behaves like the back key: returns RESULT_OK with an empty intent so a list that started
        // this screen for a result reloads.
        @Override
        public void onLeftImgClicked() {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }
    };

    /**
     * Puts the page's fullscreen video view into video_fullView, hides the WebView meanwhile, and
     * restores both when fullscreen ends.
     */
    public class myWebChromeClient extends WebChromeClient {
        /** 视频加载进度视图 */
        private View xprogressvideo;
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止并新建一个
            webview.setVisibility(View.INVISIBLE);
            // If a fullscreen view is already attached, the new one is declined through its own
            // callback and the existing one stays.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            // Kept so onHideCustomView and the back key can find and tear down the fullscreen
            // view.
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no video is fullscreen, so a second call after hiding has no
            // effect.
            if (xCustomView == null) {
                return;
            } else {
                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);
                // The WebView is told fullscreen has ended only after the view is detached and the
                // container hidden, then the page is shown again.
                xCustomViewCallback.onCustomViewHidden();
                webview.setVisibility(View.VISIBLE);
            }
        }

        /** 视频加载时进程loading */
        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once and reused for every later video.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(NoticeDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }

    /**
     * True while a fullscreen video view is attached.
     */
    public boolean inCustomView() {
        return (xCustomView != null);// xCustomView是全屏时的视频布局
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        // pauseTimers in onPause stops JavaScript timers for every WebView in the process, so they
        // must be resumed here.
        webview.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        webview.pauseTimers();
    }

    /**
     * Drops the fullscreen view, loads a blank page and stops loading so page scripts stop,
     * detaches both clients, then destroys the WebView and clears the field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        video_fullView.removeAllViews();
        webview.loadUrl("about:blank");
        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video; only when no video is fullscreen does it close the
        // screen, and either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();// 全屏时按返回键执行退出全屏方法
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes with RESULT_OK, which NoticeListActivity.onActivityResult uses to reload page 0.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        doFinish();
    }

    @Override
    protected void initMessageHandler() {
    }
}
