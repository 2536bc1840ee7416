/*
 * Shows the detail of one help entry as HTML in a WebView, and plays its videos fullscreen. The
 * entry comes from the "helpInfo" intent extra. onCreate builds the title bar and the WebView,
 * then issues request 108. doInBackground fetches the detail for the current user, and onSuccess
 * wraps the returned HTML with sizing CSS and loads it. The inner chrome client swaps the WebView
 * for video_fullView while a video is fullscreen, and the back key and lifecycle callbacks keep
 * that swap and the WebView's timers consistent.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

public class HelpDetailActivity extends BaseActivity {

    private CppccAction action;
    private WebView webview;
    private WebSettings webSettings;
    /**
     * Container for the page's fullscreen video view; it is visible only while xCustomView holds a
     * view.
     */
    private FrameLayout video_fullView;

    private GetHelpListRetInfo.HelpInfo currHelp;


    /**
     * Non-null exactly while a fullscreen view is attached; inCustomView, onHideCustomView and
     * onKeyDown all branch on it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;

    /**
     * Chrome client that moves a video's fullscreen view out of the WebView into video_fullView
     * and back, using the activity's xCustomView and xCustomViewCallback as shared state.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webview.setVisibility(View.INVISIBLE);
            // A second fullscreen request while one is already showing is declined through its own
            // callback, so the attached view and its stored callback stay unchanged.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        // 视频播放退出全屏会被调用的
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;
            // Order matters: the view is detached and cleared first, and only then is the page
            // told through the callback that fullscreen ended; after that the WebView is shown
            // again.
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            webview.setVisibility(View.VISIBLE);
        }

        @Override
        // 视频加载时进程loading
        public View getVideoLoadingProgressView() {
            // Inflated on first use and then reused for every later video load.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(HelpDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        initView();
    }

    /** 初始化 */
    private void initView(){
        //取出界面的数据
        currHelp = (GetHelpListRetInfo.HelpInfo) getIntent().getSerializableExtra("helpInfo");

        //初始化界面
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_help);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        // The WebView must exist before the request is issued, because onSuccess loads the result
        // into it.
        loadWebView();

        //加载数据
        action =  new CppccAction(this);
        showProgressDialog("");
        // Code 108 ties this request to the matching cases in doInBackground and onSuccess.
        request(108, true);

    }

    protected void loadWebView(){
        this.webview = (WebView)findViewById(R.id.webview_wechat);
        this.video_fullView = (FrameLayout)findViewById(R.id.video_fullView);
        // The leading-zero literal is octal and equals 0, an ARGB value with zero alpha, so the
        // WebView background is transparent.
        webview.setBackgroundColor(00000000);
        webSettings = webview.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // 参数值根据H5页面设计重新修改此处
        webSettings.setLoadWithOverviewMode(true);
        // The HTML arrives as a string, so this mainly affects the images and videos it
        // references; they are fetched from the network instead of the HTTP cache.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);

    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {

        switch(requestCode){
        case 108:
            // Requires that the activity was started with a "helpInfo" extra; currHelp is read
            // from it in initView.
            return action.getHelpDetail(eaApp.getCurUser(), currHelp.getU_help_ydoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result gets no handling here, so nothing is loaded into the page.
        if(result != null){
            switch(requestCode){
            case 108:
                GetHelpDetailRetInfo data = (GetHelpDetailRetInfo)result;
                if(data.isSucc()){
                    dismissProgressDialog("");
                    // The CSS caps every image at the page width with height auto, so a
                    // 1200px-wide picture on a 360px-wide screen is drawn 360px wide with its
                    // aspect ratio kept; videos are stretched to the full width.
                    String htmlCss = "<style> * img{ max-width:100%; height:auto;} </style>"
                            + "<style> * video{ width:100%; height:auto;} </style>";
                    String content = htmlCss + data.getContent();
                    // The about:blank base URL means relative links in the content have no real
                    // origin to resolve against.
                    webview.loadDataWithBaseURL("about:blank", content, "text/html","utf-8", null);
                }else{
                    dismissProgressDialog(data.getMsg());
                }
                break;
            }
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers in onPause stops JavaScript timers for every WebView in the process, so they
        // must be resumed here as well.
        webview.onResume();
        webview.resumeTimers();
    }


    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: drop the fullscreen view, blank and stop the page, detach both clients,
        // then destroy; the field is nulled so the destroyed instance is not used again.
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
        // Back first leaves fullscreen video if it is showing; otherwise it closes the activity.
        // Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            onBackPressed();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }

    /** 标题按钮点击之后的回掉函数 */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener =
            new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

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

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };
}
