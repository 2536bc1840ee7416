/*
 * Shows a paged, searchable list of resumption records inside a fragment, with pull-to-refresh at
 * both ends and deletion confirmed through a popup. No data is fetched here: getWriteList and
 * deleteWrite send request Messages through mCallBack, and the host answers by calling
 * onStateChanged, whose what code picks the branch. Shared state (personalResumptionList,
 * pageIndex, stateRefresh, searchInputStr) is set before each request and read when the reply
 * arrives, so each reply is merged according to the mode of the latest request. The user type
 * picks which of two adapters shows the list, and the first load waits until the fragment is both
 * created and visible.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseFragment;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.resumption.RecordPersonalAdapter;
import com.cyvadex.dlcppcc.adapter.resumption.ResumptionManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 履历我写的
 */
public class WriteListFragment extends BaseFragment {
    /**
     * Inflated layout kept so initView can find views and the delete popup can anchor to it.
     */
    private View rootView;
    private MyListView my_listview;
    private RecordPersonalAdapter adapter;
    /**
     * Single backing list shared with whichever adapter is in use; every reply and deletion
     * changes it in place and then passes it back through setData.
     */
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList;
    private EditText search_input;
    /**
     * Search text sent with every request; it changes only when the search button is pressed, so
     * pulls keep the last search.
     */
    private String searchInputStr = "";

    // 下拉刷新相关
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private ResumptionManagerAdapter managerAdapter;
    /**
     * Page asked for by the next request; set before each request and overwritten from the reply's
     * page index when loading more.
     */
    private int pageIndex = 0;
    /**
     * Mode of the latest request; onStateChanged reads it to decide whether a reply replaces the
     * list or extends it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    private AlertPopup deletePopup;
    private GetDisByNameRetInfo.DisListItem disItem;
    /**
     * Item awaiting deletion; it must stay set from the popup until the what-12 reply, which
     * removes this item from the list.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;

    /**
     * True only between view creation and the first load, so the list loads once, either in
     * onViewCreated if already visible or in setUserVisibleHint when the page becomes visible.
     */
    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_resumption_record, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // If visibility was granted before the view existed, setUserVisibleHint could not load
        // then because isFirstLoad was still false, so the load happens here.
        if (getUserVisibleHint()) {
            getWriteList(true);
            isFirstLoad = false;
        }
    }

    private void initView() {
        pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pulling from the top to reload and from the bottom to load more;
        // onRefreshListener tells them apart by the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) rootView.findViewById(R.id.my_listview);
        View view = View.inflate(getContext(), R.layout.common_search_input_view, null);
        // The search box is added as a list header, so it scrolls with the rows.
        my_listview.addHeaderView(view);

        search_input = (EditText) view.findViewById(R.id.search_input);
        TextView search_btn = (TextView) view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(searchOnClickListener);

        personalResumptionList = new ArrayList<>();

        // Only user types 1 and 2 get an adapter; each adapter reports clicks to its own listener,
        // and onStateChanged later passes data to the one chosen by the same test.
        if (eaApp.getCurUser().getUsertype().equals("1")) {
            adapter = new RecordPersonalAdapter(mActivity.get(), personalResumptionList);
            adapter.setOnRecordListListener(listListener);
            my_listview.setAdapter(adapter);
        } else if (eaApp.getCurUser().getUsertype().equals("2")) {
            managerAdapter = new ResumptionManagerAdapter(mActivity.get(),personalResumptionList,eaApp.getCurUser());
            managerAdapter.setOnResumptionManagerListListener(managerListListener);
            my_listview.setAdapter(managerAdapter);
        }

        deletePopup = new AlertPopup(mActivity.get());
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        if (scrollLayout != null) {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }
    }

    private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Search captures the text and restarts from page 0 in top mode, so the reply replaces
            // the list instead of extending it.
            searchInputStr = search_input.getText().toString();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            getWriteList(true);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; isFirstLoad is false until the view exists, which
        // keeps a load from touching views that are not there yet.
        if (isFirstLoad && isVisibleToUser) {
            getWriteList(true);
            isFirstLoad = false;
        }
    }

    /**
     * Packs the current page, search text and isShow flag into a what-9 Message for the host;
     * search and first load pass true, pulls pass false.
     */
    private void getWriteList(boolean isShow) {
        Message message = new Message();
        message.what = 9;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("pageIndex", pageIndex);
        bundle.putString("searchInputStr", searchInputStr);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public void onStateChanged(Message message) {
        if (message == null){
            return;
        }
        if (message.what == 7) {
            Bundle bundle = message.getData();
            mActivity.get().dismissProgressDialog("");
            // In top mode a null result still clears the list, while in bottom mode a null result
            // leaves the list and pageIndex unchanged.
            GetPersonalResumptionRetInfo retInfo = (GetPersonalResumptionRetInfo) bundle.getSerializable("news_result");
            if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (retInfo != null && retInfo.isSucc()) {
                    personalResumptionList.clear();
                    // In top mode the reply replaces the list; a first page with fewer than 10
                    // rows moves pageIndex from 0 to -1.
                    if (retInfo.getDataList().size() < 10) {
                        pageIndex--;
                    }
                    personalResumptionList.addAll(retInfo.getDataList());
                } else {
                    personalResumptionList.clear();
                    if (retInfo != null) {
                        CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            } else {
                if (retInfo != null && retInfo.isSucc()) {
                    // A load-more reply that reports page 0 is handled like a reload and replaces
                    // the list.
                    if (retInfo.getDataPageIndex() == 0) {
                        personalResumptionList.clear();
                        pageIndex = retInfo.getDataPageIndex();
                        personalResumptionList.addAll(retInfo.getDataList());
                    } else {
                        // Otherwise rows past the last full block of 30 are dropped before
                        // appending: with 65 rows, 65 % 30 = 5, the last 5 go, 60 remain, and the
                        // page-2 reply is appended.
                        int size = personalResumptionList.size();
                        int page = personalResumptionList.size() % 30;
                        if (page > 0) {
                            for (int i = 1; i <= page; i++) {
                                personalResumptionList.remove(size - i);
                            }
                        }
                        pageIndex = retInfo.getDataPageIndex();
                        personalResumptionList.addAll(retInfo.getDataList());
                    }
                } else {
                    if (retInfo != null) {
                        // A failed load-more steps pageIndex back; a null reply changes nothing
                        // here but still ends the refresh below.
                        pageIndex--;
                        CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
            // Uses the same user-type test as initView, so a user type other than 1 or 2 updates
            // no adapter.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                adapter.setData(personalResumptionList);
            } else if (eaApp.getCurUser().getUsertype().equals("2")) {
                managerAdapter.setData(personalResumptionList);
            }
            // Ends the pull indicator after every what-7 reply, success or not.
            pullToRefreshLayout.onRefreshComplete();
        } else if (message.what == 6) {
            // Stores the item from the typedesc extra and loads only while the list is empty, so a
            // filled list is not reloaded.
            disItem = (GetDisByNameRetInfo.DisListItem) message.getData().getSerializable("typedesc");
            if (personalResumptionList.size() == 0) {
                getWriteList(true);
            }
        } else if (message.what == 8) {
            // what 8 only closes the refresh indicator.
            pullToRefreshLayout.onRefreshComplete();
        } else if (message.what == 9) {
            // what 9 from the host forces a reload from page 0 in top mode.
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            getWriteList(true);
        } else if (message.what == 12) {
            // Removes the item remembered by onDeleteClick; unlike the reply branch, the adapter
            // is picked by which one exists, not by user type.
            personalResumptionList.remove(deleteResumption);
            if (adapter != null) {
                adapter.setData(personalResumptionList);
            } else if (managerAdapter != null) {
                managerAdapter.setData(personalResumptionList);
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull from the top restarts at page 0, and a pull from the bottom asks for the first
            // page not fully shown (size / 30), so a deleted row does not make it skip rows.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = personalResumptionList.size() / 30;
            }
            getWriteList(false);
        }
    };

    private RecordPersonalAdapter.OnRecordListListener listListener = new RecordPersonalAdapter.OnRecordListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Items in condition 1, 4, 6 or 8 created by the current user open
            // AddResumptionActivity with request code 10; every other item opens
            // ResumptionDetailActivity.
            if (item.getCondition().equals("1") || item.getCondition().equals("4")
                    || item.getCondition().equals("6") || item.getCondition().equals("8")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    mActivity.get().doStartActivityForResult(mActivity.get(), AddResumptionActivity.class, 10, "item", item);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
                }
            } else {
                mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
            }
        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Deletion is offered only under the same condition and creator test, otherwise the
            // tap does nothing; the window is dimmed to half alpha while the popup shows, and the
            // popup uses the activity's dismiss listener set in initView.
            if ((item.getCondition().equals("1") || item.getCondition().equals("4") ||
                    item.getCondition().equals("6") || item.getCondition().equals("8")) &&
                    item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                deleteResumption = item;
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The popup closes before the request is sent; the list changes only when the host
            // answers with what 12.
            deletePopup.dismiss();
            deleteWrite();
        }
    };

    private void deleteWrite(){
        // Sends the remembered item to the host under the item extra with what 12.
        Message message = new Message();
        message.what = 12;
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", deleteResumption);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    private ResumptionManagerAdapter.OnResumptionManagerListListener managerListListener = new ResumptionManagerAdapter.OnResumptionManagerListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Same routing as the personal adapter's listener, applied to clicks from the manager
            // adapter.
            if (item.getCondition().equals("1") || item.getCondition().equals("4")
                    || item.getCondition().equals("6") || item.getCondition().equals("8")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                    mActivity.get().doStartActivityForResult(mActivity.get(), AddResumptionActivity.class, 10, "item", item);
                } else {
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
                }
            } else {
                mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
            }
        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Same condition and creator test as the personal listener before showing the shared
            // delete popup.
            if ((item.getCondition().equals("1") || item.getCondition().equals("4") ||
                    item.getCondition().equals("6") || item.getCondition().equals("8")) &&
                    item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())) {
                deleteResumption = item;
                mActivity.get().setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so visibility changes after the view is gone cannot start a load; onCreateView
        // sets it again when the view is rebuilt.
        isFirstLoad = false;
    }

}
