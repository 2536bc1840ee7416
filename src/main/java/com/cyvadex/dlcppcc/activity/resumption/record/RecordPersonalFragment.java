/*
 * Shows the user's personal resumption records as a searchable list with pull-to-refresh, and lets
 * the user open, edit or delete entries. Every server call is made by the host. Requests leave
 * through mCallBack.onChanged: what 11 carries isShow, pageIndex and searchInputStr to load a
 * page, and what 12 carries the item to delete. Replies return through onStateChanged: what 7
 * merges a page according to the saved stateRefresh, what 8 only stops the refresh, what 12 drops
 * deleteResumption from the list, and what 9 loads while the list is empty. A delete runs in
 * order: onDeleteClick stores the item and shows deletePopup, onOk sends the request, and the what
 * 12 reply removes that stored item.
 */
package com.cyvadex.dlcppcc.activity.resumption.record;

import android.os.Bundle;
import android.os.Message;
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
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.resumption.AddResumptionActivity;
import com.cyvadex.dlcppcc.activity.resumption.ResumptionDetailActivity;
import com.cyvadex.dlcppcc.adapter.resumption.RecordPersonalAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordPersonalFragment extends BaseFragment {

    /**
     * Bundle key under which onStateChanged reads the serialized GetPersonalResumptionRetInfo of a
     * what 7 reply.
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
     * Changed only by a search click, then resent with every later page request, including pulls.
     */
    private String searchInputStr = "";

    private RecordPersonalAdapter adapter;
    /**
     * The adapter receives this same list object; onStateChanged edits it in place, both for page
     * merges and for deletions.
     */
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> personalResumptionList;
    /**
     * 搜索点击监听
     */
    private View.OnClickListener searchOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The text is read only on click. The search restarts at page 0 in top-pull mode, so
            // the reply replaces the whole list.
            searchInputStr = search_input.getText().toString();
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            getPersonalResumptionList(true);
        }

    };

    /**
     * Confirmation popup, built once in initView. Its OK goes to onDeleteListener and its
     * dismissal goes to the host activity's onDismissListener.
     */
    private AlertPopup deletePopup;           //删除悬浮框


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

        personalResumptionList = new ArrayList<>();
        adapter = new RecordPersonalAdapter(mActivity.get(), personalResumptionList);
        adapter.setOnRecordListListener(listListener);
        my_listview.setAdapter(adapter);

        deletePopup		= new AlertPopup(mActivity.get());      //删除悬浮框
        // The popup has to exist before any delete tap, because onDeleteClick shows it directly.
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(mActivity.get().onDismissListener);

        //滚动到顶部
        if (scrollLayout != null) {
            // Both an immediate and a smooth scroll to 0,0 are issued, so the pull layout starts
            // at its top.
            scrollLayout.scrollTo(0,0);
            scrollLayout.smoothScrollTo(0,0);
        }
    }

    /**
     * Sends a what 11 load request carrying pageIndex and searchInputStr as they are at call time.
     * isShow is true from a search and from the empty-list load, and false from pulls.
     */
    private void getPersonalResumptionList(boolean isShow){
        Message message = new Message();

        message.what = 11;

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

                GetPersonalResumptionRetInfo retInfo = (GetPersonalResumptionRetInfo) data.getSerializable(RESULT);

                if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
                    if(retInfo.isSucc()){
                        //清除所有数据
                        personalResumptionList.clear();

                        // A first page of fewer than 10 rows lowers pageIndex, for example from 0
                        // to -1. Search and pulls reassign pageIndex before their next request.
                        if(retInfo.getDataList().size() < 10){
                            pageIndex--;
                        }

                        //添加后台返回的数据
                        personalResumptionList.addAll(retInfo.getDataList());
                    }else{
                        //出错情况处理
                        personalResumptionList.clear();

                        // A failed top pull empties the list and shows the server message as a
                        // long toast.
                        if(retInfo != null){

                            CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }else if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END){

                    if(retInfo.isSucc()){
                        // During a bottom pull, a reply for page 0 replaces the list outright.
                        if(retInfo.getDataPageIndex() == 0){
                            //清除所有数据
                            personalResumptionList.clear();

                            pageIndex = retInfo.getDataPageIndex();
                            //添加后台返回的数据
                            personalResumptionList.addAll(retInfo.getDataList());
                        }else{
                            //移除末尾不满30条的数据
                            int size = personalResumptionList.size();
                            // Trims the partial last page that onRefresh asked for again. Example:
                            // 60 rows with one deleted leave 59, so pageIndex is 59/30 = 1 and
                            // modp is 29. Rows 58 down to 30 are removed, and page 1 is appended
                            // again from the reply.
                            int modp = personalResumptionList.size() % 30;
                            if(modp > 0){
                                for (int i=1; i<= modp; i++){
                                    personalResumptionList.remove(size-i);
                                }
                            }

                            // pageIndex takes the page number the reply reports, not the one that
                            // was requested.
                            pageIndex = retInfo.getDataPageIndex();

                            //添加后台返回的数据
                            personalResumptionList.addAll(retInfo.getDataList());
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
                adapter.setData(personalResumptionList);

                //刷新完成
                pullToRefreshLayout.onRefreshComplete();
            }else if(message.what == 8){
                //刷新完成
                pullToRefreshLayout.onRefreshComplete();
            }else if (message.what == 12){
                // List.remove(Object) drops the first element equal to the stored
                // deleteResumption, and leaves the list unchanged when none matches.
                personalResumptionList.remove(deleteResumption);
                adapter.setData(personalResumptionList);
            }else if(message.what == 9){
                // Loads the first page with isShow true only while the list is empty, so a
                // repeated what 9 message does not reload filled data.
                if(personalResumptionList.size() == 0){
                    getPersonalResumptionList(true);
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
            // page not fully shown (size / 30), so a deleted row does not make it skip rows. The
            // mode is kept so the reply is merged the same way.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex = personalResumptionList.size() / 30;
            }
            getPersonalResumptionList(false);
        }
    };

    private RecordPersonalAdapter.OnRecordListListener listListener = new RecordPersonalAdapter.OnRecordListListener() {
        @Override
        public void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // A record opens in AddResumptionActivity for result, with 10 and the item under key
            // item, only when its condition is 1, 4, 6 or 8 and its sys_createdby matches the
            // current user's ucml_useroid. Every other record opens in ResumptionDetailActivity.
            if (item.getCondition().equals("1")
                    || item.getCondition().equals("4")
                    || item.getCondition().equals("6")
                    || item.getCondition().equals("8")) {
                if (item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())){
                    mActivity.get().doStartActivityForResult(mActivity.get(), AddResumptionActivity.class, 10, "item", item);
                }else{
                    mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
                }
            }else {
                mActivity.get().doStartActivity(mActivity.get(), ResumptionDetailActivity.class, "item", item);
            }

        }

        @Override
        public void onDeleteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item) {
            // Delete is offered only under the same condition and creator test as editing; a tap
            // on any other record does nothing.
            if ((item.getCondition().equals("1")
                    || item.getCondition().equals("4")
                    || item.getCondition().equals("6")
                    || item.getCondition().equals("8"))
                    && item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())){
                // 删除
                deleteResumption = item;
                // Dims the window to half opacity before the popup is shown in the centre of
                // rootView.
                mActivity.get().setWindowAlpha(0.5f);

                deletePopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
                deletePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    };

    /**
     * Item awaiting deletion. It is set when the popup opens, sent by onOk, and removed from the
     * list when the what 12 reply arrives; a new delete tap overwrites it.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;
    /**
     * 删除确认监听
     */
    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener()
    {
        @Override
        public void onOk()
        {
            // Closes the popup and then sends the delete request with the stored item under key
            // item. The list itself changes only when the host replies with what 12.
            deletePopup.dismiss();

            //删除
            Message message = new Message();
            message.what = 12;
            Bundle bundle = new Bundle();
            bundle.putSerializable("item",deleteResumption);
            message.setData(bundle);
            mCallBack.onChanged(message);

        }
    };


}
