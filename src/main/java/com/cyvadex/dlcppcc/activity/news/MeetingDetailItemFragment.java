/*
 * Shows one detail item's HTML in a WebView and lets embedded video go full screen inside the
 * fragment's own frame. Data does not arrive through arguments. The host delivers it through
 * onStateChanged: message code 6 makes the fragment ask the host for data through getTvList, and
 * code 7 carries the serialized result that gets rendered. The inner chrome client moves
 * full-screen video into video_fullView and stores the view and callback in shared fields.
 * inCustomView and hideCustomView read those fields so the host can leave full screen first.
 * Lifecycle overrides pause, resume and tear down the WebView.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.dlcppcc.R;

public class MeetingDetailItemFragment extends BaseFragment{

    /**
     * Bundle key the host uses for the serialized GetDHZNDetailRetInfo inside a code-7 message.
     */
    public static final String RESULT = "news_result";
    private View rootView;
    /**
     * Stays null until the first code-7 message. Any stored result, failed or not, then stops code
     * 6 from asking for data again.
     */
    private GetDHZNDetailRetInfo newsRetInfo = null;
    private WebView webview;
    private WebSettings webSettings;
    /**
     * Non-null only while a full-screen video view sits in video_fullView; inCustomView reports
     * exactly this.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private FrameLayout video_fullView;
    private myWebChromeClient xwebchromeclient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_news_meeting_fragment, container, false);
        // Must run before returning, since onResume, onPause and onStateChanged all dereference
        // webview.
        initView();
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        webview = (WebView)rootView.findViewById(R.id.webview_wechat);
        video_fullView = (FrameLayout) rootView.findViewById(R.id.video_fullView);

        // Color int 0 is fully transparent, so the layout behind the WebView shows through.
        webview.setBackgroundColor(0);
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        // Embedded images and videos are always fetched from the network, never from the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);
    }

    /**
     * 通知宿主页面获取列表
     */
    private void getTvList(boolean showDialog) {
        // Message code 9 with an "isShow" flag is handed to the host callback, which decides how
        // to load the list.
        Message msg = new Message();
        msg.what = 9;
        Bundle data = new Bundle();
        data.putBoolean("isShow", showDialog);//判断是否要显示进度框
        msg.setData(data);
        mCallBack.onChanged(msg);
    }
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            webview.setVisibility(View.INVISIBLE);
            // A second full-screen request while one is showing is refused at once by reporting
            // the new view as hidden.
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
            // Called with nothing in full screen (for example from hideCustomView), this returns
            // without touching the views.
            if (xCustomView == null)// 不是全屏播放状态
                return;

            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            // Cleared before the WebView is notified, so inCustomView already reports false
            // afterwards.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webview.setVisibility(View.VISIBLE);
        }

        @Override
        public  View getVideoLoadingProgressView(){
            // Inflated once on first use and the same view is returned on every later call.
            if (xprogressvideo==null){
                LayoutInflater inflater=LayoutInflater.from(mActivity.get());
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
    public void onResume() {
        super.onResume();
        webview.onResume();
        webview.resumeTimers();

    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
        webview.pauseTimers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        video_fullView.removeAllViews();
        // Loading a blank page first stops any playing media; the clients are then detached and
        // the WebView destroyed, and the reference is nulled.
        webview.loadUrl("about:blank");
        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview=null;
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            // Code 7 closes the host's progress dialog and stores the result, replacing any
            // earlier one.
            if (msg.what == 7) {
                Bundle bundle = msg.getData();
                mActivity.get().dismissProgressDialog("");
                newsRetInfo = (GetDHZNDetailRetInfo) bundle.getSerializable(RESULT);
                if (newsRetInfo.isSucc()) {
                    // CSS prepended to the server HTML limits images to the page width and
                    // stretches videos to it, keeping aspect ratio.
                    String dataUrl = "<style> * img{ max-width:100%; height:auto;} </style><style> * video{ width:100%; height:auto;} </style>" + newsRetInfo.getContent();
                    webview.loadDataWithBaseURL("about:blank", dataUrl, "text/html", "utf-8", null);

                } else {
                    // On failure nothing is rendered; the server's message is shown as a long
                    // toast instead.
                    CommonUtils.showToast(mActivity.get(), newsRetInfo.getMsg(), Toast.LENGTH_LONG);
                }
            } else if (msg.what == 8) {

            } else if (msg.what == 6) {
                // Requests with the progress dialog shown, but only while no result has been
                // received yet.
                if (newsRetInfo == null) {
                    getTvList(true);
                }
            }
        }
    }

}
