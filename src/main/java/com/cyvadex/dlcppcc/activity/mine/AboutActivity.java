/*
 * Shows the about screen. Its title bar's left image calls doFinish, and the other title-bar
 * buttons and the message handler do nothing. An underlined agreement link opens
 * ClauseDetailActivity with request code 1 and a page address under the "url" extra.
 */
package com.cyvadex.dlcppcc.activity.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
	private TextView txt_agreement;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_about);
		initView();
	}

	private void initView() {
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_about);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		txt_agreement = (TextView) findViewById(R.id.txt_agreement);
		// setFlags replaces the whole paint flag set, which also clears anti-aliasing, so the next
		// line turns it back on; without it the underlined text is drawn jagged.
		txt_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		txt_agreement.getPaint().setAntiAlias(true);
		txt_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ClauseDetailActivity reads this "url" extra and loads it in its WebView.
				doStartActivityForResult(AboutActivity.this, ClauseDetailActivity.class, 1, "url", "http://app.example/dlrdappyszc.htm");
			}
		});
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
