/*
 * Shows one news item's detail: the title, issue time and source go into text views, and the HTML
 * body goes into a WebView with full-screen video support. initView reads the list item from the
 * "news" extra, sets up the WebView, then issues request 246. doInBackground fetches the detail
 * for that item's id, and onSuccess fills the views and loads the body. The custom-view fields are
 * shared by myWebChromeClient, which swaps the WebView for a full-screen container while video
 * plays, and by onKeyDown, where Back first leaves full screen before it closes the screen.
 */
package com.cyvadex.dlcppcc.activity.campaign;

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
import android.widget.TextView;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.news.NewsFolderListActivity;
import com.cyvadex.dlcppcc.service.CppccAction;

public class CampaignNewsDetailActivity extends BaseActivity {
    private WebView webview;
    private WebSettings webSettings;
    private myWebChromeClient xwebchromeclient;
    private FrameLayout video_fullView;
    /**
     * Non-null exactly while a full-screen view is shown; inCustomView and both chrome client
     * callbacks test it.
     */
    private View xCustomView;
    /**
     * Kept so that onHideCustomView can tell the WebView the full-screen view was dismissed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /*
     * view
     */
    private TextView txt_title;
    private TextView txt_time;
    private TextView txt_unit;

    /*
     * action
     */
    private CppccAction action;

    /*
     * data
     */
    private GetNewsDetailRetInfo newsRetInfo;
    private String urlContent;
    /**
     * onSuccess updates it with the server's visit count and collect flag, so onRightTextClicked
     * passes the refreshed values to the folder list.
     */
    private GetNewsListRetInfo.NewsListItem currNews;

    /*
     * titleBar
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
            return;
        }

        @Override
        public void onRightImgClicked() {
            return;
        }

        @Override
        public void onRightTwoTmgClicked() {
            return;
        }

        @Override
        public void onLeftTxtClicked() {
            return;
        }

        @Override
        public void onRightTextClicked() {
            doStartActivity(CampaignNewsDetailActivity.this, NewsFolderListActivity.class, "news", currNews);
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_news_detail);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Init views.
     */
    private void initView() {
        // Must be present: doInBackground reads its id and onSuccess writes back into it.
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        initWebview();
        action = new CppccAction(this);
        // The dialog is dismissed only in onSuccess, with an empty message on success or the
        // server's message otherwise.
        showProgressDialog("");
        request(246, true);
    }

    private void initWebview() {
        //webview基本属性设置
        webview = (WebView) this.findViewById(R.id.webview_wechat);
        video_fullView = (FrameLayout) this.findViewById(R.id.video_fullView);
        // A zero colour is fully transparent, so the layout's background shows through the page.
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        // JavaScript is on for the page content, while file access stays off, including file-URL
        // access to other origins on API 16 and later.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some insecure content, such as images,
            // without allowing all mixed content.
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);
    }

    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webview.setVisibility(View.INVISIBLE);
            // Only one full-screen view is allowed: if one is already shown, the new request is
            // dismissed at once through its own callback and nothing is added.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (xCustomView == null)
                return;
            // These steps undo onShowCustomView in reverse. They remove the view, clear the field
            // so inCustomView reports false, hide the container, notify the stored callback, then
            // show the WebView again.
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            webview.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first use and reused for every later request.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(CampaignNewsDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;

        }
    }

    @Override
    public Object doInBackground(int requestId, String id) throws HttpException {
        switch (requestId) {
            case 246:
                // Only id 246 is handled; any other id returns null, which onSuccess ignores.
                return action.get_Zxhhy_newsInfo(eaApp.getCurUser(), currNews.getNewsmainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result != null && requestId == 246) {
            newsRetInfo = (GetNewsDetailRetInfo) result;
            if (newsRetInfo.isSucc()) {
                dismissProgressDialog("");
                txt_title.setText(newsRetInfo.getTitle());
                txt_time.setText(newsRetInfo.getIssuetime());
                txt_unit.setText("来源：" + newsRetInfo.getIssueunit());
                currNews.setVisittimes(newsRetInfo.getVisittimes());
                currNews.setIscollect(newsRetInfo.getIscollect());
                String content = newsRetInfo.getContent();
                String isvideo = newsRetInfo.getIsvideo();      // 1 视频
                // When the flag is "1", every preload=none becomes preload=auto and every <video
                // tag gains a poster attribute built from the item's first photo. For example,
                // "<video src=a.mp4" becomes "<video poster=P src=a.mp4", where P is what
                // SealConst.getPictureHeaderDir returns.
                if (!TextUtils.isEmpty(isvideo) && isvideo.equals("1")) {
                    content = content.replace("preload=none", "preload=auto").
                            replace("<video", "<video poster=" + SealConst.getPictureHeaderDir(this, currNews.getFirstphoto()));
                }
                // Any occurrence of the text "table", even in plain prose, switches the WebView to
                // a wide viewport.
                if (content.contains("table")) {
                    webSettings.setUseWideViewPort(true);
                }
                // The prepended styles cap images at the container width and stretch videos to it,
                // and height:auto keeps each one's aspect ratio.
                urlContent = "<style> * img{ max-width:100%; height:auto;} </style>" + "<style> * video{ width:100%; height:auto;} </style>" + content;
                // With an about:blank base URL, relative links in the body have no real origin to
                // resolve against.
                webview.loadDataWithBaseURL("about:blank", urlContent, "text/html", "utf-8", null);
            } else {
                dismissProgressDialog(newsRetInfo.getMsg());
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
        webview.onResume();
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one, so
        // they are paired with the activity's own pause and resume.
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
        video_fullView.removeAllViews();
        // Loading about:blank and detaching both clients before destroy stops further page and
        // callback work; the field is then nulled so nothing uses the destroyed view.
        webview.loadUrl("about:blank");
        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, Back only leaves full screen; otherwise it closes the screen through
        // onBackPressed. Both paths return true, so the default Back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        doFinish();
    }
}
