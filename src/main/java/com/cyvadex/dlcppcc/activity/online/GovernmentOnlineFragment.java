/*
 * Shows a searchable, pageable list of government-online entries in a pull-to-refresh scroll view
 * and opens a detail screen when an entry is tapped. The fragment never fetches data itself.
 * Search, clear and pull gestures set mFilter, pageIndex and stateRefresh, then send mCallBack a
 * message with what 9 that carries isShow, mFilter and pageIndex. Replies come back through
 * onStateChanged: what 7 carries the response under "news_result", what 8 ends a failed refresh,
 * and what 6 asks for a first load while the list is empty. stateRefresh, set before each request,
 * decides whether a reply replaces or extends onlineList.
 */
package com.cyvadex.dlcppcc.activity.online;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetGovernmentOnlineListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.online.GovernmentOnlineListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GovernmentOnlineFragment extends BaseFragment {
    private View rootView;
    private ScrollView scrollLayout;
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView my_listview;
    private GovernmentOnlineListAdapter adapter;
    private List<GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo> onlineList;
    /**
     * Page to ask for next. A pull-down or a new search resets it to 0 and a pull-up raises it by
     * one; a successful reply then overwrites it with the page index the response reports.
     */
    private int pageIndex = 0;
    /**
     * Records which gesture started the pending request, so onStateChanged knows whether to
     * replace or append. It starts as PULL_FROM_START, so the first reply replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Search text sent with every page request; the clear icon resets it to "".
     */
    private String mFilter = "";
    private EditText mSearchEditText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initView, which finds every view through it.
        rootView = inflater.inflate(R.layout.activity_government_online_fragment,container,false);
        initView();
        return rootView;
    }

    private void initView(){
        pullToRefreshLayout = (PullToRefreshScrollView)rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // 添加模式为上拉和下拉刷新模式
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        // 处理真实逻辑的scollviewlayout
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        mSearchEditText = (EditText) rootView.findViewById(R.id.ac_et_search);
        mSearchEditText.setHint(R.string.government_online_search_hint);
        // Only the IME search action is consumed: the keyboard is hidden and a fresh page-0 search
        // runs with the current text. Other actions return false, so their default handling still
        // runs.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mActivity.get().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);

                    filterInfo(String.valueOf(mSearchEditText.getText()));
                    return true;
                }
                return false;
            }
        });

        // A finger lift near the right edge counts as a tap on the clear icon, and the hit zone is
        // twice the icon width measured back from getRight(). For example, with a right edge of
        // 1000 and an icon 40 wide, a raw X of 920 or more is accepted.
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 判断是否为抬起事件，以及点击事件的坐标是否落在右侧Icon的范围内（index 2 为右侧图标）
                if ((event.getAction() == MotionEvent.ACTION_UP)
                        && (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width()*2))) {

                    mSearchEditText.setText("");
                    //清除焦点
                    mSearchEditText.clearFocus();
                    // Clearing also reruns the query with no filter, so the unfiltered list comes
                    // back starting from page 0.
                    filterInfo("");
                    return true;

                }
                return false;
            }
        });
        // The adapter is built on onlineList itself, and onStateChanged changes this same list
        // before handing it to setData.
        onlineList = new ArrayList<>();
        adapter = new GovernmentOnlineListAdapter(mActivity.get(),onlineList);
        adapter.setOnGovernmentOnlineListListener(listListener);
        my_listview.setAdapter(adapter);
    }

    private GovernmentOnlineListAdapter.OnGovernmentOnlineListListener listListener = new GovernmentOnlineListAdapter.OnGovernmentOnlineListListener() {
        @Override
        public void onItemClick(int position, GetGovernmentOnlineListRetInfo.GovernmentOnlineInfo item) {
            // The tapped item is passed on under the "REQUEST" key, the same key the activities in
            // this document read their GovernmentOnlineInfo from.
            mActivity.get().doStartActivity(mActivity.get(), GovernmentOnlineDetailActivity.class, "REQUEST", item);
        }
    };

    /**
     * Starts a new search by resetting to page 0 and to replace mode, so the reply overwrites the
     * old list, and it always asks for the progress indicator (isShow true).
     */
    private void filterInfo(String filter){
        mFilter = filter;
        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        pageIndex = 0;

        Message msg = new Message();
        msg.what = 9;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", true);
        bundle.putString("mFilter", mFilter);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    /**
     * Sends the same what-9 request as filterInfo but leaves the filter and page as they are. Pull
     * gestures pass false, and the what-6 first load passes true.
     */
    private void getGovernmentOnlineList(boolean isShow){
        Message msg = new Message();
        msg.what = 9;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putString("mFilter", mFilter);
        bundle.putInt("pageIndex", pageIndex);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }
    /**
     * A pull-down goes back to page 0 and a pull-up asks for the next page. The mode is stored
     * before the request so the reply is merged the matching way.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // 判断上拉下拉，并则进行不同操作
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex += 1;
            }
            getGovernmentOnlineList(false);
        }
    };

    @Override
    protected void initMessageHandler(){}

    @Override
    public void onStateChanged(Message msg){
        if (msg != null) {
            if (msg.what == 7) {
                Bundle bundle = msg.getData();
                // The progress dialog is dismissed on every what-7 reply, whether it succeeded or
                // not.
                mActivity.get().dismissProgressDialog("");

                GetGovernmentOnlineListRetInfo retInfo = (GetGovernmentOnlineListRetInfo) bundle.getSerializable("news_result");
                // For a pull-down or a search, success replaces the list with the returned page,
                // and failure empties the list and shows the server's message.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                    if (retInfo.isSucc()){
                        onlineList.clear();
                        pageIndex = retInfo.getDataPageIndex();
                        onlineList.addAll(retInfo.getDataList());
                    }else{
                        onlineList.clear();
                        if (retInfo != null){
                            CommonUtils.showToast(mActivity.get(),retInfo.getMsg(),Toast.LENGTH_LONG);
                        }
                    }
                }else{
                    if (retInfo.isSucc()){
                        int count = onlineList.size();
                        // Before appending, a partial last page is cut off. With 65 rows, 65 % 30
                        // = 5, so rows 64 down to 60 are removed and the new page is added after
                        // row 59.
                        int yu = onlineList.size() % 30;
                        if (yu > 0){
                            for (int i = 1; i <= yu ; i++) {
                                onlineList.remove(count - i);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        onlineList.addAll(retInfo.getDataList());
                    }else{
                        if (retInfo != null){
                            // A rejected pull-up steps pageIndex back by one, so the next pull-up
                            // asks for the same page again.
                            pageIndex --;
                            CommonUtils.showToast(mActivity.get(),retInfo.getMsg(),Toast.LENGTH_LONG);
                        }
                    }
                }
                // The adapter update and the header close sit outside the branches, so both run
                // after any what-7 reply.
                adapter.setData( onlineList);
                // 设置刷新完毕，刷新状态
                pullToRefreshLayout.onRefreshComplete();
            }else if (msg.what == 8){
                // A failed pull-up gives back its page. pageIndex > 0: message 6 can ask for a
                // page without a pull while stateRefresh still says PULL_FROM_END.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END && pageIndex > 0){
                    pageIndex --;
                }
                // 设置刷新完毕，刷新状态
                pullToRefreshLayout.onRefreshComplete();
            }else if (msg.what == 6){
                // A what-6 message loads data only while nothing is shown, using the current
                // filter and pageIndex, so a list that already has rows is not reloaded.
                if (onlineList.size() == 0){
                    getGovernmentOnlineList(true);
                }
            }
        }
    }
}
