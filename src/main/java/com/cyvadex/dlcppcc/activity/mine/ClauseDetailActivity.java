/*
 * Shows a web page in a WebView: the address comes from the "url" intent extra and the title from
 * the "PUSH_MESSAGE" extra. The nested chrome client moves a page's fullscreen view into
 * video_fullView and hides the WebView, keeping the view and its callback in the activity's
 * fields. inCustomView and hideCustomView read those fields, so the back key first leaves
 * fullscreen and only then finishes the screen. Lifecycle callbacks pause, resume and finally tear
 * down the WebView.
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

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

/**
 * 服务条款协议
 */
public class ClauseDetailActivity extends BaseActivity {
	private WebView  webview;
	private WebSettings webSettings;
	private myWebChromeClient  xwebchromeclient;
	private  View xCustomView ;
	private  WebChromeClient.CustomViewCallback xCustomViewCallback;
	private FrameLayout video_fullView;// 全屏时视频加载view
	private int requestCode;
	private String helpUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_detail);
		initView();
	}

	private void initView() {
		// A missing extra reads as 0, which picks the help title; 1 picks the agreement title, and
		// any other value leaves the title unset.
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		helpUrl = getIntent().getStringExtra("url");
		topBar = new TopBarViewHolder(this);
		if (requestCode == 0) {
			topBar.setTitleContent(R.string.mine_help);
		} else if (requestCode == 1) {
			topBar.setTitleContent(R.string.about_agreement_txt);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		loadWebView();
	}

	protected void loadWebView() {
		webview = (WebView) findViewById(R.id.webview_wechat);
		video_fullView =(FrameLayout) findViewById(R.id.video_fullView);
		// 0 is a fully transparent ARGB color, so whatever lies behind the WebView shows until the
		// page draws.
		webview.setBackgroundColor(0); // 设置背景色
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true); // 启用JavaScript
		webSettings.setAllowFileAccess(false);// 禁止访问文件数据
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		xwebchromeclient = new myWebChromeClient();
		webview.setWebChromeClient(xwebchromeclient);
		webview.loadUrl(helpUrl);
	}

	public class myWebChromeClient extends WebChromeClient{
		private View xprogressvideo;
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			//如果已有全屏视图，则直接关闭新视图
			webview.setVisibility(View.INVISIBLE);
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// The view and callback are kept so that onHideCustomView can later remove the view
			// and tell the page it has left fullscreen.
			video_fullView.addView(view);
			xCustomView = view;
			xCustomViewCallback = callback;
			video_fullView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			if (xCustomView == null)
				return;
			xCustomView.setVisibility(View.GONE);
			video_fullView.removeView(xCustomView);
			xCustomView = null;
			video_fullView.setVisibility(View.GONE);
			// Uses the callback saved in onShowCustomView to tell the page its fullscreen view is
			// closed.
			xCustomViewCallback.onCustomViewHidden();
			webview.setVisibility(View.VISIBLE);
		}
		//视频加载时进程loading
		@Override
		public View getVideoLoadingProgressView() {
			// Inflated once on first use; each later call hands back the same view.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(ClauseDetailActivity.this);
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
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
		// pauseTimers stops JavaScript timers for every WebView in the process, not just this one,
		// so onResume must call resumeTimers to restart them.
		webview.pauseTimers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		video_fullView.removeAllViews();
		// Loading a blank page replaces the current one before stopLoading and destroy, and the
		// field is nulled so nothing uses the WebView after destroy.
		webview.loadUrl("about:blank");
		webview.stopLoading();
		webview.setWebChromeClient(null);
		webview.setWebViewClient(null);
		webview.destroy();
		webview = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a shown fullscreen view, otherwise finishes the screen; both branches
		// return true so the key is not passed on.
		if (( keyCode == KeyEvent.KEYCODE_BACK )) {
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
	public void	onBackPressed() {
		doFinish();
	}
	
	//点击监听
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onRightTextClicked() {
		}
	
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
		public void onTitleClicked() {
	
		}
	
		@Override
		public void onRightTwoTmgClicked() {
	
		}
	};

	@Override
	protected void initMessageHandler() {

	}
}
