/*
 * Shows the first tab's list for one proposal, filled only by messages from the host activity.
 * When the tab becomes current (21) and nothing has loaded yet, it asks the host for data with
 * message 20. When a result arrives (22), it closes the progress dialog and, on success, keeps the
 * data and builds a fresh list adapter from it. After a failed result proposalDetailData stays
 * null, so the next time the tab becomes current a new request goes out.
 */
package com.cyvadex.dlcppcc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.webapi.vo.response.GetProposalDetailListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.online.ProposalOnlineListAdapter;

public class ProposalOnlineFragment extends BaseFragment {

    private View rootView;

    private int pageIndex = 0;
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Null until the first successful result; it also serves as the loaded flag checked on message
     * 21.
     */
    private GetProposalDetailListRetInfo.PropodslListInfo proposalDetailData;
    private ScrollView scrollLayout;

    /**
     * searchView 搜索关键字
     */
    private EditText mSearchEditText;
    private String mFilter = new String();
    private PullToRefreshScrollView pullToRefreshLayout;
    private ProposalOnlineListAdapter adapter;

    public static final String RESULT = "pro_result";
    private MyListView my_listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_proposal_online_fragment, container, false);
        this.initView();
        return this.rootView;
    }

    private void initView() {
        my_listview = (MyListView)rootView.findViewById(R.id.my_listview);
    }

    @Override
    public void onStateChanged(Message msg) {
        Bundle bundle = msg.getData();
        if(msg.what == 21){
            if(proposalDetailData == null) {
                this.getGovernmentOnlineList(true);
            }
        }else if(msg.what == 22){
            // Expects the Serializable that the host stores under "result" for request 515; any
            // other type fails this cast.
            GetProposalDetailListRetInfo result = (GetProposalDetailListRetInfo)bundle.getSerializable("result");
            if (result.isSucc()) {
                mActivity.get().dismissProgressDialog(new String());
                proposalDetailData = result.getData();
                adapter = new ProposalOnlineListAdapter(mActivity.get(), proposalDetailData);
                my_listview.setAdapter(adapter);
            }else{
                // On failure the server message is passed to the dialog dismissal, and any list
                // already shown stays as it was.
                mActivity.get().dismissProgressDialog(result.getMsg());
            }
        }
    }


    /**
     * In this class pageIndex stays 0 and mFilter stays empty, so every request carries the same
     * values.
     */
    private void getGovernmentOnlineList(boolean isShow){
        Message msg = new Message();
        msg.what = 20;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putString("mFilter", mFilter);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }
}
