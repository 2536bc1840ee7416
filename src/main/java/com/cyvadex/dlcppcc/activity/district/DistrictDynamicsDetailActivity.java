/*
 * Shows one district news item: the item passed in the intent supplies the title and the id for a
 * background request, and the returned detail fills the header text views and is loaded as HTML
 * into the WebView. Request code 251 links the request made in onCreate to its branches in
 * doInBackground and onSuccess. The inner chrome client moves a fullscreen video view into
 * videoFullView and records it in xCustomView and xCustomViewCallback. The back key and
 * hideCustomView read that shared state, so leaving fullscreen comes before closing the page, and
 * the lifecycle methods pause, resume and finally tear down the WebView.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetDistrictDynamicDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDistrictModelRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.service.CppccAction;

public class DistrictDynamicsDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_user)
    TextView txtUser;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.webview_wechat)
    WebView webview;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;

    /**
     * Created in onCreate and used only by doInBackground to fetch the detail.
     */
    private CppccAction action;
    /**
     * Read from the intent extra "info" and dereferenced at once in onCreate, so the activity must
     * be started with a DistrictModelInfo under that key.
     */
    private GetDistrictModelRetInfo.DistrictModelInfo info;
    /**
     * Kept so onSuccess can switch on the wide view port once the content is known.
     */
    private WebSettings webSettings;

    private GetDistrictDynamicDetailRetInfo detailRetInfo;

    private myWebChromeClient xwebchromeclient;
    /**
     * Non-null exactly while a fullscreen video view is shown; set in onShowCustomView and cleared
     * in onHideCustomView.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Only the left image button acts, closing the page; the other buttons do nothing.
     */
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_district_dynamics_detail);
        ButterKnife.bind(this);

        // Settings and clients are installed before the request starts, so they are in place when
        // onSuccess loads the content.
        initWebview();

        info = (GetDistrictModelRetInfo.DistrictModelInfo) getIntent().getSerializableExtra("info");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(info.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        action = new CppccAction(this);

        // Dismissed in onSuccess when the detail arrives.
        showProgressDialog("");
        request(251, true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {

        webview = (WebView) findViewById(R.id.webview_wechat);
        // Color 0 is fully transparent, so the page background shows through the WebView.
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        //support javaScript
        webSettings.setJavaScriptEnabled(true);
        // Content is loaded from a string with an about:blank base, so no file access is needed.
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(-1);
        webSettings.setAppCacheEnabled(true);
        // The file-URL access setters exist only from Jelly Bean on, hence the guard.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the page load http resources alongside https ones; the setter exists only from
            // Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        // Kept in a field so hideCustomView can call it directly.
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);


    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 251:
                return action.get_qxdt_detail(eaApp.getCurUser(), info.getNewsmainoid());
        }
        return null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 251:
                    dismissProgressDialog("");
                    detailRetInfo = (GetDistrictDynamicDetailRetInfo) result;
                    txtTitle.setText(detailRetInfo.getTitle());
                    txtUnit.setText("新闻来源：" + detailRetInfo.getIssueunit());
                    txtTime.setText(detailRetInfo.getIssuetime());
                    txtUser.setText("浏览量：" + detailRetInfo.getVisittimes());

                    String content = detailRetInfo.getContent();
                    String isvideo = detailRetInfo.getIsvideo();
                    // Only an isvideo value of exactly "1" rewrites the video markup; null or
                    // empty skips it.
                    if (!TextUtils.isEmpty(isvideo) && isvideo.equals("1")) {
                        //在webview中预加载视频数据
                        String videoChange = content.replace("preload=none", "preload=auto");
                        //把视频的预览图换成取服务端的
                        String videoImgChange = videoChange.replace("<video", "<video poster=" +
                                SealConst.getPictureHeaderDir(this, detailRetInfo.getFirstphoto()));
                        content = videoImgChange;

                    }
                    // This is a substring test, so the word "table" anywhere in the text enables
                    // the wide view port, and the setting then stays on for this WebView.
                    if (content.contains("table")) {
                        //使自适应屏幕，大宽度的表格缩放至屏幕的宽度
                        webSettings.setUseWideViewPort(true);
                    }
                    // The CSS caps images at the screen width and stretches videos to it, keeping
                    // their aspect ratio.
                    String html = "<style> * img{ max-width:100%; height:auto;} </style>"
                            + "<style> * video{ width:100%; height:auto;} </style>" + content;
                    // With an about:blank base, relative URLs in the content do not resolve
                    // against any server.
                    webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

                    break;
            }
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * onHideCustomView returns at once when no fullscreen view exists, so calling this outside
     * fullscreen does nothing.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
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
        // Drops any fullscreen video view before the WebView itself is destroyed.
        videoFullView.removeAllViews();
        // 清理掉所有的View
        webview.loadUrl("about:blank");
        // Blanking and stopping the page, then detaching both clients, keeps late callbacks from
        // reaching this activity before destroy.
        webview.stopLoading();
        // 退出时解除WebView的客户端并销毁
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview = null;

    }

    /**
     * 后退键：全屏播放视频时先退出全屏，否则关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            // 返回键退回
            finish();
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            // The WebView is hidden first; when a fullscreen view already exists it stays hidden
            // and the new request is refused through its own callback.
            webview.setVisibility(View.INVISIBLE);
            // 如果已有全屏视图，立即结束新的全屏请求
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoFullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoFullView.setVisibility(View.VISIBLE);
        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;
            xCustomView.setVisibility(View.GONE);
            videoFullView.removeView(xCustomView);
            xCustomView = null;
            videoFullView.setVisibility(View.GONE);
            // The callback is told only after the view has been removed and the container hidden;
            // then the page is shown again.
            xCustomViewCallback.onCustomViewHidden();
            webview.setVisibility(View.VISIBLE);
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first use and reused; a null root means no parent layout params are
            // applied.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(DistrictDynamicsDetailActivity.this);
                xprogressvideo = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }

}
