/*
 * Shows a searchable list of HuodongListItem rows with pull-to-refresh at both ends, but never
 * fetches data itself: the host does the loading. A search click or a pull sets pageIndex,
 * searchInputStr and stateRefresh, and getGroupResumptionList then sends them up through mCallBack
 * as a message with what 14. The host answers through onStateChanged. A what 7 reply carries the
 * page under RESULT and is merged according to the stateRefresh saved when the request left. A
 * what 8 reply only stops the refresh animation, and what 9 starts a first load while the list is
 * empty. initView builds the list, adapter and pull layout, so onStateChanged relies on
 * onCreateView having already run.
 */
package com.cyvadex.dlcppcc.activity.resumption.record;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.campaign.CampaignDetailActivity;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordGroupFragment extends BaseFragment {

    /**
     * Bundle key under which onStateChanged reads the serialized GetHuodongListRetInfo of a what 7
     * reply.
     */
    public static final String RESULT = "news_result";

    private View rootView;
    /** 下拉刷新 */
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /** listview */
    private MyListView my_listview;

    //当前页码
    private int pageIndex = 0;
    //刷新模式
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    //搜索内容
    private EditText search_input;

    /**
     * Changed only by a search click, then resent unchanged with every later page request,
     * including pulls.
     */
    private String searchInputStr = "";

    private CampaignManagerAdapter adapter;
    /**
     * The adapter receives this same list object at construction; onStateChanged edits it in place
     * and then passes it to adapter.setData.
     */
    private List<GetHuodongListRetInfo.HuodongListItem> groupResumptionList;
    /**
     * 搜索点击监听
     */
    private View.OnClickListener searchOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The text is read only on click, so typing alone sends no request. The search
            // restarts at page 0 in top-pull mode, so the reply replaces the whole list.
            searchInputStr = search_input.getText().toString();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            getGroupResumptionList(true);
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_resumption_record, container, false);
        // initView looks its views up inside rootView, so it must run after the inflate above.
        initView();
        return rootView;
    }

    private void initView()
    {
        //设置下拉刷新
        pullToRefreshLayout = rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);//刷新的模式
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = rootView.findViewById(R.id.my_listview);

        View view = View.inflate(this.getContext(), R.layout.common_search_input_view, null);
        // The search box and button sit in a header row of the list, so they scroll together with
        // the rows.
        my_listview.addHeaderView(view);

        //搜索输入框
        search_input =  view.findViewById(R.id.search_input);
        TextView search_btn = view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(searchOnClickListener);

        groupResumptionList = new ArrayList<>();
        adapter = new CampaignManagerAdapter(mActivity.get(), groupResumptionList,eaApp.getCurUser());
        adapter.setOnCampaignManagerListListener(listListener);
        my_listview.setAdapter(adapter);

        //滚动到顶部
        if (scrollLayout != null) {
            // Both an immediate and a smooth scroll to 0,0 are issued, so the pull layout starts
            // at its top.
            scrollLayout.scrollTo(0,0);
            scrollLayout.smoothScrollTo(0,0);
        }
    }

    private CampaignManagerAdapter.OnCampaignManagerListListener listListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {
        @Override
        public void onItemClick(GetHuodongListRetInfo.HuodongListItem huodong) {
            // Opens CampaignDetailActivity for the tapped item through the activity's
            // doStartActivityForResult, passing 14 and the item under the key huodong.
            mActivity.get().doStartActivityForResult(mActivity.get(), CampaignDetailActivity.class, 
                    14, "huodong", huodong);
        }

        // Delete taps are ignored in this list.
        @Override
        public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem huodong) {

        }
    };

    /**
     * Hands the request to the host rather than calling the server. The bundle carries isShow,
     * pageIndex and searchInputStr as they are at call time. isShow is true from a search and from
     * the empty-list load, and false from pulls.
     */
    private void getGroupResumptionList(boolean isShow){
        Message message = new Message();

        message.what = 14;

        Bundle bundle = new Bundle();

        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex",pageIndex);
        bundle.putString("searchInputStr",searchInputStr);

        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if(message != null){
            if(message.what == 7)	{
                Bundle data = message.getData();
                // The progress dialog is dismissed before the reply is checked, so it closes on
                // success and on error alike.
                mActivity.get().dismissProgressDialog("");

                GetHuodongListRetInfo retInfo = (GetHuodongListRetInfo) data.getSerializable(RESULT);

                // The branch follows the mode saved when the request was sent, not anything in the
                // reply.
                if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                    if(retInfo.isSucc()){
                        //清除所有数据
                        groupResumptionList.clear();

                        // A first page of fewer than 10 rows lowers pageIndex, for example from 0
                        // to -1. The search and pull handlers reassign pageIndex before they send
                        // their next request.
                        if(retInfo.getDataList().size() < 10){
                            pageIndex--;
                        }

                        //添加后台返回的数据
                        groupResumptionList.addAll(retInfo.getDataList());
                    }else{
                        //出错情况处理
                        groupResumptionList.clear();

                        // A failed top pull empties the list and shows the server message as a
                        // long toast.
                        if(retInfo != null){

                            CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END){

                    if(retInfo.isSucc()){
                        // During a bottom pull, a reply for page 0 replaces the list outright, as
                        // a top pull does.
                        if(retInfo.getDataPageIndex() == 0){
                            //清除所有数据
                            groupResumptionList.clear();

                            pageIndex = retInfo.getDataPageIndex();
                            //添加后台返回的数据
                            groupResumptionList.addAll(retInfo.getDataList());
                        }else{
                            //移除末尾不满30条的数据
                            int size = groupResumptionList.size();
                            // Trims the partly filled last page, because onRefresh asked for that
                            // page again. Example: with 45 rows, pageIndex is 45/30 = 1 and modp
                            // is 15, so rows 44 down to 30 are removed and the page 1 reply is
                            // appended after the first 30 rows.
                            int modp = groupResumptionList.size() % 30;
                            if(modp > 0){
                                for (int i=1; i<= modp; i++){
                                    groupResumptionList.remove(size-i);
                                }
                            }

                            // pageIndex takes the page number the reply reports, not the one that
                            // was requested.
                            pageIndex = retInfo.getDataPageIndex();

                            //添加后台返回的数据
                            groupResumptionList.addAll(retInfo.getDataList());
                        }
                    }else{
                        if(retInfo != null){
                            // A failed bottom pull lowers pageIndex and keeps the rows already
                            // shown.
                            pageIndex--;

                            CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }

                // Every what 7 reply refreshes the adapter and stops the pull animation, whichever
                // branch ran.
                adapter.setData(groupResumptionList);

                //刷新完成
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 8){
                //刷新完成
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 9){
                // Loads the first page with isShow true only while nothing is shown, so a repeated
                // what 9 message does not reload a filled list.
                if(groupResumptionList.size() == 0){
                    getGroupResumptionList(true);
                }
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull from the top restarts at page 0, and a pull from the bottom asks for the first
            // page not fully shown (size / 30), whose rows the reply replaces. The mode is kept so
            // the reply is merged the same way.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = groupResumptionList.size() / 30;
            }
            getGroupResumptionList(false);
        }
    };
}
