/*
 * Shows the comments for one activity item passed in the intent and lets the user post a new
 * comment. Request 242 loads a page of comments and request 243 posts the text typed into the
 * popup. Both go through request(): doInBackground calls CppccAction, and onSuccess or onFailure
 * handles the reply. stateRefresh and pageIndex are set by the pull listener or by a successful
 * post, and onSuccess reads them to decide whether a reply replaces the list or is appended to it.
 * The same commentList instance is given to the adapter and passed back through setData after each
 * load.
 */
package com.cyvadex.dlcppcc.activity.campaign;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.rongcloud.im.base.BaseActivity;
import cn.rongcloud.im.server.network.http.HttpException;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;
import com.cyvadex.dlcppcc.adapter.campaign.CommentListAdapter;
import com.cyvadex.dlcppcc.component.CommentNewsPopup;
import com.cyvadex.dlcppcc.service.CppccAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps pointing at the same object.
     */
    private List<CommentListRetInfo.CommentInfo> commentList;
    private CommentListAdapter adapter;
    private CppccAction action;
    /**
     * Page the next load asks for. 0 is the first page, a pull-up adds one, and a successful reply
     * overwrites it with the server's page index.
     */
    private int pageIndex = 0;
    /**
     * Direction of the last load, read in onSuccess and onFailure. PULL_FROM_START replaces the
     * list and PULL_FROM_END appends to it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;
    private Button btn_comment;
    private CommentNewsPopup commentPopup;
    /**
     * Text of the comment being posted. The popup listener writes it before request 243 is issued,
     * so doInBackground reads the latest input.
     */
    private String commentContent;
    private GetHuodongListRetInfo.HuodongListItem curHuodong;

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initView();
    }

    private void initView() {
        // The "REQUEST" extra must hold the item, because both requests read its activity id.
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.comment_list_add);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        pullToRefreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH lets a pull-down reload from page 0 and a pull-up fetch the next page.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) this.findViewById(R.id.my_listview);
        btn_comment = (Button) this.findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(myOnClickListener);
        commentPopup = new CommentNewsPopup(this);
        commentPopup.setOnCommendNewsListener(commendListener);
        commentPopup.setOnDismissListener(onDismissListener);
        ViewStub vs = new ViewStub(this);
        my_listview.addFooterView(vs);
        commentList = new ArrayList<CommentListRetInfo.CommentInfo>();
        adapter = new CommentListAdapter(this, commentList);
        my_listview.setAdapter(adapter);
        action = new CppccAction(this);
        // The first load counts as a pull-down because stateRefresh starts at PULL_FROM_START, so
        // its reply replaces the empty list.
        showProgressDialog("");
        request(242, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 242:
                // Loads the page at pageIndex for the current user and this item.
                object = action.get_Zxhy_PinglunList(eaApp.getCurUser(), pageIndex, curHuodong.getU_activity_mainoid());
                break;
            case 243:
                object = action.set_Zxhy_Pinglun(eaApp.getCurUser(), curHuodong.getU_activity_mainoid(), commentContent);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data != null) {
            switch (requestCode) {
                case 242:
                    // The dialog is closed for any list reply with data. This includes the reload
                    // after a post, whose dialog stays open until this point.
                    dismissProgressDialog("");
                    CommentListRetInfo retInfo = (CommentListRetInfo) data;
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (retInfo.isSucc()) {
                            commentList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            // A successful pull-down or first load discards everything and shows
                            // only the returned page.
                            commentList.addAll(retInfo.getDataTable());
                        } else {
                            // A rejected reload empties the list and shows the server's message.
                            commentList.clear();
                            if (retInfo != null)
                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    } else {
                        if (retInfo.isSucc()) {
                            // drop the partial last page before appending the reloaded page
                            int start = commentList.size();
                            // Worked example with the page size of 30 the code assumes: 65 items
                            // give mod 5, so indices 64 down to 60 are removed and 60 remain
                            // before the returned page is appended. With exactly 60 items, mod is
                            // 0 and nothing is removed.
                            int mod = commentList.size() % 30;
                            if (mod > 0) {
                                for (int i = 1; i <= mod; i++) {
                                    commentList.remove(start - i);
                                }
                            }
                            pageIndex = retInfo.getDataPageIndex();
                            commentList.addAll(retInfo.getDataTable());
                        } else {
                            // A rejected pull-up steps pageIndex back so the next pull-up asks for
                            // the same page.
                            pageIndex--;
                            if (retInfo != null)
                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    // Runs for every list reply with data, so the adapter and the refresh header
                    // are updated even when the server rejected the request.
                    adapter.setData(commentList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 243:
                    CollectionRetInfo retInfo2 = (CollectionRetInfo) data;
                    if (retInfo2.isSucc()) {
                        // After a successful post the list is reloaded from page 0, so the new
                        // comment appears in a fresh list. The progress dialog opened in onCommend
                        // stays up until that reply arrives.
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        pageIndex = 0;
                        request(242, true);
                    } else {
                        // A rejected post closes the dialog with the server's message and leaves
                        // the list unchanged.
                        dismissProgressDialog(retInfo2.getMsg());
                    }
                    break;
            }

        }
    }

    @Override
    public void onFailure(int requestCode, int status, Object data) {
        super.onFailure(requestCode, status, data);
        // The list is left as it is; a failed pull-up undoes its pageIndex increment so the next
        // pull-up asks for the same page again.
        if (requestCode == 242 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        // The refresh header is only reset when the failure carries data.
        if (data != null && requestCode == 242) {
            pullToRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTwoTmgClicked() {

        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // The mode that started the pull decides the load: a pull-down resets to page 0, and a
            // pull-up moves to the next page before request 242 is sent.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                pageIndex++;
            }
            request(242, true);
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_comment:
                    // The window is dimmed to half opacity before the comment popup is shown at
                    // the bottom of the content view.
                    setWindowAlpha(0.5f);
                    commentPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    commentPopup.show();
                    break;
            }
        }
    };

    private CommentNewsPopup.OnCommendNewsListener commendListener = new CommentNewsPopup.OnCommendNewsListener() {
        @Override
        public void onCommend(String content) {
            // The text is stored before the request is made, so doInBackground posts this text.
            // The popup is dismissed first and a progress dialog covers the post.
            commentContent = content;
            commentPopup.dismiss();
            showProgressDialog("");
            request(243, true);
        }
    };

}
