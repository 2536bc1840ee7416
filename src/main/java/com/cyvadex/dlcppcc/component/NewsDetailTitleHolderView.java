/*
 * Fills the header of a news detail screen with title, view count, time and unit. It finds
 * linear_top in the activity or in a given view, and only when that is found looks up the text
 * views and loads two string templates. Their "%%" placeholder is later replaced by the count or
 * the unit.
 */
package com.cyvadex.dlcppcc.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

/**
 * 详情页面顶部视图操作类
 * 
 */
public class NewsDetailTitleHolderView {

	private View titleBar;
	private Activity mContent;

	private TextView txt_title;
	private TextView txt_user;
	private TextView txt_time;
	private TextView txt_unit;
	private String userStr;
	private String unitStr;

	public NewsDetailTitleHolderView(Activity mContent) {
		super();
		this.mContent = mContent;
		titleBar = mContent.findViewById(R.id.linear_top);
		if (titleBar != null) {
			initView();
		}
	}

	public NewsDetailTitleHolderView(Activity mContent, View view) {
		super();
		this.mContent = mContent;
		titleBar = view.findViewById(R.id.linear_top);
		if (titleBar != null) {
			initView();
		}
	}

	private void initView() {
		txt_title = (TextView) titleBar.findViewById(R.id.txt_title);
		txt_user = (TextView) titleBar.findViewById(R.id.txt_user);
		txt_time = (TextView) titleBar.findViewById(R.id.txt_time);
		txt_unit = (TextView) titleBar.findViewById(R.id.txt_unit);
		userStr = mContent.getResources().getString(R.string.news_list_user);
		unitStr = mContent.getResources().getString(R.string.news_list_unit);
	}

	public void setTitle(String title) {
		txt_title.setText(title);
	}

	public void setScan(int scan) {

		// Replaces every "%%" in the template, e.g. with scan 12 the text shows "12" wherever "%%"
		// stood.
		String text = userStr.replace("%%", "" + scan);
		txt_user.setText(text);
	}

	public void setTime(String time) {
		txt_time.setText(time);
	}

	public void setUnit(String unit) {
		// Same placeholder rule as setScan; a null unit throws from String.replace.
		String text = unitStr.replace("%%", unit);
		txt_unit.setText(text);
	}
}
