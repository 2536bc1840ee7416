/*
 * Shows one fixed block of text: onCreateView inflates the layout and initView fills its text
 * view. Both message hooks are empty, so message 6 from the activity has no effect here.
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

public class ResultProposalFragment extends BaseFragment {

    private View rootView;
    private TextView tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.activity_proposal_result_fragment, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        tv = rootView.findViewById(R.id.textView);
        tv.setText("办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告办理报告");
    }


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }
}
