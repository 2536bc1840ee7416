/*
 * Shows the folders attached to one news item, passed in the "news" extra, as a
 * pull-down-to-refresh list, and opens a tapped folder in ProposalWebActivity. initView builds the
 * views and the adapter around folderInfoList, then issues request code 225. A pull-down issues
 * the same code again. doInBackground serves it through CppccAction.getNewsFolderList, and
 * onSuccess unpacks the reply. The adapter and the activity share the single folderInfoList, which
 * onSuccess empties and refills in place.
 */
package com.cyvadex.dlcppcc.activity.news;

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

// 文件夹列表
public class NewsFolderListActivity extends BaseActivity {

    /**
     * Set once in initView from the "news" extra; doInBackground reads its newsmainoid and
     * newstablename for every folder request, so the extra must be present before any request is
     * made.
     */
    private GetNewsListRetInfo.NewsListItem currNews;
    private CppccAction action;

    private MyListView listview_reminder;  //文件列表
    private NewsFolderListAdapter adapter;
    /**
     * Created empty before the adapter and only ever cleared and refilled, so the adapter keeps
     * working on this same object.
     */
    private List<GetNewsFolderListRetInfo.NewsFolderInfo> folderInfoList;

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    private void initView() {
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_right_txt);

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = findViewById(R.id.pulltorefresh);

        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down is enabled: the folder list has no paging, so each refresh reloads the
        // whole list with code 225.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder = findViewById(R.id.my_listview);
        action = new CppccAction(this);
        folderInfoList = new ArrayList<>();

        adapter = new NewsFolderListAdapter(this, folderInfoList);
        adapter.setOnFolderListener(folderListener);
        listview_reminder.setAdapter(adapter);
        // This dialog is closed in onSuccess, and only when a code 225 reply carries a non-null
        // result.
        showProgressDialog("");
        request(225, true);

    }

    private NewsFolderListAdapter.OnFolderListener folderListener= new NewsFolderListAdapter.OnFolderListener() {
        @Override
        public void onItemClick(GetNewsFolderListRetInfo.NewsFolderInfo folderInfo) {
            String itemPath  = folderInfo.getFolderpath();
            // The stored folder path is turned into the address the web screen loads; it is passed
            // as "url", with the folder type as "type".
            String pathName = SealConst.getPictureHeaderDir(NewsFolderListActivity.this, itemPath);
            doStartActivity(NewsFolderListActivity.this, ProposalWebActivity.class, "url", pathName,"type",folderInfo.getFoldertype());
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener= new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            request(225, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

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

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 225:
                // Any other request code yields null, which onSuccess and onFailure drop before
                // touching the list.
                return action.getNewsFolderList(eaApp.getCurUser(),currNews.getNewsmainoid(),currNews.getNewstablename());
            default:
                break;
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result returns before the refresh indicator is reset; only code 225 replies reach
        // the list.
        if (result == null) {
            return;
        }
        if (requestCode == 225) {
            dismissProgressDialog("");
            GetNewsFolderListRetInfo newsResult = (GetNewsFolderListRetInfo) result;
            if (newsResult.isSucc()) {
                //成功
                this.folderInfoList.clear();
                // The server's table replaces the whole list; an empty table leaves the screen
                // empty without a message.
                this.folderInfoList.addAll(newsResult.getDataTable());
                adapter.setData(folderInfoList);
            } else {
                //失败
                CommonUtils.showToast(this, newsResult.getMsg(), Toast.LENGTH_LONG);
            }
            // Placed after both branches so the pull indicator stops whether the server reported
            // success or failure.
            pullToRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            return;
        }
        if (requestCode == 225){
            pullToRefreshLayout.onRefreshComplete();
        }

    }
}
