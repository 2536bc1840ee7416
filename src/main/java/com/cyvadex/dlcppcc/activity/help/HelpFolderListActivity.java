/*
 * Shows a pull-to-refresh list of help folders for an id passed in the intent, and opens a web
 * page when a folder is tapped. initView reads the extras and wires the top bar, refresh view and
 * adapter, then shows a progress dialog and issues request 603. doInBackground runs the folder
 * fetch through CppccAction. onSuccess refills the list that the adapter shares, or toasts the
 * server message, and ends the refresh in both cases. onFailure only ends the refresh. Pulling
 * down issues the same request 603 again.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.SealConst;
import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetNewsFolderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.adapter.news.NewsFolderListAdapter;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

public class HelpFolderListActivity extends BaseActivity {

    //滚动布局
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    //提醒列表
    private MyListView listview_reminder;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<GetNewsFolderListRetInfo.NewsFolderInfo> folderInfoList;
    private NewsFolderListAdapter adapter;
    //提醒Action
    private CppccAction action;
    /**
     * Comes from the intent extra "id" and is sent as the parameter of the folder request.
     */
    private String uId;
    private GetNewsListRetInfo.NewsListItem currNews;

    /**
     * 文件夹点击事件
     */
    private NewsFolderListAdapter.OnFolderListener folderListener = new NewsFolderListAdapter.OnFolderListener() {
        @Override
        public void onItemClick(GetNewsFolderListRetInfo.NewsFolderInfo folderInfo) {
            // The folder path is expanded into a full URL by SealConst.getPictureHeaderDir before
            // it is passed on.
            String url = folderInfo.getFolderpath();
            String webUrl = SealConst.getPictureHeaderDir(HelpFolderListActivity.this, url);
            // ProposalWebActivity receives the URL under "url" and the folder type under "type",
            // given as key/value pairs.
            doStartActivity(HelpFolderListActivity.this, ProposalWebActivity.class,
                    "url", webUrl, "type", folderInfo.getFoldertype());
        }
    };

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the pulltorefresh and my_listview ids that initView looks up.
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView() {
        uId = getIntent().getStringExtra("id");
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");
        //topBar
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_right_txt);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        //滚动布局
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down refresh is enabled, so there is no pull-up paging; each refresh reloads
        // the whole list.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        //提醒列表
        listview_reminder = (MyListView) findViewById(R.id.my_listview);
        action = new CppccAction(this);
        folderInfoList = new ArrayList<>();
        // The adapter gets the same list object that onSuccess later clears and refills.
        adapter = new NewsFolderListAdapter(this, folderInfoList);
        adapter.setOnFolderListener(folderListener);
        listview_reminder.setAdapter(adapter);
        //显示进度
        showProgressDialog("");
        //发起请求
        request(603, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 603:
                // Only 603 fetches data, using the current user and uId. Any other code yields
                // null, which onSuccess and onFailure return on without acting.
                return action.get_help_folder(eaApp.getCurUser(), uId);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before any handling for 603 is done.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 603:
                //关闭进度
                dismissProgressDialog("");
                // The cast relies on 603's result being the GetNewsFolderListRetInfo built by
                // doInBackground.
                GetNewsFolderListRetInfo retInfo = (GetNewsFolderListRetInfo) result;
                if (retInfo.isSucc()) {
                    // Clearing and adding into the shared list, then passing it to setData, shows
                    // the new contents. A refresh that returns fewer folders therefore leaves none
                    // of the old ones behind.
                    folderInfoList.clear();
                    folderInfoList.addAll(retInfo.getDataTable());
                    adapter.setData(folderInfoList);
                } else {
                    //提示错误
                    CommonUtils.showToast(HelpFolderListActivity.this, retInfo.getMsg(), Toast.LENGTH_LONG);
                }
                // Runs after both the success and the error branch, so the pull indicator stops
                // either way.
                pullToRefreshLayout.onRefreshComplete();
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 603:
                // Only the pull indicator is reset; the list keeps whatever it held before.
                pullToRefreshLayout.onRefreshComplete();
                break;

        }
    }

    //刷新事件
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        // A pull-down re-issues request 603, and its reply replaces the list contents.
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            //发起请求
            request(603, true);
        }
    };

    /**
     * Of all the top-bar buttons, only the left image does anything: it closes the screen.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
}
