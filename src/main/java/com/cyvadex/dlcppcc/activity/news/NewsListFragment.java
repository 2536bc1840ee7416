/*
 * Shows one tab's news list with a search header, pull-down reload and pull-up paging, and opens
 * NewsDetailActivity for a tapped item. It does not fetch data itself. getNewsList packs the load
 * flag, pageIndex and search text into a what 9 message for the host through mCallBack.onChanged.
 * The host answers through onStateChanged with what 7 carrying the page, what 8 on failure, or
 * what 6 carrying tableName and flag. The first load waits until the page is both built and
 * visible.
 */
package com.cyvadex.dlcppcc.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.news.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {

    /**
     * Key under which the host stores the GetNewsListRetInfo reply in a what 7 message.
     */
    public static final String RESULT = "news_result";

    private View rootView;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private NewsListAdapter adapter;
    private MyListView my_listview;
    private EditText search_input;

    /**
     * Page to request next: raised before a pull-up, lowered if that pull-up fails, and otherwise
     * reset to 0 or taken from the server's reply.
     */
    public int pageIndex = 0;

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    /**
     * Records which direction issued the pending request, so onStateChanged knows whether to
     * replace the list or append to it. Each reply sets it back to PULL_FROM_START, so a search
     * or the host's reload, which no pull-up issued, replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    // 由宿主页面传入的参数
    private String tableName;
    private int flag = -1;

    /**
     * Set in onCreateView and cleared by the first load or by onDestroyView, so the first load
     * happens once; getNewsList needs search_input, which exists only after initView.
     */
    private boolean isFirstLoad = false;

    private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
        @Override
        public void onItemClick(GetNewsListRetInfo.NewsListItem item, int position) {
            // Position and tableName travel to the detail screen with the item; onActivityResult
            // uses the returned position to put the edited item back in the same slot.
            item.setPosition(position);
            item.setTableName(tableName);
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, 1, "news", item);
        }

        @Override
        public void onDeleteClick(GetNewsListRetInfo.NewsListItem item) {
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts at page 0 and will replace the list; pull-up asks for the
            // following page and will append to it.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            // isShow is false, so the host opens no progress dialog on top of the pull indicator.
            getNewsList(false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_news_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 这里需要加载数据
        initView();
        if(getUserVisibleHint()){
            getNewsList(true);
            isFirstLoad = false;
        }
    }

    private void initView() {
        pullToRefreshLayout = rootView.findViewById(R.id.pulltorefresh);

        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = rootView.findViewById(R.id.my_listview);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.common_search_input_view, null);
        // The search box is a list header, so it scrolls with the news items.
        my_listview.addHeaderView(headerView);
        search_input = headerView.findViewById(R.id.search_input);
        TextView searchBtn = headerView.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(view -> {
            // A search starts again at page 0, and since no pull-up issued it, the reply replaces
            // the list.
            pageIndex = 0;
            getNewsList(false);
        });

        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(mActivity.get(), newsList);
        adapter.setOnNewsListListener(newsListListener);
        my_listview.setAdapter(adapter);
        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pages that become visible after their view was built; a page that is visible at
        // creation loads in onViewCreated instead.
        if(isFirstLoad && isVisibleToUser){
            getNewsList(true);
            isFirstLoad = false;
        }
    }

    private void getNewsList(boolean isShow) {
        Message msg = new Message();
        msg.what = 9;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        // The current search text goes with every load, so reloads and paging keep the active
        // filter.
        bundle.putString("search", search_input.getText().toString());
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == 7) {
            Bundle bundle = msg.getData();
            mActivity.get().dismissProgressDialog("");
            GetNewsListRetInfo newsDatas = (GetNewsListRetInfo) bundle.getSerializable(RESULT);
            // A reload or search replaces the list even when the server reports failure, leaving
            // it empty with the server message shown.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (newsDatas.isSucc()) {
                    newsList.clear();
                    pageIndex = newsDatas.getDataPageIndex();
                    newsList.addAll(newsDatas.getDataList());
                } else {
                    newsList.clear();
                    if (newsDatas != null) {
                        CommonUtils.showToast(mActivity.get(), newsDatas.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            } else {
                if (newsDatas.isSucc()) {
                    int curPsgSize = newsList.size();
                    // A trailing partial page is dropped before appending: with pages of 30, 65
                    // items give mod 5, so the last 5 go, leaving 60, and the returned page
                    // follows them; at 60 items, mod 0, nothing is removed.
                    int mod = newsList.size() % 30;
                    if (mod > 0) {
                        for (int i = 1; i <= mod; i++) {
                            newsList.remove(curPsgSize - i);
                        }
                    }
                    // The server's page index replaces the local one, so the next pull-up
                    // continues from what the server returned.
                    pageIndex = newsDatas.getDataPageIndex();
                    newsList.addAll(newsDatas.getDataList());
                } else {
                    if (newsDatas != null) {
                        // Stepping back means the next pull-up asks for the same page again.
                        pageIndex--;
                        CommonUtils.showToast(mActivity.get(), newsDatas.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
            // The adapter gets the list after every what 7 reply, including a failed reload that
            // emptied it.
            adapter.setData(newsList);
            pullToRefreshLayout.onRefreshComplete();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        } else if (msg.what == 8) {
            // pageIndex > 0: the search button may have reset it to 0 while this pull-up was out.
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END && pageIndex > 0) {
                pageIndex--;
            }
            pullToRefreshLayout.onRefreshComplete();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        } else if (msg.what == 6) {
            Bundle bundle = msg.getData();
            // tableName is later attached to tapped items; a load starts only while the list is
            // empty, so a filled tab is not reloaded.
            tableName = bundle.getString("tableName");
            flag = bundle.getInt("flag");
            if (newsList.size() == 0) {
                getNewsList(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The returned item must come back under "currNews" carrying the position set in
            // onItemClick; the entry at that position is overwritten and redrawn.
            GetNewsListRetInfo.NewsListItem item = (GetNewsListRetInfo.NewsListItem) data.getSerializableExtra("currNews");
            newsList.set(item.getPosition(), item);
            adapter.setData(newsList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps setUserVisibleHint from loading after the view is gone; a new onCreateView sets
        // the flag again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {
    }
}
