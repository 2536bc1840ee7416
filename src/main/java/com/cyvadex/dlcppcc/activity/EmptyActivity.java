/*
 * Shows a placeholder screen whose top bar title comes from the "title" intent extra, and toasts
 * "暂无数据" as soon as it is created. Only the top bar's left image does anything: it calls doFinish.
 */
package com.cyvadex.dlcppcc.activity;

import android.os.Bundle;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.dlcppcc.R;

public class EmptyActivity extends BaseActivity
{

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(getIntent().getStringExtra("title"));
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();

    }

    /**
     * Left empty, so this screen installs no message handler of its own.
     */
    @Override
    protected void initMessageHandler() {

    }
}
