/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript enabled. Page
 * scripts can reach a JsInteration object exposed as "android", whose back method closes the
 * activity. MyWebViewClient sends tel links, and addresses whose last path step sits on port 808,
 * to outside apps, and loads every other link in place. Back presses walk the WebView history
 * before finishing, and onDestroy tears the WebView down.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.util.Logger;
import com.cyvadex.common.ui.js.JsInteration;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.dlcppcc.R;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class H5Activity extends BaseActivity {

    private WebView webView;
    private String TAG = "H5Activity";
    private String url;
    private boolean videoFlag = false;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int PHOTO_REQUEST = 100;
    private final static int VIDEO_REQUEST = 120;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        StatusBarUtil.immersive(this, getResources().getColor(R.color.bg_theme), 1.0f);  //设置状态栏
        StatusBarUtil.setPaddingSmart(this, mContentView);
        webView = findViewById(R.id.browseWebView);
        // Registered before any page loads, so the page's scripts can reach the object as
        // window.android.
        webView.addJavascriptInterface(jsInteration,"android");
        url = getIntent().getStringExtra("url");
        initWebViewSetting();
    }

    private void initWebViewSetting() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);    //支持缩放(适配到当前屏幕)


        webView.setWebViewClient(new MyWebViewClient());
        // The client is set before loading, so navigations from the first page already pass
        // through MyWebViewClient.
        webView.loadUrl(url);

    }



    /**
     * Only methods marked JavascriptInterface are callable from page scripts. share and
     * checkNetwork do nothing and return null to the page; back finishes the activity.
     */
    private JsInteration jsInteration = new JsInteration() {
        @JavascriptInterface
        @Override
        public String share(String infoJson) {
            return null;
        }

        @JavascriptInterface
        @Override
        public String checkNetwork() {
            return null;
        }

        @JavascriptInterface
        @Override
        public String back() {
            doFinish();
            return null;
        }
    };

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e(url);
            // videoFlag is recomputed on each navigation from whether the address contains
            // "vedio".
            if(!TextUtils.isEmpty(url))
                videoFlag = url.contains("vedio");
            //tel链接和808端口的地址交给外部处理
            if (url.trim().startsWith("tel")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if(url.lastIndexOf(":") < url.lastIndexOf("/") && url.substring(url.lastIndexOf(":")+1,url.lastIndexOf("/")).equals("808"))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }else{
                view.loadUrl(url);
            }
            //处理返回true
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            doFinish();
        }

    }

    /**
     * The back key is handled here first. A page with history goes back without reaching
     * onBackPressed; only with no history does the key fall through to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            // The clients are detached first so no callbacks reach the closing activity. Loading
            // empty content then stops the current page before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
