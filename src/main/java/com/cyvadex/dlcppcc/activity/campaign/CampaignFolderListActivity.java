/*
 * Shows the attachment list handed in through the launching intent and opens a chosen attachment.
 * initView reads the title and the serialized attachment info from the intent extras, then binds
 * its material list to the adapter; nothing is fetched from the network here. Item clicks reach
 * folderListener, which sends PDF items to a PDF viewer and every other type to a web view screen,
 * and the pull-down refresh only resets the indicator.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import cn.rongcloud.im.base.BaseActivity;

import com.cyvadex.common.library.webapi.vo.response.GetHuiyiFujianRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.activity.cppcc.PDFViewActivity;
import com.cyvadex.dlcppcc.activity.proposal.ProposalWebActivity;
import com.cyvadex.dlcppcc.adapter.campaign.CampaignFolderListAdapter;

import java.util.List;

/**
 * 活动-附件列表
 */
public class CampaignFolderListActivity extends BaseActivity {
    /**
     * Set once in initView from fileRetInfo.getMaterialList(); no other code here changes it.
     */
    private List<GetHuiyiFujianRetInfo.MaterialItem> folderInfoList;
    private CampaignFolderListAdapter adapter;
    private GetHuiyiFujianRetInfo fileRetInfo;

    /*
     * view
     */
    private ScrollView scrollLayout;
    private MyListView listview_reminder;
    private PullToRefreshScrollView pullToRefreshLayout;
    private CampaignFolderListAdapter.OnCampaignFolderListener folderListener = new CampaignFolderListAdapter.OnCampaignFolderListener() {

        @Override
        public void onItemClick(GetHuiyiFujianRetInfo.MaterialItem item) {
            // Items whose path is null or empty are ignored, so a click on them does nothing.
            String pdfPath = item.getPdfPath();
            if (!TextUtils.isEmpty(pdfPath)) {
                // Only the exact lowercase type "pdf" goes to PDFViewActivity; "PDF" or "doc", for
                // example, take the else branch and are opened by ProposalWebActivity, which also
                // receives the type.
                if ("pdf".equals(item.getType())) {
                    doStartActivity(CampaignFolderListActivity.this, PDFViewActivity.class,
                            "title", item.getName(), "url", pdfPath);
                } else {
                    doStartActivity(CampaignFolderListActivity.this, ProposalWebActivity.class, "url", pdfPath, "type", item.getType());
                }
            }
        }
    };
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Refresh is pull-from-start only and reloads nothing: the indicator is reset at once,
            // because the list comes from the intent and there is nothing to fetch.
            pullToRefreshLayout.onRefreshComplete();
        }
    };

    /*
     * titleBar
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
            return;
        }

        @Override
        public void onRightImgClicked() {
            return;
        }

        @Override
        public void onRightTwoTmgClicked() {
            return;
        }

        @Override
        public void onLeftTxtClicked() {
            return;
        }

        @Override
        public void onRightTextClicked() {
            return;
        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button does anything; it closes the screen.
            doFinish();
        }
    };

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_space);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Init views.
     */
    private void initView() {
        String title = getIntent().getStringExtra("title");
        // The "currFileList" extra must be present, because its material list is read a few lines
        // below with no null check.
        fileRetInfo = (GetHuiyiFujianRetInfo) getIntent().getSerializableExtra("currFileList");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Pull-up is not enabled, since this list is not paged.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_reminder = (MyListView) this.findViewById(R.id.my_listview);
        folderInfoList = fileRetInfo.getMaterialList();
        adapter = new CampaignFolderListAdapter(this, folderInfoList);
        adapter.setOnCampaignFolderListener(folderListener);
        listview_reminder.setAdapter(adapter);
    }
}
