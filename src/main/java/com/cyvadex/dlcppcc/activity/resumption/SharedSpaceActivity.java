/*
 * Shows a paged list of shared-space entries and lets the user like or unlike an entry and delete
 * one after confirmation. Every action goes through request(): code 213 loads a page, 214 toggles
 * the like and 320 deletes. doInBackground calls CppccAction for each code, and onSuccess updates
 * spceList in place and hands it back to the adapter. Pulling from the top reloads page 0 and
 * replaces the list, while pulling from the bottom asks again for the first page not fully loaded
 * and appends it. Before a like or delete request, the adapter's listener records the tapped item
 * in currResumption and currIndex, and both request handlers read those fields back.
 */
package com.cyvadex.dlcppcc.activity.resumption;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo.PersonalResumptionListItem;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo.UserPowerInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.common.ScanPictureActivity;
import com.cyvadex.dlcppcc.adapter.resumption.SharedSpaceAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

import static com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END;
import static com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START;

/**
 * 共享空间
 */
public class SharedSpaceActivity extends BaseActivity {

    private ScrollView scrollLayout;
    private MyListView listview_space;

    private SharedSpaceAdapter adapter;
    /**
     * Backing list shared with the adapter: the same instance is passed at construction and to
     * every setData, so the handlers change it in place.
     */
    private List<PersonalResumptionListItem> spceList;
    private CppccAction action;

    /**
     * Page number sent with request 213. onRefresh sets it to 0 or size / 30 before each pull, and
     * a successful load replaces it with the page the server reports.
     */
    private int pageIndex = 0;
    /**
     * Which end the last pull came from. onSuccess for 213 replaces the list when it is
     * PULL_FROM_START and appends otherwise, so this start value makes the first load in initView
     * a replace.
     */
    private Mode stateRefresh = PULL_FROM_START;
    private UserPowerInfo titleInfo;
    private PullToRefreshScrollView pullToRefreshLayout;

    /**
     * Item and row from the last like or delete tap. The background and success steps of that
     * request read them back, and only the latest tap is kept.
     */
    private PersonalResumptionListItem currResumption;
    private int currIndex = 0;
    private AlertPopup deletePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView() {
        // The caller must put a UserPowerInfo under "title", because its title is read two lines
        // below with no null check.
        titleInfo = (UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets the user pull from either end, and onRefreshListener tells the two apart by
        // the current mode.
        pullToRefreshLayout.setMode(Mode.BOTH);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_space = (MyListView) findViewById(R.id.my_listview);
        spceList = new ArrayList<>();
        adapter = new SharedSpaceAdapter(this,spceList,eaApp.getCurUser());
        adapter.setOnSpaceListListener(listListener);
        listview_space.setAdapter(adapter);

        action = new CppccAction(this);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        // Loads the first page on start. pageIndex is 0 and stateRefresh is PULL_FROM_START, so
        // the reply fills the list.
        showProgressDialog("");
        request(213,true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 213:
                return action.getSharedSpaceList(eaApp.getCurUser(),pageIndex);
            case 214:
                // Sends the opposite of the item's like flag: 0 becomes 1, and any other value
                // becomes 0.
                int isZan = 0;
                if (currResumption.getIszan()==0){
                    isZan = 1;
                }
                return action.setSpaceFavorite(eaApp.getCurUser(),currResumption.getU_res_mainoid(),isZan);
            case 320:
                // Deletes the tapped entry by its getU_res_mainoid() value, with a fixed third
                // argument of 1.
                return action.setSpaceDelete(eaApp.getCurUser(),currResumption.getU_res_mainoid(),1);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if(result != null){
            switch (requestCode) {
                case 213:
                    dismissProgressDialog("");
                    GetPersonalResumptionRetInfo info = (GetPersonalResumptionRetInfo)result;
                    if(stateRefresh == PULL_FROM_START){
                        if(info.isSucc()){
                            spceList.clear();
                            // The page index kept is the one the server reports, not the one that
                            // was requested.
                            pageIndex = info.getDataPageIndex();
                            spceList.addAll(info.getDataList());
                        }else{
                            spceList.clear();
                            if (info != null) {
                                CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }else{
                        if(info.isSucc()){
                            // The remainder of size / 30 is the number of items on the last, short
                            // page. onRefresh asked for that same page again, so those items are
                            // removed before the reply is appended. Example: with 65 items,
                            // pageIndex is 2 and the remainder is 5, so items 60 to 64 are removed
                            // and page 2 is appended after item 59. With 60 items the remainder is
                            // 0 and nothing is removed.
                            int first  = spceList.size();
                            int totalPages = spceList.size() % 30;
                            if (totalPages > 0) {
                                for (int i = 1; i <= totalPages; i++) {
                                    spceList.remove(first - i);
                                }
                            }
                            pageIndex = info.getDataPageIndex();
                            spceList.addAll(info.getDataList());
                        }else{
                            if (info != null) {
                                // onRefresh sets the page again from the list's size before the
                                // next pull from the bottom, so this step back does not skip a page.
                                pageIndex = pageIndex - 1;
                                CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // The adapter gets the same list back after it was changed in place.
                    adapter.setData(spceList);
                    // Ends the pull animation whether the reply reported success or not.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 214:
                    SetSpaceFavoriteRetInfo result214 = (SetSpaceFavoriteRetInfo)result;
                    if(result214.isSucc()){
                        dismissProgressDialog("");
                        int isZan = 0;
                        // Recomputed from currResumption, whose flag has not changed yet, so it
                        // equals the value doInBackground sent. The like count is taken from the
                        // server's reply instead of being counted locally.
                        if (currResumption.getIszan()==0){
                            isZan = 1;
                        }
                        spceList.get(currIndex).setIszan(isZan);
                        spceList.get(currIndex).setSumzan(result214.getIntValue());
                        adapter.setData(spceList);
                    }else{
                        dismissProgressDialog(result214.getMsg());
                    }
                    break;
                case 320:
                    CommonAsyncTaskRetInfoVO resultDelete = (CommonAsyncTaskRetInfoVO)result;
                    if(resultDelete.isSucc()){
                        dismissProgressDialog("");
                        // Removes by object, not by currIndex: the first element equal to the
                        // tapped item is taken out.
                        spceList.remove(currResumption);
                        adapter.setData(spceList);
                    }else{
                        dismissProgressDialog(resultDelete.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if(result != null){
            switch (requestCode) {
                case 213:
                    // Only the list request has a failure step here. It stops the refresh
                    // animation, and only when a result object came back.
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    private SharedSpaceAdapter.OnSpaceListListener listListener = new SharedSpaceAdapter.OnSpaceListListener(){
        @Override
        public void onItemClick(int position, PersonalResumptionListItem spaceListItem) {
            // Opens ScanPictureActivity with the tapped item passed under "item".
            doStartActivityForResult(SharedSpaceActivity.this, ScanPictureActivity.class,position,"item",spaceListItem);
        }

        @Override
        public void onFavoriteClick(PersonalResumptionListItem spaceListItem,int position) {
            // Stored before the request so that doInBackground and onSuccess for 214 know which
            // item and row to update.
            currIndex = position;
            currResumption = spaceListItem;
            showProgressDialog("");
            request(214,true);
        }

        @Override
        public void onDeleteClick(PersonalResumptionListItem spaceListItem, int position) {
            currIndex = position;
            currResumption = spaceListItem;
            // Dims the window while the confirmation popup is open. Nothing is sent until the
            // popup's onOk runs.
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.shared_delete_hint));
            deletePopup.showAtLocation(mContentView,Gravity.CENTER,0,0);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                stateRefresh = PULL_FROM_START;
                // A pull from the top restarts at page 0. A pull from the bottom asks for the first
                // page not fully shown (size / 30): the next page after a full one, the same page
                // again after a short one or a delete.
                pageIndex = 0;
            } else {
                stateRefresh = PULL_FROM_END;
                pageIndex = spceList.size() / 30;
            }
            // Both pulls use the same request code, and stateRefresh decides in onSuccess whether
            // the reply replaces the list or extends it.
            request(213,true);
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Confirming closes the popup and starts request 320 for the item stored by
            // onDeleteClick.
            deletePopup.dismiss();
            showProgressDialog("");
            request(320,true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener(){

        @Override
        public void onLeftImgClicked() {
            // The back arrow closes the screen. The other top-bar buttons do nothing here.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };
}
