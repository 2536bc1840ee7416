/*
 * Lists notices in a pull-to-refresh scroll view inside a host screen without fetching data
 * itself. It sends message 9 with the page index through mCallBack and gets replies in
 * onStateChanged as message 7 (data) or 8 (failure). Pull-down resets to page 0 and replaces the
 * list; pull-up advances the page and appends after trimming a partial last page. The first load
 * waits until the view exists and the fragment is visible. Tapping an item opens the questionnaire
 * or detail screen, and opening an unread notice makes the next reply broadcast its
 * getInformationPlusA value.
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

/**
 * 通知
 */
public class NoticeFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Page sent with the next message 9; 0 is the first page, and each successful reply overwrites
     * it with the server's page index.
     */
    private int pageIndex = 0;
    private String mFilter = "";
    @BindView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;
    @BindView(R.id.my_listview)
    MyListView myListview;

    private List<GetNoticeListRetInfo.NoticeInfo> noticeList;
    private NoticeListAdapter adapter;
    /**
     * Remembers which way the pending refresh went, so the result either replaces the list or
     * appends to it. Each reply sets it back to PULL_FROM_START, so the host's reload after an
     * opened notice replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    // 是否刷新未读
    private boolean isReaderUpdate = false;
    /**
     * Set when the view was created while hidden, so setUserVisibleHint performs the deferred
     * first load exactly once.
     */
    private boolean isFirst = false;//是否是第一次显示

    /**
     * The gesture's direction decides both the page requested and how onStateChanged merges the
     * reply; e.g. at page 2 a pull-up asks for page 3, a pull-down for page 0.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = pullToRefreshBase -> {
        if(pullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            //下拉刷新
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
        }else{
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
            pageIndex++;
        }
        getNoticeList(false);
    };

    /**
     * Type "3P" items open the questionnaire screen; others open NoticeDetailActivity, and only
     * unread ones (isreaded "0") are started for a result with code 100 and arm isReaderUpdate.
     */
    private NoticeListAdapter.OnNoticeListener listener = noticeInfo -> {
        //3P问卷
        if(noticeInfo.getType().equals("3P")){
            mActivity.get().doStartActivityForResult(NoticeFragment.this.getActivity(),
                    QuestionnaireDetailActivity.class, 0, "REQUEST", noticeInfo);
        }else{
            if(noticeInfo.getIsreaded().equals("0")){
                isReaderUpdate = true;
                mActivity.get().doStartActivityForResult(NoticeFragment.this.getActivity(),
                        NoticeDetailActivity.class, 100, "REQUEST", noticeInfo);
            }else{
                mActivity.get().doStartActivity(NoticeFragment.this.getActivity(), NoticeDetailActivity.class,
                        "REQUEST", noticeInfo);
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Already visible at creation: load now; otherwise defer the load to setUserVisibleHint.
        if(getUserVisibleHint()){
            isFirst = false;
            getNoticeList(false);
        }else{
            isFirst = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only on the first time the fragment becomes visible after a deferred creation.
        if(isFirst && isVisibleToUser){
            getNoticeList(false);
            isFirst = false;
        }
    }

    private void initView(){
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down and pull-up, which the refresh listener tells apart by the
        // current mode.
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);

        noticeList = new ArrayList<>();
        adapter = new NoticeListAdapter(getActivity(), noticeList);
        adapter.setOnNoticeListener(listener);
        myListview.setAdapter(adapter);
    }

    /**
     * Packs "isShow" true and the current pageIndex into message 9 for the host; the reply arrives
     * through onStateChanged as 7 or 8.
     */
    private void getNoticeList(boolean isFirst){
        Message message = new Message();
        message.what = 9;
        Bundle data = new Bundle();
        data.putBoolean("isShow", true);
        data.putInt("pageIndex", pageIndex);
        message.setData(data);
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
        // Null messages are dropped.
        if (message == null) {
            return;
        }
        Bundle data = message.getData();
        switch (message.what) {
            case 7:
                mActivity.get().dismissProgressDialog("");
                GetNoticeListRetInfo noticeListRetInfo = (GetNoticeListRetInfo) data
                        .getSerializable("news_result");
                if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                    //下拉刷新
                    if (noticeListRetInfo.isSucc()) {
                        noticeList.clear();
                        pageIndex = noticeListRetInfo.getDataPageIndex();
                        noticeList.addAll(noticeListRetInfo.getDataList());
                    }else{
                        noticeList.clear();
                        if(noticeListRetInfo != null){
                            CommonUtils.showToast(mActivity.get(), noticeListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else{
                    //上拉刷新
                    if (noticeListRetInfo.isSucc()) {
                        // 去掉上次不满一页的数据，再追加新数据
                        int tempSize = noticeList.size();
                        int start = 1;
                        // Pages hold 30 items. Example: with 65 items, off is 5 and indexes 64
                        // down to 60 are removed, leaving 60 before the reply is appended.
                        int off = noticeList.size() % 30;
                        if(off > 0){
                            while(start <= off){
                                noticeList.remove(tempSize-start);
                                start++;
                            }
                        }
                        // The server's page index replaces the local one, so the next pull-up
                        // continues from it.
                        pageIndex = noticeListRetInfo.getDataPageIndex();
                        noticeList.addAll(noticeListRetInfo.getDataList());
                    }else{
                        if(noticeListRetInfo != null){
                            // A failed pull-up still takes the page index the server reports.
                            pageIndex = noticeListRetInfo.getDataPageIndex();
                            CommonUtils.showToast(mActivity.get(), noticeListRetInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }
                // The adapter gets the same list instance each time, after every branch, so it
                // redraws in one place.
                adapter.setData(noticeList);
                pulltorefresh.onRefreshComplete();
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                // Armed by opening an unread notice; the next data reply sends its
                // getInformationPlusA value through ListenerManager once, then disarms.
                if(isReaderUpdate){
                    isReaderUpdate = false;
                    ListenerManager.getInstance().sendNoticeBroadCast(noticeListRetInfo.getInformationPlusA());
                }
                break;
            // Message 8 is a failed request: a pull-up gives back its page.
            case 8:
                if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END){
                    pageIndex--;
                }
                // The refresh spinner is stopped on failure too, so the gesture can be repeated.
                pulltorefresh.onRefreshComplete();
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                break;
        }
    }

}
