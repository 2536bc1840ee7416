/*
 * Shows a paged, pull-to-refresh list of announcements, while the host activity does the network
 * work. To ask for a page, the fragment sends a what 9 message carrying the page index through
 * mCallBack. The host answers through onStateChanged: what 7 carries the parsed result and what 8
 * means the request failed. pageIndex and stateRefresh carry the page and pull direction from the
 * refresh listener to the response handler. That handler replaces the list after a top pull, and
 * trims and appends after a bottom pull.
 */
package com.cyvadex.dlcppcc.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rongcloud.im.base.BaseFragment;
import cn.rongcloud.im.listener.ListenerManager;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNoticeListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.home.NoticeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementFragment extends BaseFragment{
    Unbinder unbinder;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;
    private NoticeListAdapter adapter;
    private List<GetNoticeListRetInfo.NoticeInfo> noticeList;
    /**
     * Zero-based page sent with the next request. After a successful response it is overwritten
     * with the page index the server reports.
     */
    private int pageIndex = 0;
    private String mFilter = "";

    /**
     * Which end started the pending load. Every response resets it to PULL_FROM_START, so any load
     * not started by a bottom pull replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    /**
     * Set when an unread notice is opened. The next list response then also broadcasts that
     * response's getInformationPlusA through ListenerManager.
     */
    private boolean isReaderUpdate = false;
    /**
     * Makes the first load happen once. Either setUserVisibleHint or onActivityCreated triggers
     * it, whichever first sees the fragment visible with the flag still set.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirst && isVisibleToUser) {
            getNoticeList(false);
            isFirst = false;
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Covers the case where the visible hint was already true before the activity was created.
        if(isFirst && getUserVisibleHint()){
            getNoticeList(false);
            isFirst = false;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A top pull restarts from page 0 and a bottom pull asks for the next page. The response
     * handler reads stateRefresh to choose between replacing the list and appending to it.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = (base) -> {
        if (base.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
        } else {
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
            pageIndex++;
        }
        getNoticeList(false);
    };

    private void initView() {
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
        noticeList = new ArrayList<>();
        adapter = new NoticeListAdapter(getActivity(), noticeList);
        adapter.setOnNoticeListener(listener);
        myListview.setAdapter(adapter);
    }

    /**
     * An isreaded value of "0" marks an unread notice. It is opened for a result with request code
     * 100, which NoticeActivity's onActivityResult matches to reload page 0 on RESULT_OK. Read
     * notices open without a result.
     */
    private NoticeListAdapter.OnNoticeListener listener = bean -> {
        if(bean.getIsreaded().equals("0")){
            isReaderUpdate = true;
            mActivity.get().doStartActivityForResult(getActivity(), NoticeDetailActivity.class, 100, "REQUEST", bean);
        }else{
            mActivity.get().doStartActivity(getActivity(), NoticeDetailActivity.class, "REQUEST", bean);
        }
    };


    /**
     * Hands what 9 and the current pageIndex to the host. NoticeActivity's onChanged stores the
     * index and starts the request for whichever tab is current.
     */
    private void getNoticeList(boolean isShow) {
        Message message = new Message();
        message.what = 9;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",true);
        bundle.putInt("pageIndex",pageIndex);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {
        if(message == null)
            return;
        Bundle data = message.getData();
        // what 7 carries the response under "news_result"; what 8 signals a failed request.
        if(message.what == 7) {
            mActivity.get().dismissProgressDialog("");
            GetNoticeListRetInfo noticeResult = (GetNoticeListRetInfo) data.getSerializable("news_result");
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (noticeResult.isSucc()) {
                    noticeList.clear();
                    pageIndex = noticeResult.getDataPageIndex();
                    noticeList.addAll(noticeResult.getDataList());
                } else {
                    noticeList.clear();
                    if (noticeResult != null)
                        CommonUtils.showToast(mActivity.get(), noticeResult.getMsg(), Toast.LENGTH_LONG);
                }
            } else {
                if (noticeResult.isSucc()) {
                    // With 65 items, k is 65 % 30 = 5, so indices 64 down to 60 are removed,
                    // leaving 60 items before the new page is appended. With exactly 60 items, k
                    // is 0 and nothing is removed.
                    int size = noticeList.size();
                    // drop the trailing partial page before appending the reloaded one
                    int k = noticeList.size() % 30;
                    if (k > 0){
                        for (int i = 1; i <= k; i++) {
                            noticeList.remove(size - i);
                        }
                    }
                    pageIndex = noticeResult.getDataPageIndex();
                    noticeList.addAll(noticeResult.getDataList());
                } else {
                    if (noticeResult != null) {
                        // On a failed bottom load, the page index is still taken from the response
                        // and the list is left as it was.
                        pageIndex = noticeResult.getDataPageIndex();
                        CommonUtils.showToast(mActivity.get(), noticeResult.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
            // Runs for both directions and both outcomes: it pushes the list to the adapter, stops
            // the spinner and returns to the default top-replace mode.
            adapter.setData(noticeList);
            pulltorefresh.onRefreshComplete();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            if (isReaderUpdate) {
                isReaderUpdate = false;
                ListenerManager.getInstance().sendNoticeBroadCast(noticeResult.getInformationPlusA());
            }
        } else if(message.what == 8) {
            // A failed request: a pull-up gives back its page.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                pageIndex--;
            }
            pulltorefresh.onRefreshComplete();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        }
    }
}
