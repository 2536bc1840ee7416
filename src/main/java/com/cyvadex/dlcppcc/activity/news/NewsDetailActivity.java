/*
 * Shows one news article and the actions a user can take on it. The list item passed in the "news"
 * extra fills the header first. Request 205 then fetches the full detail, whose HTML is rendered
 * in a WebView. Each request code given to request() is mapped in doInBackground to one
 * CppccAction call: detail, collect toggle, like toggle, audit, or public toggle. onSuccess
 * handles the result for the same code. currNewsDetail is set only by a successful 205 and is read
 * by every other request. currNews is updated from server results and returned to the caller under
 * "currNews" on each exit path.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.component.NewsDetailBottomHolderView;
import com.cyvadex.dlcppcc.component.NewsDetailTitleHolderView;
import com.cyvadex.dlcppcc.service.CppccAction;

public class NewsDetailActivity extends BaseActivity {
    private WebView webview;
    /**
     * Latest 205 result. After a successful 205 it is the same object as currNewsDetail, so
     * updates through either field are seen by both.
     */
    private GetNewsDetailRetInfo newsRetInfo;
    private GetNewsDetailRetInfo currNewsDetail;
    /**
     * The list entry passed in. Its visit count, collect flag, condition and public flag are
     * updated here and sent back as the activity result.
     */
    private GetNewsListRetInfo.NewsListItem currNews;
    private NewsDetailBottomHolderView bottomHolderView;
    private NewsDetailTitleHolderView titleHolderView;
    private WebSettings webSettings;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private FrameLayout video_fullView;
    private myWebChromeClient xwebchromeclient;
    private LinearLayout linear_shenhe, linear_public;
    private Button btn_ok, btn_no, btn_public;
    /**
     * The full HTML string, style rules plus article body, last loaded into the WebView.
     */
    private String urlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initView();
    }

    private void initView() {
        // initTitle dereferences currNews without a null check, so the "news" extra must be
        // present.
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        titleHolderView = new NewsDetailTitleHolderView(this);
        bottomHolderView = new NewsDetailBottomHolderView(this);
        bottomHolderView.setOnNewsDetailBottomListener(bottomListener);

        linear_shenhe = (LinearLayout) findViewById(R.id.linear_shenhe);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_no = (Button) findViewById(R.id.btn_no);
        linear_public = (LinearLayout) findViewById(R.id.linear_public);
        btn_public = (Button) findViewById(R.id.btn_public);

        btn_ok.setOnClickListener(myOnClickListener);
        btn_no.setOnClickListener(myOnClickListener);
        btn_public.setOnClickListener(myOnClickListener);

        // initWebview must come before setTextSize, which writes to webSettings. bottomHolderView
        // must already exist for both initTitle and setTextSize.
        initWebview();
        initTitle();
        setTextSize();

        action = new CppccAction(this);
        showProgressDialog("");
        // Request 205 fetches the article detail; the dialog is closed in onSuccess.
        request(205, true);
    }

    private Button.OnClickListener myOnClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_ok:
                    // btn_ok sends audit state 2 and btn_no state 3; case 321 of doInBackground
                    // reads auditState.
                    auditState = 2;
                    showProgressDialog("");
                    request(321,true);
                    break;
                case R.id.btn_no:
                    auditState = 3;
                    showProgressDialog("");
                    request(321,true);
                    break;
                case R.id.btn_public:
                    showProgressDialog("");
                    request(322,true);
                    break;
            }
        }
    };

    private NewsDetailBottomHolderView.OnNewsDetailBottomListener bottomListener = new NewsDetailBottomHolderView.OnNewsDetailBottomListener() {
        @Override
        public void onTextPlus() {
            // The stored level is capped at 2, so pressing plus at 2 saves 2 again and only
            // re-applies the zoom.
            int textSize = util.getIntegerValue("textSize");
            if (textSize < 2) {
                textSize++;
            }
            util.saveIntegerInfo("textSize", textSize);
            setTextSize();
        }

        @Override
        public void onTextReduce() {
            // The stored level has a floor of 0; pressing minus at 0 leaves it at 0.
            int textSize = util.getIntegerValue("textSize");
            if (textSize > 0) {
                textSize--;
            }
            util.saveIntegerInfo("textSize", textSize);
            setTextSize();
        }

        @Override
        public void onCollection() {
            showProgressDialog("");
            request(206, true);
        }

        @Override
        public void onZan() {
            showProgressDialog("");
            request(211, true);
        }
    };

    /**
     * Maps stored level 0, 1 or 2 to 80%, 100% or 120% text zoom. The minus or plus button is
     * disabled at each end. Any other stored value changes neither the zoom nor the buttons.
     */
    private void setTextSize() {
        int textSize = util.getIntegerValue("textSize");
        switch (textSize) {
            case 0:
                bottomHolderView.setReduceState(false);
                bottomHolderView.setPlusState(true);
                webSettings.setTextZoom(80);
                break;
            case 1:
                bottomHolderView.setReduceState(true);
                bottomHolderView.setPlusState(true);
                webSettings.setTextZoom(100);
                break;
            case 2:
                bottomHolderView.setPlusState(false);
                bottomHolderView.setReduceState(true);
                webSettings.setTextZoom(120);
                break;
        }
    }

    /**
     * Initialize webview.
     */
    private void initWebview() {
        webview = (WebView) findViewById(R.id.webview_wechat);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses cached resources when valid, unlike the no-cache setting used for
        // meeting details.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        // 启用或禁用WebView访问文件数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These setters exist only from API 16, hence the version check.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 a WebView blocks http resources on https pages by default; compatibility
            // mode lets some of them load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With a plain WebViewClient, links open inside this WebView instead of starting a
        // browser.
        webview.setWebViewClient(new WebViewClient());
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);
    }

    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            webview.setVisibility(View.INVISIBLE);
            // A second full-screen request while one is showing is refused immediately through its
            // own callback.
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
            if (xCustomView == null){// 不是全屏播放状态
                return;
            }

            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            // Cleared before notifying the WebView so inCustomView is false once the page is
            // visible again.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webview.setVisibility(View.VISIBLE);
        }

        @Override
        public  View getVideoLoadingProgressView(){
            // Inflated once with the activity context and reused for every later video load.
            if (xprogressvideo==null){
                LayoutInflater inflater=LayoutInflater.from(NewsDetailActivity.this);
                xprogressvideo=inflater.inflate(R.layout.video_loading_progress,null);
            }
            return xprogressvideo;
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
        // Loading a blank page stops media before the clients are detached and the WebView is
        // destroyed; nulling the field drops the reference.
        webview.loadUrl("about:blank");
        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview=null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video; only a second press closes the page.
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            // Routed through onBackPressed so the updated currNews result is always set before
            // finishing.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("currNews", currNews);
        setResult(RESULT_OK, intent);
        doFinish();
    }

    private void initTitle() {
        // A missing or empty title skips all header setup, including the audit and public panels.
        if (currNews.getTitle() == null || TextUtils.isEmpty(currNews.getTitle())) {
            return;
        }
        //标题部分初始化
        titleHolderView.setTitle(currNews.getTitle());
        titleHolderView.setTime(currNews.getIssuetime());
        titleHolderView.setUnit(currNews.getIssueunit());

        if (!TextUtils.isEmpty(currNews.getIsmaster()) && !TextUtils.isEmpty(currNews.getCondition())) {
            // Both flags equal to "1" swap the bottom bar for the audit buttons.
            if (currNews.getIsmaster().equals("1") && currNews.getCondition().equals("1")) {
                bottomHolderView.setAllVisable(View.GONE);
                linear_shenhe.setVisibility(View.VISIBLE);
                linear_public.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(currNews.getIsmastergongkai()) && !TextUtils.isEmpty(currNews.getCondition())) {
            // Public flag "1" with condition "2" shows the public toggle instead. Its label offers
            // to withdraw when the item is already public ("1"), otherwise to publish.
            if (currNews.getIsmastergongkai().equals("1") && currNews.getCondition().equals("2")) {
                bottomHolderView.setAllVisable(View.GONE);
                linear_shenhe.setVisibility(View.GONE);
                linear_public.setVisibility(View.VISIBLE);
                if (currNews.getIsgongkai().equals("1")) {
                    btn_public.setText(getResources().getString(R.string.news_detail_unpublic));
                } else {
                    btn_public.setText(getResources().getString(R.string.news_detail_public));
                }
            }
        }
    }


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            Intent intent = new Intent();
            intent.putExtra("currNews", currNews);
            setResult(RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {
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

        @Override
        public void onRightTextClicked() {
            // Opens the folder list for this item. The right text is set only when the detail
            // reports foldersum > 0.
            doStartActivity(NewsDetailActivity.this, NewsFolderListActivity.class, "news", currNews);
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 205:
                // Uses the ids from the passed-in list item because no detail has been fetched
                // yet.
                return action.getNewsDetail(eaApp.getCurUser(), currNews.getNewstablename(), currNews.getNewsmainoid());
            case 206:
                int collect = 0;
                // Sends the opposite of the current flag: collect 0 sends 1, and any other value
                // sends 0.
                if (currNewsDetail.getIscollect() == 0) {
                    collect = 1;
                }
                return action.collectionNews(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), collect);
            case 211:
                int zan = 0;
                // Like is toggled the same way: 0 sends 1, anything else sends 0.
                if (currNewsDetail.getIszan() == 0) {
                    zan = 1;
                }
                return action.zanNews(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), zan);
            case 321://审阅
                // auditState was set by the button that was pressed; the last argument is sent as
                // an empty string.
                return action.setNewsAudit(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), auditState, "");
            case 322://公开
                int isPublic = 0;
                // Sends 1 unless the item is currently "1", so "1" becomes 0 and any other value
                // becomes 1.
                if (!currNewsDetail.getIsgongkai().equals("1")) {
                    isPublic = 1;
                }
                return action.setNewsPublic(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), isPublic);
        }
        // Unknown codes yield null, which onSuccess ignores after calling super.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        CollectionRetInfo collectionRetInfo;
        if (result == null)
            return;
        switch (requestCode) {
            case 205:
                newsRetInfo = (GetNewsDetailRetInfo) result;
                if (newsRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Later requests read this, so collect, like, audit and public actions work
                    // only after a successful fetch.
                    currNewsDetail = newsRetInfo;
                    titleHolderView.setTitle(currNewsDetail.getTitle());
                    titleHolderView.setScan(newsRetInfo.getVisittimes());
                    titleHolderView.setTime(newsRetInfo.getIssuetime());
                    titleHolderView.setUnit(newsRetInfo.getIssueunit());
                    // Copied into currNews so the caller's list shows the new visit count and
                    // collect flag.
                    currNews.setVisittimes(newsRetInfo.getVisittimes());
                    currNews.setIscollect(newsRetInfo.getIscollect());
                    // The folder link text appears only when the item has at least one folder.
                    if (newsRetInfo.getFoldersum() > 0) {
                        topBar.setRightTextContent(R.string.news_detail_right_txt);
                    }
                    String dataUrl = newsRetInfo.getContent();
                    String ivideo = newsRetInfo.getIsvideo();
                    if (!TextUtils.isEmpty(ivideo)) {
                        if (ivideo.equals("1")) {
                            // For video articles, every "preload=none" becomes "preload=auto".
                            // Every "<video" tag also gains a poster built from the item's first
                            // photo path.
                            dataUrl = dataUrl.replace("preload=none","preload=auto").replace("<video", "<video poster=" + SealConst.getPictureHeaderDir(this, currNews.getFirstphoto()));
                        }
                    }
                    // Any occurrence of "table" in the HTML turns on the wide viewport so wide
                    // tables can be laid out.
                    if (dataUrl.contains("table")) {
                        webSettings.setUseWideViewPort(true);
                    }
                    urlContent = "<style> * img{ max-width:100%; height:auto;} </style><style> * video{ width:100%; height:auto;} </style>" + dataUrl;
                    webview.loadDataWithBaseURL("about:blank", urlContent, "text/html", "utf-8", null);

                    bottomHolderView.setCollectionState(newsRetInfo.getIscollect(), newsRetInfo.getCollectsum());
                    bottomHolderView.setZanState(newsRetInfo.getIszan(), newsRetInfo.getSumzan());

                    // Same panel rules as initTitle, now applied from server values. The
                    // public-panel check is nested here, so it runs only when ismaster and
                    // condition are both non-empty.
                    if (!TextUtils.isEmpty(newsRetInfo.getIsmaster()) && !TextUtils.isEmpty(newsRetInfo.getCondition())) {
                        if (newsRetInfo.getIsmaster().equals("1") && newsRetInfo.getCondition().equals("1")) {
                            bottomHolderView.setAllVisable(View.GONE);
                            linear_shenhe.setVisibility(View.VISIBLE);
                            linear_public.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(newsRetInfo.getIsmastergongkai()) && !TextUtils.isEmpty(newsRetInfo.getCondition())) {
                            if (newsRetInfo.getIsmastergongkai().equals("1") && newsRetInfo.getCondition().equals("2")) {
                                bottomHolderView.setAllVisable(View.GONE);
                                linear_shenhe.setVisibility(View.GONE);
                                linear_public.setVisibility(View.VISIBLE);
                                if (newsRetInfo.getIsgongkai().equals("1")) {
                                    btn_public.setText(getResources().getString(R.string.news_detail_unpublic));
                                } else {
                                    btn_public.setText(getResources().getString(R.string.news_detail_public));
                                }
                            }
                        }
                    }
                } else {
                    dismissProgressDialog(newsRetInfo.getMsg());
                }
                break;
            case 206:
                collectionRetInfo = (CollectionRetInfo) result;
                if (collectionRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Flipped locally only after the server succeeds; the new collect count comes
                    // from the response's int value.
                    if (currNewsDetail.getIscollect() == 0) {
                        currNewsDetail.setIscollect(1);
                    } else {
                        currNewsDetail.setIscollect(0);
                    }
                    // Only the collect flag is copied back to currNews; the like flag is not.
                    currNews.setIscollect(currNewsDetail.getIscollect());
                    bottomHolderView.setCollectionState(currNewsDetail.getIscollect(), collectionRetInfo.getIntValue());
                } else {
                    dismissProgressDialog(collectionRetInfo.getMsg());
                }
                break;
            case 211:
                //点赞
                collectionRetInfo = (CollectionRetInfo) result;
                if (collectionRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    if (currNewsDetail.getIszan() == 0) {
                        currNewsDetail.setIszan(1);
                    } else {
                        currNewsDetail.setIszan(0);
                    }
                    bottomHolderView.setZanState(currNewsDetail.getIszan(), collectionRetInfo.getIntValue());
                } else {
                    dismissProgressDialog(collectionRetInfo.getMsg());
                }
                break;
            case 321://审阅
                collectionRetInfo = (CollectionRetInfo) result;
                if (collectionRetInfo.isSucc()) {
                    // On a successful audit, the returned int becomes the item's new condition
                    // string and the page closes with that result.
                    dismissProgressDialog(collectionRetInfo.getMsg());
                    linear_shenhe.setVisibility(View.GONE);
                    currNews.setCondition(""+collectionRetInfo.getIntValue());
                    Intent intent = new Intent();
                    intent.putExtra("currNews", currNews);
                    setResult(RESULT_OK, intent);
                    doFinish();
                }else {
                    dismissProgressDialog(collectionRetInfo.getMsg());
                }

                break;
            case 322:
                collectionRetInfo = (CollectionRetInfo) result;
                if (collectionRetInfo.isSucc()) {
                    dismissProgressDialog(collectionRetInfo.getMsg());
                    // The returned int is stored as a string, for example 1 becomes "1". Because
                    // newsRetInfo is currNewsDetail, the next 322 toggles from this new value.
                    newsRetInfo.setIsgongkai(collectionRetInfo.getIntValue()+"");
                    currNews.setIsgongkai(collectionRetInfo.getIntValue()+"");
                    if (newsRetInfo.getIsgongkai().equals("1")) {
                        btn_public.setText(getResources().getString(R.string.news_detail_unpublic));
                    } else {
                        btn_public.setText(getResources().getString(R.string.news_detail_public));
                    }
                } else {
                    dismissProgressDialog(collectionRetInfo.getMsg());
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // RESULT_OK from a child started with request code 1 reloads the detail through
            // request 205.
            if (requestCode == 1) {
                request(205, true);
            }
        }
    }

    private CppccAction action;
    /**
     * Audit value for request 321, set by the audit buttons just before the request is made.
     */
    private int auditState;
    @Override
    protected void initMessageHandler() {

    }
}
