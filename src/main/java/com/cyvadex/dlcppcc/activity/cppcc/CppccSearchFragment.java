/*
 * Shows a pageable list of search results in a pull-to-refresh view, but fetches nothing itself:
 * it asks its host for a page by sending message 9 through mCallBack, and the host answers through
 * onStateChanged. Message 6 carries a new filter string and restarts at page 0, message 7 carries
 * a result page to merge, and message 8 only ends the refresh spinner. pageIndex and stateRefresh
 * are shared by the refresh listener and onStateChanged, so the mode set when a request goes out
 * decides how its answer is merged. Tapping a row opens CommissionerInfoActivity with that row
 * under the key item.
 */
package com.cyvadex.dlcppcc.activity.cppcc;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.cppcc.CommissionerInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class CppccSearchFragment extends BaseFragment {
    private View rootView;
    private ScrollView scrollLayout;

    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_info;
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
    private CommissionerInfoAdapter adapter;

    /**
     * 堆在一起的属性
     */
    private int pageIndex = 0;
    /**
     * Records which gesture started the pending request; onStateChanged reads it to choose between
     * replacing the list and appending to it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Stays empty until a message 6 arrives, and while it is empty every pull ends at once without
     * asking the host.
     */
    private String mFilterString = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_cppcc_search_fragment, container, false);
        initView();
        return rootView;
    }

    /**
     * The adapter is handed dbxxList itself, and later merges change that list before calling
     * setData.
     */
    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets a pull-down reload from the first page and a pull-up load the next one.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_info = (MyListView) rootView.findViewById(R.id.listview_info);
        dbxxList = new ArrayList<>();
        adapter = new CommissionerInfoAdapter(mActivity.get(), dbxxList);
        adapter.setOnCommissionerInfoListListener(listListener);
        listview_info.setAdapter(adapter);
    }

    /********************************************************************************************************************************************************/
    /*****
     * 添加查询 上拉加载  下拉刷新
     *****/
    /********************************************************************************************************************************************************/
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // With no filter there is nothing to search, so the spinner is stopped here rather
            // than waiting for a message 7 or 8.
            if (TextUtils.isEmpty(mFilterString)) {
                pullToRefreshLayout.onRefreshComplete();
                return;
            }
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                // A pull-up advances the page before asking, e.g. from 2 to 3; a failed answer
                // moves it back later.
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            getSearchList(false);
        }
    };

    /**
     * isShow is only forwarded in the bundle with the page number for the host to act on; the pull
     * handler sends false and a new filter sends true.
     */
    private void getSearchList(boolean isShow) {
        Message msg = new Message();
        msg.what = 9;
        Bundle data = new Bundle();
        data.putBoolean("isShow", isShow);
        data.putInt("pageIndex", pageIndex);
        msg.setData(data);
        mCallBack.onChanged(msg);
    }

    private CommissionerInfoAdapter.OnCommissionerInfoListListener listListener = new CommissionerInfoAdapter.OnCommissionerInfoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX info) {
            mActivity.get().doStartActivity(mActivity.get(), CommissionerInfoActivity.class, "item", info);

        }
    };

    /********************************************************************************************************************************************************/
    /*****
     * Handler消息通道
     *****/
    /********************************************************************************************************************************************************/
    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == 7) {
            Bundle bundle = msg.getData();
            mActivity.get().dismissProgressDialog("");
            // The host puts the result page under the key news_result.
            GetRddbListDBXXRetInfo result = (GetRddbListDBXXRetInfo) bundle.getSerializable("news_result");
            // A pull-down answer replaces the whole list, so a failed pull-down leaves it empty
            // and shows the server's message.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (result.isSucc()) {
                    dbxxList.clear();
                    // The page number is taken from the server's answer, not kept from the
                    // request.
                    pageIndex = result.getDataPageIndex();
                    dbxxList.addAll(result.getDataList());
                } else {
                    dbxxList.clear();
                    if (result != null) {
                        CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            } else {
                if (result.isSucc()) {
                    // Before appending, a trailing partial page of fewer than 30 rows is removed;
                    // e.g. with 65 rows h is 5, so rows 64 down to 60 go, leaving 60, and the new
                    // page follows them. With a multiple of 30 nothing is removed.
                    int c = dbxxList.size();
                    int h = dbxxList.size() % 30;
                    if (h > 0) {
                        for (int i = 1; i <= h; i++) {
                            dbxxList.remove(c - i);
                        }
                    }
                    pageIndex = result.getDataPageIndex();
                    dbxxList.addAll(result.getDataList());
                } else {
                    if (result != null) {
                        // Steps back the page the pull-up advanced, so the next pull-up asks for
                        // the same page again.
                        pageIndex = pageIndex - 1;
                        CommonUtils.showToast(mActivity.get(), result.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
            // Runs for both modes and both outcomes, so the adapter and the spinner are updated
            // even after a failure.
            adapter.setData(dbxxList);
            pullToRefreshLayout.onRefreshComplete();
        } else if (msg.what == 8) {
            pullToRefreshLayout.onRefreshComplete();
        } else if (msg.what == 6) {
            Bundle bundle = msg.getData();
            // A repeat of the current filter string is ignored, so only a changed search resets to
            // page 0 and fetches again.
            if (mFilterString == null || !bundle.getString("mFilterString").equals(mFilterString)) {
                mFilterString = bundle.getString("mFilterString");
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
                getSearchList(true);
            }
        }
    }
}
