/*
 * Shows a paged list of training videos in a pull-to-refresh scroll view and opens the detail
 * screen for a tapped row. getTrainVideoList passes a what-9 message with the current pageIndex to
 * the host through mCallBack. onStateChanged later receives what 20, carrying a
 * GetTrainVideoListRetInfo, or what 21. The refresh listener sets stateRefresh and pageIndex
 * before each request, and onStateChanged reads stateRefresh to decide whether the reply replaces
 * the rows or is appended to them. The first load waits until the view exists and the fragment is
 * visible.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetTrainVideoListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.trainvideo.OnlineClassroomAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineClassroomFragment extends BaseFragment {

    @BindView(R.id.my_listview)
    MyListView myListview;
    Unbinder unbinder;
    @BindView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;

    private List<GetTrainVideoListRetInfo.GetTrainVideoModel> trainVideoList;// 培训视频列表
    private OnlineClassroomAdapter adapter;

    /**
     * Page number sent with each request. A pull-down resets it to 0 and a pull-up raises it by
     * one. A what-21 reply to a pull-up lowers it again, and a non-null what-20 reply overwrites
     * it with the page index the server reports.
     */
    private int pageIndex = 0;
    /**
     * Which end started the latest request. It starts as PULL_FROM_START, so the first load, which
     * no pull started, replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private boolean isReaderUpdate = false;//判断是否需要刷新
    /**
     * Starts false, so a visible hint that arrives before onCreateView starts no load; only
     * onCreateView can set it.
     */
    private boolean isFirst = false;

    @Override
    protected void initMessageHandler() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_classroom, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // When the hint is already true, the load happens here and isFirst stays false, so a later
        // setUserVisibleHint(true) does not request the same page again.
        if (getUserVisibleHint() == true) {//判断Fragment中的布局是否可见
            // 可见则请求数据
            isFirst = false;
            getTrainVideoList();
        } else {
            isFirst = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads at most once per created view: onCreateView sets isFirst when the view is built
        // while hidden, and it is cleared right after the request.
        if (isFirst == true && isVisibleToUser == true) {
            getTrainVideoList();
            isFirst = false;
        }
    }

    private void initView() {
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);// 上拉下拉均可刷新
        // The adapter is built on this same list, and onStateChanged only changes it in place.
        // Because initView runs on every onCreateView, a recreated view starts with a new empty
        // list.
        trainVideoList = new ArrayList<>();
        adapter = new OnlineClassroomAdapter(getActivity(), trainVideoList);
        adapter.setOnlineClassroomListener(listener);
        myListview.setAdapter(adapter);
    }

    @Override
    public void onStateChanged(Message message) {
        if (message != null) {
            Bundle bundle = message.getData();
            switch (message.what) {
                case 20: {
                    // The progress dialog is dismissed before the result is checked, so it also
                    // closes on null and failed results.
                    mActivity.get().dismissProgressDialog("");
                    // getSerializable gives null when the bundle has no "news_result" entry; both
                    // branches below check for that.
                    GetTrainVideoListRetInfo result = (GetTrainVideoListRetInfo) bundle.getSerializable("news_result");
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {// 下拉刷新
                        if (result != null && result.isSucc()) {
                            trainVideoList.clear();
                            pageIndex = result.getDataPageIndex();
                            trainVideoList.addAll(result.getDataList());
                        } else {
                            // A failed pull-down still empties the list, so old rows do not stay
                            // on screen. The toast needs a non-null result for its message.
                            trainVideoList.clear();
                            if (result != null) {
                                CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {// 上拉加载
                        if (result != null && result.isSucc()) {
                            // 去掉末尾不满一页的数据，再追加新一页
                            int oldSize = trainVideoList.size();
                            int remainder = trainVideoList.size() % 30;
                            if (remainder > 0) {
                                for (int i = 1; i <= remainder; i++) {
                                    trainVideoList.remove(oldSize - i);
                                }
                            }
                            pageIndex = result.getDataPageIndex();
                            trainVideoList.addAll(result.getDataList());
                        } else {
                            // On a failed pull-up the rows are kept. A non-null result resets
                            // pageIndex to the page it reports, while a null result leaves the
                            // value the refresh listener raised.
                            if (result != null) {
                                pageIndex = result.getDataPageIndex();
                                CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    adapter.setData(trainVideoList);
                    pulltorefresh.onRefreshComplete(); // 结束刷新
                    if (isReaderUpdate) {
                        isReaderUpdate = false;
                    }
                }
                break;
                case 21: {
                    // A failed request: a pull-up gives back its page, and the header is released.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                        pageIndex--;
                    }
                    pulltorefresh.onRefreshComplete();
                }
                break;
                default:
                    break;
            }
        }
    }

    // listview列表点击事件
    private OnlineClassroomAdapter.OnOnlineClassroomListener listener = new OnlineClassroomAdapter.OnOnlineClassroomListener() {
        @Override
        public void onOnlineClassroom(GetTrainVideoListRetInfo.GetTrainVideoModel model) {
            // The tapped model goes out under the key "title", the key TrainVideoDetailActivity
            // reads its GetTrainVideoModel from.
            mActivity.get().doStartActivity(mActivity.get(), TrainVideoDetailActivity.class, "title", model);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
        public void onRefresh(PullToRefreshBase refreshView) {
            // The view runs in Mode.BOTH, so getCurrentMode is what tells which end was pulled.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            getTrainVideoList();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 获取培训视频列表
     */
    private void getTrainVideoList() {
        Message message = new Message();
        // Every request sets "isShow" to true and carries whatever pageIndex holds at call time.
        message.what = 9;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", true);
        bundle.putInt("pageIndex", pageIndex);
        message.setData(bundle);

        mCallBack.onChanged(message);
    }
}
