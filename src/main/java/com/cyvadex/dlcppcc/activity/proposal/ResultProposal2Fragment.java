/*
 * Shows a single TextView of fixed reply-opinion text and takes no part in the message exchange.
 * Its onStateChanged and initMessageHandler are empty, so messages from a host activity have no
 * effect.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.dlcppcc.R;

public class ResultProposal2Fragment extends BaseFragment {

    private View rootView;
    private TextView textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_proposal2_result_fragment, container, false);
        this.initView();
        return this.rootView;
    }

    private void initView() {
        textView = (TextView)rootView.findViewById(R.id.textView);

        // The text is set in code, so it is the same for every proposal.
        textView.setText("答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见答复意见");
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }
}
